/*
 * Hosts three detail pages in one pager, each created with a voice type number, and binds a tab
 * indicator to the same pager.
 */
package com.garrilix.mfcdw.ui.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.garrilix.mfcdw.databinding.ToolFragmentBatteryVoiceSettingBinding
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.bindMagicIndicator
import com.garrilix.mvvm.ext.setupFragments
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/** 充电提示音: a tab for each voice, connect (1), disconnect (2) and full (3). */
class ToolBatteryVoiceSettingFragment : BaseDbFragment<BaseViewModel, ToolFragmentBatteryVoiceSettingBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.titleBar.titleBar.setTitle("充电提示音")
        mDatabind.titleBar.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                activity?.finish()
            }
        })
        // The page order must match the label order: index 0 is type 1 with 连接充电, index 1 is type
        // 2 with 断开充电, index 2 is type 3 with 充满电.
        setupFragments(mDatabind.vpVoice, this, arrayListOf<Fragment>(
            ToolBatteryVoiceSettingDetailFragment.newInstance(1),
            ToolBatteryVoiceSettingDetailFragment.newInstance(2),
            ToolBatteryVoiceSettingDetailFragment.newInstance(3)
        ))
        // There are three labels for three pages. A new voice type needs both a new page and a new
        // label, in the same position.
        mDatabind.magicIndicator.bindMagicIndicator(mDatabind.vpVoice, listOf("连接充电", "断开充电", "充满电"), true, 3)
    }
}
