/*
 * Shows a paged, two-column list of videos for one type id and opens a detail list when an item is
 * tapped. Pull-to-refresh and load-more both go through loadVideoList, which asks the view model
 * for a page. createObserver watches the view model's results LiveData and sends each result to
 * onVideoListChanged, which records the page number and hands the data to the adapter and refresh
 * layout. onResume loads the first page only while the adapter is empty, so coming back from the
 * detail screen keeps the list and its paging.
 */
package com.garrilix.mfcdw.ui.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.garrilix.mfcdw.databinding.ToolFragmentVideoTypeListBinding
import com.garrilix.mfcdw.player.music.MusicPlayerManager
import com.garrilix.mfcdw.ui.adapter.ToolVideoTypeListAdapter
import com.garrilix.mfcdw.viewmodel.VideoTypeListViewModel
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.handleTypeResult
import com.garrilix.mvvm.ext.setupRecyclerView
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.scwang.smart.refresh.header.MaterialHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import unnamed.PageData
import unnamed.ScreenHelper

class ToolVideoTypeListFragment : BaseDbFragment<VideoTypeListViewModel, ToolFragmentVideoTypeListBinding>() {

    companion object {
        fun newInstance(type : String): ToolVideoTypeListFragment {
            val args = Bundle()
            val fragment = ToolVideoTypeListFragment()
            args.putString("TYPE", type)
            fragment.arguments = args
            return fragment
        }
    }
    private val videoTypeAdapter by lazy { ToolVideoTypeListAdapter() }
    /**
     * Replaced in initView by the TYPE argument from newInstance when one is present, and passed
     * on to ToolVideoListFragment on click.
     */
    private var typeId = "315873"
    /**
     * Last page number reported by the view model, handed on to the detail fragment along with the
     * tapped position.
     */
    private var pageIndex = 0
    inner class ListClickProxy {

    }

    private fun handleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Passes a copy of the current list, since toMutableList makes a new list, so items later
        // added to or removed from the adapter's list do not reach the detail screen.
        BaseReplaceFragmentActivity.start(ToolVideoListFragment.newInstance(typeId,pageIndex,position,videoTypeAdapter.data.toMutableList()), mActivity)
        // Music that is playing is paused after the video screen has been started.
        if (MusicPlayerManager.isPlaying){
            MusicPlayerManager.pause()
        }
    }

    private fun onLoadMore(layout: RefreshLayout) {
        loadVideoList(false)
    }

    private fun onVideoListChanged(state: PageData<*>) {
        pageIndex = state.page
        handleTypeResult(state,videoTypeAdapter,mDatabind.refreshLayout)
    }

    private fun onRefresh(layout: RefreshLayout) {
        loadVideoList(true)
    }

    private fun loadVideoList(reload: Boolean) {
        if (reload) {
            // Before the request goes out, the indicator is told to close 8000 ms from now, rather
            // than closing only when a result arrives.
            mDatabind.refreshLayout.finishRefresh(8000)
        } else {
            mDatabind.refreshLayout.finishLoadMore(8000)
        }
        mViewModel.fetchVideoTypeList(reload, typeId, "20")
    }

    private fun setupRecyclerView() {
        // Two columns; LinearLayoutManager.VERTICAL has the same value as
        // StaggeredGridLayoutManager.VERTICAL.
        val layoutManager = StaggeredGridLayoutManager(2, LinearLayoutManager.VERTICAL)
        mDatabind.rvVideo.setupRecyclerView(layoutManager, videoTypeAdapter, false)
        videoTypeAdapter.setOnItemClickListener { adapter, view, position ->
            handleItemClick(adapter, view, position)
        }
    }

    override fun createObserver() {
        mViewModel.getResults().observe(viewLifecycleOwner, Observer {
            onVideoListChanged(it)
        })
    }

    override fun initData() {
        // The first page is asked for by onResume (the list is empty then); asking here too sent a second request
        // for page 0 that moved the paging past page 1.
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewModel = mViewModel
        mDatabind.clickProxy =  ListClickProxy()
        arguments?.let {
            typeId = it.getString("TYPE","315873")
        }
        //初始化recyclerView
        setupRecyclerView()
        mDatabind.refreshLayout.setOnRefreshListener { onRefresh(it) } //刷新监听
        mDatabind.refreshLayout.setOnLoadMoreListener { onLoadMore(it) } //加载更多监听
        val materialHeader = MaterialHeader(mDatabind.refreshLayout.context)
        materialHeader.setShowBezierWave(true)
        materialHeader.setScrollableWhenRefreshing(true)
        materialHeader.setPrimaryColors(Color.TRANSPARENT)
        mDatabind.refreshLayout.setRefreshHeader(materialHeader)
    }

    override fun onResume() {
        super.onResume()
        ScreenHelper.setTransparentStatusBar(mActivity)
        // Only an empty adapter triggers a reload, so returning to this fragment keeps the pages
        // already loaded.
        if (videoTypeAdapter.data.isEmpty()) {
            loadVideoList(true)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
