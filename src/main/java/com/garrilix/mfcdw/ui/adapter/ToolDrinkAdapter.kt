/*
 * Lists drinks to pick from, each a pair of a display name and a drawable resource id, in the
 * icon-and-text item layout.
 */
package com.garrilix.mfcdw.ui.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.mfcdw.R

/** The drinks to pick from: a name and its icon each. */
class ToolDrinkAdapter : BaseQuickAdapter<Pair<String, Int>, BaseViewHolder>(R.layout.tool_item_icon_text) {
    /**
     * Runs for each bound row; it sets the pair's second element as the icon and its first as the
     * label.
     */
    override fun convert(holder: BaseViewHolder, item: Pair<String, Int>) {
        holder.itemView.findViewById<ImageView>(R.id.ivIcon).setImageResource(item.second)
        holder.itemView.findViewById<TextView>(R.id.tvName).text = item.first
    }
}
