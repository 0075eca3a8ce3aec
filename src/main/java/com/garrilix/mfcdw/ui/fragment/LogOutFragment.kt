/*
 * The title bar's back button finishes the activity. tvLogOut opens a warning dialog; its confirm
 * callback clears USER_ID and then shows a success dialog, whose own callback finishes the
 * activity.
 */
package com.garrilix.mfcdw.ui.fragment

import android.os.Bundle
import com.garrilix.mfcdw.databinding.FragmentLogOutBinding
import com.garrilix.mfcdw.ui.dialog.LogOutSuccessDialog
import com.garrilix.mfcdw.ui.dialog.LogOutTipsDialog
import com.garrilix.mvvm.base.BaseDbFragment
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.CacheHelper

/** 注销账号: after the warning is confirmed the stored account is cleared, and the success notice closes the screen. */
class LogOutFragment : BaseDbFragment<BaseViewModel, FragmentLogOutBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.titleBar.titleBar.setTitle("注销账号")
        mDatabind.titleBar.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                activity?.finish()
            }
        })
        mDatabind.tvLogOut.setOnClickListener {
            LogOutTipsDialog(mActivity) {
                // The account key is cleared before the success notice appears, so the notice
                // reports a change that has already been made; it is written as null rather than
                // removed.
                CacheHelper.put("USER_ID", null)
                LogOutSuccessDialog(mActivity) { mActivity.finish() }.show()
            }.show()
        }
    }
}
