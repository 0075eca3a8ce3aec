package com.garrilix.mfcdw.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.model.walk.ToolMainMusicModel.Result.Ylist
import com.garrilix.mfcdw.R
import unnamed.ImageLoader

/** The Huawei flavour's home grid: level headers (itemType 0) and songs. */
class ToolMainBottomMusicAdapter : BaseQuickAdapter<Ylist, BaseViewHolder>(R.layout.tool_item_cover_text) {
    /**
     * A row is a header when its itemType is 0; getOrNull sends a position past the end of data to
     * the base type instead of throwing.
     */
    override fun getItemViewType(position: Int): Int =
        if (data.getOrNull(position)?.itemType == 0) HEADER else super.getItemViewType(position)

    /**
     * HEADER (1) picks the header layout, inflated directly; convert casts that view's root to
     * TextView, so the tool_item_header root has to be a TextView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        if (viewType == HEADER) BaseViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.tool_item_header, parent, false))
        else super.onCreateViewHolder(parent, viewType)

    override fun convert(holder: BaseViewHolder, item: Ylist) {
        val view = holder.itemView
        // This is the same itemType test as getItemViewType, so only holders built from the header
        // layout reach the cast.
        if (item.itemType == 0) {
            (view as TextView).text = item.level
            return
        }
        // The cover is loaded with the extra argument 8, the same value the video grid passes for
        // this shared layout.
        ImageLoader.loadImage(view.context, item.mb3Img1, view.findViewById<ImageView>(R.id.ivCover), 8)
        view.findViewById<TextView>(R.id.tvTitle).text = item.mb3Txt1
        view.findViewById<TextView>(R.id.tvDesc).text = item.level
    }

    private companion object {
        const val HEADER = 1
    }
}
