/*
 * Stand-in for XPopup's builder (com.lxj.xpopup), which the registry does not serve: it hands its options to the
 * popup (asCustom) or builds a confirm popup on the caller's layout (asConfirm). The confirm layout's views are
 * found by the id names tv_title, tv_content, tv_cancel and tv_confirm; an empty text keeps the layout's own.
 */
package com.lxj.xpopup

import android.content.Context
import android.view.View
import android.widget.TextView
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView

fun interface OnConfirmListener { fun onConfirm() }
fun interface OnCancelListener { fun onCancel() }

class XPopup {
    class Builder(private val context: Context?) {
        private var widthPx = 0
        private var touchOutside = true
        private var backPressed = true

        /** Width in pixels of the popups built here (callers pass the screen width, or less). */
        fun popupWidth(width: Int) = apply { widthPx = width }

        /** Whether a tap outside the popup closes it. */
        fun dismissOnTouchOutside(enabled: Boolean) = apply { touchOutside = enabled }

        /** Whether the back key closes the popup. */
        fun dismissOnBackPressed(enabled: Boolean) = apply { backPressed = enabled }

        fun asCustom(popup: BasePopupView): BasePopupView = popup.apply {
            builderWidth = widthPx
            dismissOnTouchOutside = touchOutside
            dismissOnBackPressed = backPressed
        }

        fun asConfirm(
            title: CharSequence?, content: CharSequence?, cancelText: CharSequence?, confirmText: CharSequence?,
            confirm: OnConfirmListener?, cancel: OnCancelListener?, hideCancel: Boolean, layoutId: Int
        ): BasePopupView = asCustom(object : CenterPopupView(context) {
            override fun getImplLayoutId() = layoutId

            override fun onCreate() {
                val views = listOf("tv_title", "tv_content", "tv_cancel", "tv_confirm").map {
                    findViewById<TextView?>(resources.getIdentifier(it, "id", context.packageName))
                }
                listOf(title, content, cancelText, confirmText).forEachIndexed { i, text ->
                    if (!text.isNullOrEmpty()) views[i]?.text = text
                }
                if (hideCancel) views[2]?.visibility = View.GONE
                views[2]?.setOnClickListener { cancel?.onCancel(); dismiss() }
                views[3]?.setOnClickListener { confirm?.onConfirm(); dismiss() }
            }
        })
    }
}
