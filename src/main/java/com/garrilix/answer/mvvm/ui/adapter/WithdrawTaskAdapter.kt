/*
 * Binds each withdrawal tier row: its amount with the yuan sign, its condition text, and a button
 * label chosen from the tier's withdraw status.
 */
package com.garrilix.answer.mvvm.ui.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.answer.R
import com.garrilix.common.bean.qcjb.AnswerWithdrawBean

/** The wallet's withdrawal tiers: amount, condition and the button ("去闯关", "提现" or "已申请" by withdraw_status). */
class WithdrawTaskAdapter : BaseQuickAdapter<AnswerWithdrawBean.Result.Rule_list, BaseViewHolder>(R.layout.item_withdraw_task) {
    override fun convert(holder: BaseViewHolder, item: AnswerWithdrawBean.Result.Rule_list) {
        holder.itemView.findViewById<TextView>(R.id.tv_rule_money).text = "${item.money}元"
        holder.itemView.findViewById<TextView>(R.id.tv_rule_desc).text = item.desc
        // withdraw_status is nullable; null falls to the else branch just like 3, so a tier
        // without a status shows as already applied.
        holder.itemView.findViewById<TextView>(R.id.stv_status_btn).text = when (item.withdraw_status) {
            1 -> "去闯关"
            2 -> "提现"
            else -> "已申请"
        }
    }
}
