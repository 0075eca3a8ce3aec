/*
 * Shows video search results in a two-column staggered grid and reruns the search when the search
 * word changes. Search words come from an app-wide event and from the cached "SEARCH_WORD" value
 * on resume; both go to the view model's requestSearchVideoList. The view model then publishes
 * either a result list or a failure flag, and the grid shows the list or an empty-search layout.
 * Tapping a result opens the video list screen with the full current list and the tapped position.
 */
package com.garrilix.mfcdw.ui.fragment

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.garrilix.common.app.appViewModel
import com.garrilix.mfcdw.R
import com.garrilix.mfcdw.databinding.ToolFargmentSearchVideoResultBinding
import com.garrilix.mfcdw.player.music.MusicPlayerManager
import com.garrilix.mfcdw.ui.adapter.ToolVideoTypeListAdapter
import com.garrilix.mfcdw.viewmodel.ToolSearchVideoResultViewModel
import com.garrilix.common.model.callshow.VideoTypeListBean
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.setupRecyclerView
import unnamed.CacheHelper

class ToolSearchVideoResultFragment : BaseDbFragment<ToolSearchVideoResultViewModel, ToolFargmentSearchVideoResultBinding>() {

    private val videoTypeListAdapter by lazy { ToolVideoTypeListAdapter() }
    /**
     * categoryId and pageIndex are never changed in this class, so every tap passes these same
     * starting values on to the video list screen.
     */
    private var categoryId = "315873"
    private var pageIndex = 0
    /**
     * Holds the word from the latest search event; onResume compares the cached word against it to
     * avoid a repeat request.
     */
    private var lastSearchWord = ""

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.vm = mViewModel
        mDatabind.click = ClickProxy()
        setupVideoList()
    }

    private fun setupVideoList() {
        mDatabind.rvVideoSearch.setupRecyclerView(
            StaggeredGridLayoutManager(2, RecyclerView.VERTICAL), videoTypeListAdapter, false
        )
        videoTypeListAdapter.setOnItemClickListener { _, _, position -> onItemClick(position) }
    }

    private fun onItemClick(position: Int) {
        // toMutableList hands the next screen its own copy of the adapter data, so later result
        // updates here do not change the list it pages through.
        startFragment(
            ToolVideoListFragment.newInstance(
                categoryId, pageIndex, position, videoTypeListAdapter.data.toMutableList()
            )
        )
        // Stop background music before the video list opens
        if (MusicPlayerManager.isPlaying) MusicPlayerManager.pause()
    }

    inner class ClickProxy {

    }

    override fun createObserver() {
        super.createObserver()
        // The event comes from the app-level view model, so a search started on another screen
        // also triggers a request here.
        appViewModel.searchWordEvent.observeInFragment(this) {
            onSearchWordChanged(it)
        }
        mViewModel.videoResult.observe(viewLifecycleOwner) { onVideoListChanged(it) }
        mViewModel.searchFailed.observe(viewLifecycleOwner) { onSearchFailed(it) }
    }

    private fun onVideoListChanged(videos: List<VideoTypeListBean.Result.Data.Data_2>?) {
        // This turns off what onSearchFailed switched on, so the empty layout is only wanted after
        // a failure.
        videoTypeListAdapter.isUseEmpty = false
        videoTypeListAdapter.setList(videos)
    }

    private fun onSearchWordChanged(word: String) {
        mViewModel.requestSearchVideoList(word)
        lastSearchWord = word
    }

    private fun onSearchFailed(failed: Boolean?) {
        // The list is cleared and the empty layout enabled on every failure event; the failed
        // value itself is not read.
        videoTypeListAdapter.setList(null)
        videoTypeListAdapter.isUseEmpty = true
        videoTypeListAdapter.setEmptyView(R.layout.tool_empty_search_sound)
    }

    override fun onResume() {
        super.onResume()
        // Search again when the stored search word differs from the last one searched
        CacheHelper.getString("SEARCH_WORD").takeIf {
            it != lastSearchWord
        }?.let {
            mViewModel.requestSearchVideoList(it)
        }
    }
}
