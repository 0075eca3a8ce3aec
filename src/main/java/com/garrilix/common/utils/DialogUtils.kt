package com.garrilix.common.utils

import android.app.AlertDialog
import android.content.Context

object DialogUtils {
    /** Asks [message] with cancel and confirm; confirm runs [onConfirm]. */
    @JvmStatic
    fun showConfirm(context: Context, message: String, onConfirm: () -> Unit) {
        AlertDialog.Builder(context).setMessage(message)
            .setNegativeButton("取消", null)
            .setPositiveButton("确定") { _, _ -> onConfirm() }
            .show()
    }
}
