/*
 * Binds only the playlist names; play taps reach the host through the library's child-click
 * listener rather than through convert.
 */
package com.garrilix.mfcdw.ui.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.model.callshow.ToolMusicSelectedModel.Result.Gd
import com.garrilix.mfcdw.R

/** The playlists grid: a name and a play button. */
class ToolMusicSelectedAdapter : BaseQuickAdapter<Gd, BaseViewHolder>(R.layout.tool_item_music_selected) {
    init {
        // Registering ivPlay lets a child-click listener tell a tap on play from a tap on the row
        // itself.
        addChildClickViewIds(R.id.ivPlay)
    }

    override fun convert(holder: BaseViewHolder, item: Gd) {
        holder.itemView.findViewById<TextView>(R.id.tvName).text = item.name
    }
}
