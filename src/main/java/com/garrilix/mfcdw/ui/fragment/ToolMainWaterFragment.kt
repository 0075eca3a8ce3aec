/*
 * Hosts a two-tab pager, a water detail page and a record page, under a magic indicator, and opens
 * the notify screen in a separate activity through the click handler. initView applies the
 * status-bar inset and builds the pages; onResume reapplies the transparent status bar.
 */
package com.garrilix.mfcdw.ui.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.garrilix.mfcdw.R
import com.garrilix.mfcdw.databinding.ToolFragmentMainWaterBinding
import com.garrilix.mfcdw.viewmodel.ToolMainWaterViewModel
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.bindMagicIndicator
import com.garrilix.mvvm.ext.setupFragments
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import unnamed.ScreenHelper

/**
 * DESC：喝水提醒
 */
class ToolMainWaterFragment :
    BaseDbFragment<ToolMainWaterViewModel, ToolFragmentMainWaterBinding>() {

    private val fragments = ArrayList<Fragment>()
    private val titles = ArrayList<String>()


    override fun initView(bundle: Bundle?) {
        mDatabind.setViewModel(mViewModel)
        mDatabind.setClickHandler(NotifyClickHandler())
        activity?.let {
            ScreenHelper.applyStatusBarInset(
                mDatabind.flTranslucent, ScreenHelper.getStatusBarHeight(it)
            )
        }

        // titles and fragments are paired by index, so adding a page means adding to both lists in
        // the same order.
        titles.add("喝水")
        titles.add("记录")
        fragments.add(ToolWaterDetailFragment())
        fragments.add(ToolDWRecordFragment())


        // Owned by this fragment: pages in the activity's manager would clash with the launcher's own pages.
        setupFragments(
            mDatabind.vpWater,
            this,
            fragments
        )
        mDatabind.magicIndicator.bindMagicIndicator(mDatabind.vpWater, titles, true, 1)
        // With two pages this is 1, so both pages stay loaded while switching tabs.
        mDatabind.vpWater.offscreenPageLimit = fragments.size - 1
    }

    override fun layoutId(): Int = R.layout.tool_fragment_main_water
    inner class NotifyClickHandler {
        fun notifyClick() {
            BaseReplaceFragmentActivity.start(ToolDWNotifyFragment(), activity)
        }
    }

    override fun onResume() {
        super.onResume()
        ScreenHelper.setTransparentStatusBar(activity)
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
