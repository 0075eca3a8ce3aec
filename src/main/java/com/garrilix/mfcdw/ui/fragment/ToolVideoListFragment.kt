package com.garrilix.mfcdw.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.garrilix.common.model.callshow.VideoTypeListBean.Result.Data.Data_2
import com.garrilix.common.utils.RomChecker
import com.garrilix.mfcdw.databinding.ToolFragmentVideoListBinding
import com.garrilix.mfcdw.player.video.ListControl
import com.garrilix.mfcdw.viewmodel.ToolVideoDetailViewModel
import com.garrilix.mvvm.base.BaseDbFragment
import unnamed.ScreenHelper

/**
 * The video pager: one full-screen page a video, swiped up and down, starting at the tapped one. Pulling up past the
 * last page loads the category's next page; pulling down on the first reloads from the first page.
 */
class ToolVideoListFragment : BaseDbFragment<ToolVideoDetailViewModel, ToolFragmentVideoListBinding>() {

    companion object {
        /** [page] is the page of the category that the grid loaded last; [items] are the videos shown so far. */
        fun newInstance(typeId: String, page: Int, position: Int, items: MutableList<Data_2>) = ToolVideoListFragment().apply {
            this.typeId = typeId
            this.page = page
            this.position = position
            this.items = items
        }
    }

    private var typeId = ""
    private var page = 0
    private var position = 0
    private var items = mutableListOf<Data_2>()
    private val listControl = ListControl()

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setDetailViewModel(mViewModel)
        mDatabind.setClickProxy(ClickProxy())
        ScreenHelper.setFullScreen(mActivity)
        mViewModel.setPage(page + 1)
        mDatabind.videoViewPager.orientation = ViewPager2.ORIENTATION_VERTICAL
        mDatabind.videoViewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = items.size
            override fun createFragment(position: Int): Fragment = if (RomChecker.isHuawei()) ToolVideoDetailHuaWeiFragment.newInstance(position, items[position], listControl)
                else ToolVideoDetailFragment.newInstance(position, items[position], listControl)
            override fun getItemId(position: Int) = items[position].id.hashCode().toLong()
            override fun containsItem(itemId: Long) = items.any { it.id.hashCode().toLong() == itemId }
        }
        mDatabind.videoViewPager.setCurrentItem(position, false)
        mDatabind.refreshLayout.setOnRefreshListener {
            mDatabind.refreshLayout.finishRefresh(8000)
            mViewModel.setPage(0)
            mViewModel.fetchVideoTypeList(typeId, "20", true)
        }
        mDatabind.refreshLayout.setOnLoadMoreListener {
            mDatabind.refreshLayout.finishLoadMore(8000)
            mViewModel.fetchVideoTypeList(typeId, "20", false)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun createObserver() {
        mViewModel.getResults().observe(viewLifecycleOwner) { state ->
            val data = state.data.orEmpty()
            if (state.isRefresh) {
                mDatabind.refreshLayout.finishRefresh(0)
                if (data.isNotEmpty()) items = data.toMutableList()
            } else {
                mDatabind.refreshLayout.finishLoadMore(0)
                items.addAll(data)
            }
            mDatabind.videoViewPager.adapter?.notifyDataSetChanged()
        }
    }

    inner class ClickProxy {
        fun onClick() {
            mActivity.finish()
        }
    }
}
