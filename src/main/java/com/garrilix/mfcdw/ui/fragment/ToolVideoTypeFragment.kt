package com.garrilix.mfcdw.ui.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.garrilix.mfcdw.databinding.ToolFragmentVideoTypeBinding
import com.garrilix.mfcdw.viewmodel.VideoTypeViewModel
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.bindMagicIndicator
import com.garrilix.mvvm.ext.setupFragments
import unnamed.ScreenHelper

/**
 * 视频分类：one tab of videos per category from the server; the search bar opens search.
 */
class ToolVideoTypeFragment : BaseDbFragment<VideoTypeViewModel, ToolFragmentVideoTypeBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setViewModel(mViewModel)
        mDatabind.setClickProxy(ClickProxy())
        ScreenHelper.applyStatusBarInset(mDatabind.frameLayout, ScreenHelper.getStatusBarHeight(mActivity))
    }

    override fun createObserver() {
        mViewModel.getResult().observe(viewLifecycleOwner) { result ->
            val types = result.data.data
            if (types.isEmpty()) return@observe
            setupFragments(mDatabind.newsViewPager, this, ArrayList<Fragment>(types.map { ToolVideoTypeListFragment.newInstance(it.id) }))
            mDatabind.magicIndicator.bindMagicIndicator(mDatabind.newsViewPager, types.map { it.nm }, false, 3)
        }
    }

    override fun initData() {
        mViewModel.requestVideoType("0", "20")
    }

    inner class ClickProxy {
        fun onClick() {
            startFragment(ToolSearchSoundFragment())
        }
    }
}
