/*
 * Binds each task row's title, its reward amount with the yuan sign, and a button label that the
 * task's status alone picks.
 */
package com.garrilix.answer.mvvm.ui.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.answer.R
import com.garrilix.common.bean.qcjb.GameTaskBean

/** The task dialog's rows: title, reward and the button ("去完成", "领取" or "已领取" by status). */
class GameTaskAdapter : BaseQuickAdapter<GameTaskBean.Result.TaskItemBean, BaseViewHolder>(R.layout.item_game_task) {
    override fun convert(holder: BaseViewHolder, item: GameTaskBean.Result.TaskItemBean) {
        holder.itemView.findViewById<TextView>(R.id.tv_task_title).text = item.title
        holder.itemView.findViewById<TextView>(R.id.tv_task_red).text = "+${item.red}元"
        // Status 0 means still to do and 1 ready to claim; any other value, 2 or an unknown code
        // alike, reads as claimed.
        holder.itemView.findViewById<TextView>(R.id.stv_btn).text = when (item.status) {
            0 -> "去完成"
            1 -> "领取"
            else -> "已领取"
        }
    }
}
