package com.garrilix.mvvm.ext

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.ViewGroup.LayoutParams
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import net.lucode.hackware.magicindicator.MagicIndicator
import unnamed.PageData

/** Sets the layout manager and adapter; isScroll turns the list's own nested scrolling on or off. */
fun RecyclerView.setupRecyclerView(
    layoutManager: RecyclerView.LayoutManager,
    adapter: RecyclerView.Adapter<*>,
    isScroll: Boolean = true
): RecyclerView {
    this.layoutManager = layoutManager
    this.adapter = adapter
    isNestedScrollingEnabled = isScroll
    return this
}

/** Pages the fragments of the list in the ViewPager2, owned by a fragment. */
fun setupFragments(viewPager: ViewPager2, owner: Fragment, fragments: ArrayList<Fragment>) =
    setupPages(viewPager, owner.childFragmentManager, owner.lifecycle, fragments)

/** Pages the fragments of the list in the ViewPager2, owned by an activity. */
fun setupFragments(viewPager: ViewPager2, owner: FragmentActivity, fragments: ArrayList<Fragment>) =
    setupPages(viewPager, owner.supportFragmentManager, owner.lifecycle, fragments)

private fun setupPages(viewPager: ViewPager2, manager: FragmentManager, lifecycle: Lifecycle, fragments: ArrayList<Fragment>) {
    viewPager.adapter = object : FragmentStateAdapter(manager, lifecycle) {
        override fun getItemCount() = fragments.size
        override fun createFragment(position: Int) = fragments[position]
    }
}

/**
 * Tabs for the pages of the ViewPager2: one title each, the current one in the accent colour and underlined.
 * isAdjustMode shares the width equally among the tabs (else they scroll); lineHeightDp is the underline's height.
 */
fun MagicIndicator.bindMagicIndicator(viewPager: ViewPager2, titles: List<String>, isAdjustMode: Boolean, lineHeightDp: Int) {
    removeAllViews()
    val density = resources.displayMetrics.density
    val row = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
    val tabs = titles.mapIndexed { index, title ->
        TextView(context).apply {
            text = title
            textSize = 15f
            gravity = Gravity.CENTER
            setPadding((12 * density).toInt(), 0, (12 * density).toInt(), 0)
            setOnClickListener { viewPager.currentItem = index }
        }
    }
    val lineHeight = (lineHeightDp * density).toInt()
    tabs.forEach { tab ->
        row.addView(tab, if (isAdjustMode) LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
        else LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT))
    }
    fun select(position: Int) = tabs.forEachIndexed { index, tab ->
        val selected = index == position
        tab.setTextColor(if (selected) ACCENT else Color.GRAY)
        tab.background = if (selected) LineDrawable(lineHeight) else null
    }
    addView(if (isAdjustMode) row else HorizontalScrollView(context).apply { isHorizontalScrollBarEnabled = false; addView(row) })
    select(viewPager.currentItem)
    viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) = select(position)
    })
}

private const val ACCENT = 0xFF41AC8F.toInt()

/** The selected tab's underline. */
private class LineDrawable(private val height: Int) : ColorDrawable(ACCENT) {
    override fun draw(canvas: Canvas) {
        canvas.save()
        canvas.clipRect(bounds.left, bounds.bottom - height, bounds.right, bounds.bottom)
        super.draw(canvas)
        canvas.restore()
    }
}

/**
 * Shows a loaded page in a paged list: a refresh replaces the list, a further page is appended; the refresh or
 * load-more is finished, and pulling up stops once there is no more.
 */
@Suppress("UNCHECKED_CAST")
fun handleTypeResult(state: PageData<*>, adapter: BaseQuickAdapter<*, *>, refresh: SmartRefreshLayout) {
    val list = adapter as BaseQuickAdapter<Any?, *>
    val data = state.data.orEmpty()
    if (state.isRefresh) {
        list.setList(data)
        refresh.finishRefresh(0)
    } else {
        if (state.isSuccess) list.addData(data)
        refresh.finishLoadMore(0)
    }
    refresh.setNoMoreData(!state.canLoadMore)
}
