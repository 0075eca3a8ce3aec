/*
 * Binds each video's preview image, name and favourite count into the cover-and-text layout that
 * the home music grid also uses.
 */
package com.garrilix.mfcdw.ui.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.model.callshow.VideoTypeListBean.Result.Data.Data_2
import com.garrilix.mfcdw.R
import unnamed.ImageLoader

/** A grid of videos: cover, name and how many have favourited it. */
class ToolVideoTypeListAdapter : BaseQuickAdapter<Data_2, BaseViewHolder>(R.layout.tool_item_cover_text) {
    override fun convert(holder: BaseViewHolder, item: Data_2) {
        val view = holder.itemView
        ImageLoader.loadImage(view.context, item.pvurl, view.findViewById<ImageView>(R.id.ivCover), 8)
        view.findViewById<TextView>(R.id.tvTitle).text = item.nm
        // The count is shown as it arrives, with a "w" suffix and no scaling: a store_num of 12
        // shows as "12w".
        view.findViewById<TextView>(R.id.tvDesc).text = "${item.store_num}w"
    }
}
