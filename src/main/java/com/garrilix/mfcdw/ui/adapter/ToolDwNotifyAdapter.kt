/*
 * Binds each reminder row from its bean: the time string goes straight into timeTv, and switchIv,
 * a TextView, carries both the selected state and the on/off label.
 */
package com.garrilix.mfcdw.ui.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.bean.walk.ToolDwNotifyBean
import com.garrilix.mfcdw.R

/** The drink reminders: a time and its on/off switch. */
class ToolDwNotifyAdapter : BaseQuickAdapter<ToolDwNotifyBean, BaseViewHolder>(R.layout.tool_item_dw_notify) {
    override fun convert(holder: BaseViewHolder, item: ToolDwNotifyBean) {
        holder.itemView.findViewById<TextView>(R.id.timeTv).text = item.dwNotifyTime
        holder.itemView.findViewById<TextView>(R.id.switchIv).apply {
            // Only the value 1 counts as on, showing 开启; 0 or any other value shows 关闭.
            isSelected = item.dwNotifySwitch == 1
            text = if (isSelected) "开启" else "关闭"
        }
    }
}
