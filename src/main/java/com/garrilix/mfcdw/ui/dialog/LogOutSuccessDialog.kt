/*
 * Shows a notice that the account was cancelled, using XPopup's built-in confirm popup bound to
 * dialog_log_out_success instead of this view's own layout. The notice closes only through its
 * confirm button, which calls dismiss() and then confirmCallback.
 */
package com.garrilix.mfcdw.ui.dialog

import android.annotation.SuppressLint
import androidx.fragment.app.FragmentActivity
import com.garrilix.mfcdw.R
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import unnamed.VoidAction

/**
 * 注销成功提示框
 */
@SuppressLint("ViewConstructor")
class LogOutSuccessDialog(context: FragmentActivity,//父Activity
                          private val confirmCallback: VoidAction<Unit>) : CenterPopupView(context) {

    override fun show(): BasePopupView {
        // Outside touches and the back key are both ignored, and the true argument to asConfirm
        // hides the cancel button, so confirm is the only way out.
        return XPopup.Builder(context)
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .asConfirm(
                "注销成功",
                "",
                "",
                "",
                {
                    onConfirm()
                },
                null,
                true,
                R.layout.dialog_log_out_success
            )
            .show()
    }

    /**
     * 确认后关闭弹窗并回调
     */
    private fun onConfirm() {
        dismiss()
        confirmCallback.invoke()
    }
}
