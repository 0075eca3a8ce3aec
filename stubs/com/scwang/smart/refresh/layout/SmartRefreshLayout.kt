/*
 * Stand-in for SmartRefreshLayout (com.scwang.smart.refresh.layout), whose served builds need the old support library.
 * Pulling the content down past its top starts a refresh (the header shows, the refresh listener runs); pulling it up
 * past its end starts a load-more. Each finishes when its finish call's delay has passed.
 */
package com.scwang.smart.refresh.layout

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import com.scwang.smart.refresh.layout.api.OnLoadMoreListener
import com.scwang.smart.refresh.layout.api.OnRefreshListener
import com.scwang.smart.refresh.layout.api.RefreshLayout

class SmartRefreshLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), RefreshLayout {
    private var refreshListener: OnRefreshListener? = null
    private var loadMoreListener: OnLoadMoreListener? = null
    private var header: View? = null
    private var refreshing = false
    private var loading = false
    private var noMoreData = false
    private var downY = 0f
    private val slop = ViewConfiguration.get(context).scaledTouchSlop
    private val pull = 60 * resources.displayMetrics.density

    fun setOnRefreshListener(listener: OnRefreshListener) {
        refreshListener = listener
    }

    fun setOnLoadMoreListener(listener: OnLoadMoreListener) {
        loadMoreListener = listener
    }

    fun setRefreshHeader(view: View) {
        header?.let(::removeView)
        header = view
        view.visibility = if (refreshing) VISIBLE else GONE
        addView(view, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.CENTER_HORIZONTAL))
    }

    /** Finishes the refresh after the given milliseconds (called as a reload starts). */
    fun finishRefresh(delayed: Int) {
        postDelayed({ refreshing = false; header?.visibility = GONE }, delayed.toLong())
    }

    /** Finishes the load-more after the given milliseconds (called as a next page is asked for). */
    fun finishLoadMore(delayed: Int) {
        postDelayed({ loading = false }, delayed.toLong())
    }

    /** After the last page, pulling up no longer loads more. */
    fun setNoMoreData(noMore: Boolean) {
        noMoreData = noMore
    }

    private fun content() = (0 until childCount).map(::getChildAt).firstOrNull { it !== header }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) downY = ev.y
        val dy = ev.y - downY
        return ev.actionMasked == MotionEvent.ACTION_MOVE &&
            (dy > slop && content()?.canScrollVertically(-1) == false || dy < -slop && content()?.canScrollVertically(1) == false)
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        val dy = ev.y - downY
        if (ev.actionMasked == MotionEvent.ACTION_UP && !refreshing && !loading) {
            if (dy > pull) {
                refreshing = true
                header?.visibility = VISIBLE
                refreshListener?.onRefresh(this)
            } else if (dy < -pull && !noMoreData) {
                loading = true
                loadMoreListener?.onLoadMore(this)
            }
        }
        return true
    }
}
