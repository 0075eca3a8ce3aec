package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.widget.TextView
import com.garrilix.answer.R
import com.lxj.xpopup.core.CenterPopupView

/**
 * The outcome of a withdrawal: the amount, the server's tips and the account ([withdrawType] 1 WeChat, 2 Alipay);
 * its button ([onButton]) goes back to earning.
 */
@SuppressLint("ViewConstructor")
class WithdrawAccountDialog(
    activity: Activity,
    private val money: String,
    private val tipsTitle: String,
    private val tips: String,
    private val withdrawType: Int,
    private val onButton: () -> Unit,
) : CenterPopupView(activity) {
    override fun getImplLayoutId() = R.layout.dialog_withdraw_account

    override fun onCreate() {
        findViewById<TextView>(R.id.tv_withdraw_money).text = "${money}元"
        findViewById<TextView>(R.id.tv_withdraw_title).text = tipsTitle
        findViewById<TextView>(R.id.tv_withdraw_tips).text = tips
        findViewById<TextView>(R.id.tv_withdraw_account).text = if (withdrawType == 1) "提现到微信" else "提现到支付宝"
        findViewById<TextView>(R.id.tv_withdraw_button).setOnClickListener {
            dismiss()
            onButton()
        }
    }
}
