/*
 * Warns before an account is cancelled, using XPopup's built-in confirm popup bound to
 * dialog_log_out_tips with a fixed title and warning text. Confirming calls dismiss() and then
 * confirmCallback. Unlike the success notice, this popup keeps its cancel button and XPopup's
 * default handling of outside touches and the back key.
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
 * 注销帐户提示框
 */
@SuppressLint("ViewConstructor")
class LogOutTipsDialog(context: FragmentActivity,//父Activity
                       private val confirmCallback: VoidAction<Unit>) : CenterPopupView(context) {

    override fun show(): BasePopupView {
        // No cancel listener is passed, so cancelling never reaches confirmCallback.
        return XPopup.Builder(context)
            .asConfirm(
                "注销账号",
                "您正在操作账户注销申请，15天内您的账号将被注销成功。" +
                        "注销完成后，该设备无法再次注册使用App，账户内所有信息也将被一起清空，请您谨慎操作。",
                "",
                "",
                {
                    onConfirm()
                },
                null,
                false,
                R.layout.dialog_log_out_tips
            )
            .show()
    }

    /**
     * 确认后关闭弹窗并回调
     */
    private fun onConfirm() {
        // dismiss() is called before confirmCallback, as in LogOutSuccessDialog.
        dismiss()
        confirmCallback.invoke()
    }
}
