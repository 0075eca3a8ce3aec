/*
 * Shows a favorites screen with two tabs, ringtones and videos, each a child fragment in the
 * vpNews pager with a tab indicator bound to it. initView sets the title bar text and closes the
 * host activity on the left button. initData fills titles and fragments in the same order,
 * attaches the fragments to the pager and binds the indicator to that pager and titles.
 */
package com.garrilix.mfcdw.ui.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.garrilix.mfcdw.databinding.ToolFragmentMyFavoriteBinding
import com.garrilix.mfcdw.viewmodel.ToolMyFavoriteViewModel
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.setupFragments
import com.garrilix.mvvm.ext.bindMagicIndicator

class ToolMyFavoriteFragment : BaseDbFragment<ToolMyFavoriteViewModel, ToolFragmentMyFavoriteBinding>() {
    /**
     * Index-aligned with titles: titles[i] labels fragments[i].
     */
    private val fragments = arrayListOf<Fragment>()
    private val titles = arrayListOf<String>()

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewModel = mViewModel
        mDatabind.proxyClick = ClickProxy()

        mDatabind.titleBar.titleBar.setTitle("我的收藏")
        mDatabind.titleBar.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                activity?.finish()
            }
        })
    }

    override fun initData() {
        titles.add("铃声")
        titles.add("视频")

        fragments.add(ToolFavoriteSoundFragment())
        fragments.add(ToolFavoriteVideoFragment())

        // Both lists must be filled before this call so the pager and indicator see the same two
        // entries.
        setupFragments(mDatabind.vpNews, this, fragments)
        mDatabind.magicIndicator.bindMagicIndicator(mDatabind.vpNews, titles, true, 3)
        // With two pages, a limit of 2 keeps both tab fragments alive while switching.
        mDatabind.vpNews.offscreenPageLimit = 2
    }

    inner class ClickProxy {

    }
}
