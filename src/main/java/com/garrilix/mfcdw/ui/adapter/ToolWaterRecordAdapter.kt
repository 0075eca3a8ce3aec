/*
 * Shows each stored drink as a single line of text, reusing the one-title row layout of the "my"
 * menu.
 */
package com.garrilix.mfcdw.ui.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.mfcdw.R
import com.garrilix.mvvm.room.database.WaterEntity
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The drinks recorded: when, what and how much. */
class ToolWaterRecordAdapter : BaseQuickAdapter<WaterEntity, BaseViewHolder>(R.layout.tool_item_user) {
    /**
     * One formatter per adapter, used only from convert. SimpleDateFormat is not thread-safe, so
     * it must stay on the thread that binds rows.
     */
    private val format = SimpleDateFormat("MM-dd HH:mm", Locale.getDefault())

    override fun convert(holder: BaseViewHolder, item: WaterEntity) {
        // time is read as epoch milliseconds and shown as month-day and hour:minute, then the
        // drink type and the amount with "ml", each part separated by two spaces.
        holder.itemView.findViewById<TextView>(R.id.tvTitle).text = "${format.format(Date(item.time))}  ${item.drinkType}  ${item.drinkWater}ml"
    }
}
