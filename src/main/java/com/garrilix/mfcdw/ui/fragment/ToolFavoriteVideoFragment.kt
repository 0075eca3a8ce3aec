/*
 * Shows the user's favourited videos in a two-column staggered grid, with an empty-state layout
 * when there are none. The list is requested again on every resume, so a favourite added or
 * removed elsewhere shows on return.
 */
package com.garrilix.mfcdw.ui.fragment

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.garrilix.mfcdw.R
import com.garrilix.mfcdw.databinding.ToolFargmentFavoriteVideoBinding
import com.garrilix.mfcdw.ui.adapter.ToolVideoTypeListAdapter
import com.garrilix.mfcdw.viewmodel.ToolFavoriteVideoViewModel
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.setupRecyclerView

/** 收藏的视频 */
class ToolFavoriteVideoFragment : BaseDbFragment<ToolFavoriteVideoViewModel, ToolFargmentFavoriteVideoBinding>() {
    private val videoAdapter by lazy { ToolVideoTypeListAdapter() }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.rvVideo.setupRecyclerView(StaggeredGridLayoutManager(2, RecyclerView.VERTICAL), videoAdapter, false)
        videoAdapter.setEmptyView(R.layout.tool_empty_favorite)
    }

    override fun createObserver() {
        // Null entries are dropped before the list replaces the adapter's data; an empty result
        // shows the empty view set in initView.
        mViewModel.videoList.observe(viewLifecycleOwner) { list -> videoAdapter.setList(list.filterNotNull()) }
    }

    override fun onResume() {
        super.onResume()
        mViewModel.requestMyFavoriteVideoList()
    }
}
