package com.garrilix.mvvm.ext

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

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
