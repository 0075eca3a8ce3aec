package com.garrilix.mfcdw.ui.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.model.walk.ToolWalkUserModel.Result.FirstTap
import com.garrilix.mfcdw.R

/** The "my" page's quick-tap row: an icon and a name each. */
class ToolUserMoreAdapter : BaseQuickAdapter<FirstTap, BaseViewHolder>(R.layout.tool_item_icon_text) {
    override fun convert(holder: BaseViewHolder, item: FirstTap) {
        holder.itemView.findViewById<TextView>(R.id.tvName).text = item.title
    }
}
