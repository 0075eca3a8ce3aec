package com.garrilix.common.utils

import android.content.Context
import android.view.View
import android.widget.Toast
import com.garrilix.common.app.AppContext

/**
 * Short toasts on the application context, or on the given one.
 */
object ToastUtils {

    @JvmStatic
    fun show(msg: CharSequence?) = show(AppContext.context, msg)

    @JvmStatic
    fun show(context: Context?, msg: CharSequence?) {
        if (context == null || msg.isNullOrEmpty()) return
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun showToast(msg: CharSequence?) = show(msg)

    @JvmStatic
    fun showToast(context: Context?, msg: CharSequence?) = show(context, msg)

    @JvmStatic
    fun showShort(msg: CharSequence?) = show(msg)

    /** Shows a toast whose content is the given view. */
    @JvmStatic
    fun showCustomToast(context: Context, view: View) {
        @Suppress("DEPRECATION")
        Toast(context).apply {
            duration = Toast.LENGTH_SHORT
            this.view = view
        }.show()
    }
}
