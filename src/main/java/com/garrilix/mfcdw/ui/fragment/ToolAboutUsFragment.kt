/*
 * Sets the title and the back action, then shows the installed version name, read from the package
 * manager.
 */
package com.garrilix.mfcdw.ui.fragment

import android.os.Bundle
import com.garrilix.mfcdw.databinding.ToolAboutUsFragmentBinding
import com.garrilix.mvvm.base.BaseDbFragment
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/** 关于我们: the app's name and version. */
class ToolAboutUsFragment : BaseDbFragment<BaseViewModel, ToolAboutUsFragmentBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.titleBar.titleBar.setTitle("关于我们")
        mDatabind.titleBar.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                activity?.finish()
            }
        })
        // The lookup is for the app's own package, so the package is always found. The text is "版本
        // " followed by versionName; a null versionName would print as "null".
        mDatabind.tvVersion.text = "版本 ${mActivity.packageManager.getPackageInfo(mActivity.packageName, 0).versionName}"
    }
}
