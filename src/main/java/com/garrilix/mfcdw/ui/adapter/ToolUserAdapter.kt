package com.garrilix.mfcdw.ui.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.model.walk.ToolWalkUserModel.Result.MyList
import com.garrilix.mfcdw.R

/** The "my" page menu: one title a row, with a divider under every row but the last. */
class ToolUserAdapter : BaseQuickAdapter<MyList, BaseViewHolder>(R.layout.tool_item_user) {
    override fun convert(holder: BaseViewHolder, item: MyList) {
        holder.itemView.findViewById<TextView>(R.id.tvTitle).text = item.title
        holder.itemView.findViewById<View>(R.id.vLine).visibility = if (item.end) View.GONE else View.VISIBLE
    }
}
