/*
 * Stand-in for XBanner (com.stx.xhb.androidx), which the registry does not serve: a pager of image pages, one per
 * banner model. The caller loads each page's image and hears of page taps; the pages can turn on their own.
 */
package com.stx.xhb.androidx

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

/**
 * Unlike XBanner, no page indicator is drawn: the view holds only the pager.
 */
class XBanner @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    fun interface OnItemClickListener { fun onItemClick(banner: XBanner, model: Any?, view: View, position: Int) }
    fun interface XBannerAdapter { fun loadBanner(banner: XBanner, model: Any?, view: View, position: Int) }

    private val pager = ViewPager2(context)
    private var models: List<*> = emptyList<Any>()
    private var clickListener: OnItemClickListener? = null
    private var imageLoader: XBannerAdapter? = null
    private var autoPlay = false
    private val turnPage = object : Runnable {
        override fun run() {
            pager.currentItem = (pager.currentItem + 1) % models.size
            postDelayed(this, 3000)
        }
    }

    init {
        addView(pager, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        clickListener = listener
    }

    fun loadImage(loader: XBannerAdapter) {
        imageLoader = loader
    }

    /** Whether the pages turn on their own (the caller asks for it only with more than one page). */
    fun setAutoPlayAble(enabled: Boolean) {
        autoPlay = enabled
        schedule()
    }

    fun setBannerData(data: List<*>) {
        models = data
        pager.adapter = Pages()
        schedule()
    }

    private fun schedule() {
        removeCallbacks(turnPage)
        // The turn interval is fixed at 3000 ms here, where XBanner lets it be set.
        if (autoPlay && models.size > 1 && isAttachedToWindow) postDelayed(turnPage, 3000)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        schedule()
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(turnPage)
        super.onDetachedFromWindow()
    }

    private inner class Pages : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = models.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            ImageView(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                scaleType = ImageView.ScaleType.CENTER_CROP
            }) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val page = holder.itemView
            imageLoader?.loadBanner(this@XBanner, models[position], page, position)
            page.setOnClickListener { clickListener?.onItemClick(this@XBanner, models[position], page, position) }
        }
    }
}
