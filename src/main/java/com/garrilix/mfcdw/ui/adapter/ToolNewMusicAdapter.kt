/*
 * Binds one sound per row from its flags. play puts a triangle before the title, use shows the
 * tvUse label, and select sets the row's selected state and opacity. Taps on ivMore and ivSetRing
 * reach the host separately through the child-click listener.
 */
package com.garrilix.mfcdw.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.model.callshow.SoundTypeListBean.Result.Data.Data_2
import com.garrilix.mfcdw.R
import unnamed.ImageLoader

/** A list of sounds: cover, title and singer; the selected row is highlighted, the playing one says so. */
class ToolNewMusicAdapter : BaseQuickAdapter<Data_2, BaseViewHolder>(R.layout.tool_item_music) {
    init {
        addChildClickViewIds(R.id.ivMore, R.id.ivSetRing)
    }

    override fun convert(holder: BaseViewHolder, item: Data_2) {
        val view = holder.itemView
        ImageLoader.loadImage(view.context, item.imgurl, view.findViewById<ImageView>(R.id.ivCover))
        // The flags are read again on every bind, so a host changes them on the items and then
        // notifies the adapter to refresh the rows.
        view.findViewById<TextView>(R.id.tvTitle).text = if (item.play) "▶ ${item.title}" else item.title
        view.findViewById<TextView>(R.id.tvSinger).text = item.singer
        view.findViewById<View>(R.id.tvUse).visibility = if (item.use) View.VISIBLE else View.GONE
        view.isSelected = item.select
        // Unselected rows are dimmed to 85% opacity. Both alpha values are set because holders are
        // recycled and would otherwise keep an earlier row's look.
        view.alpha = if (item.select) 1f else 0.85f
    }
}
