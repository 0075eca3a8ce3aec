/*
 * Builds the user profile tab: avatar, a count of days the app has been opened, a one-column menu
 * and a five-column row of shortcut icons. initData picks the settings request by ROM type and
 * updates the kept-days counter in CacheHelper; the view model's observed data then fills the
 * avatar and both lists. Menu taps check for a new version, log out, open the about page or open a
 * web page. Shortcut taps open other tool screens. A version reply either shows a toast or opens
 * an update dialog that starts an APK download.
 */
package com.garrilix.mfcdw.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import com.garrilix.common.bean.UpdateInfoBean
import com.garrilix.common.model.walk.ToolWalkUserModel
import com.garrilix.common.utils.AppUtils
import com.garrilix.common.utils.RomChecker
import com.garrilix.common.utils.ToastUtils
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.mfcdw.R
import com.garrilix.mfcdw.databinding.ToolFragmentUserBinding
import com.garrilix.mfcdw.ui.dialog.Update1DialogFragment
import com.garrilix.mfcdw.ui.adapter.ToolUserAdapter
import com.garrilix.mfcdw.ui.adapter.ToolUserMoreAdapter
import com.garrilix.mfcdw.viewmodel.ToolUserViewModel
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.setupRecyclerView
import unnamed.ApkDownloader
import unnamed.CacheHelper
import unnamed.ImageLoader
import unnamed.ScreenHelper
import unnamed.TimeFormatter
import unnamed.UpdateListener

class ToolUserFragment : BaseDbFragment<ToolUserViewModel, ToolFragmentUserBinding>() {

    private val toolUserAdapter by lazy { ToolUserAdapter() }
    private val toolUserMoreAdapter by lazy { ToolUserMoreAdapter() }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.vm = mViewModel
        mDatabind.click = ClickProxy()
        // Pads the translucent header by the status bar height so its content sits below the
        // system bar.
        ScreenHelper.applyStatusBarInset(mDatabind.flTranslucent, ScreenHelper.getStatusBarHeight(mActivity))
        setupRecyclerViews()
    }

    inner class ClickProxy {
        fun logOut() {
            startFragment(LogOutFragment())
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the status bar goes back to transparent after returning from
        // another screen.
        ScreenHelper.setTransparentStatusBar(mActivity)
    }

    private fun onAvatarChanged(url: String?) {
        ImageLoader.loadImage(mActivity, url, mDatabind.ivHead)
    }

    /**
     * Each observer is bound to the view lifecycle and only forwards the new value to its handler.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun createObserver() {
        super.createObserver()
        mViewModel.userAvatar.observe(viewLifecycleOwner) { onAvatarChanged(it) }
        mViewModel.menuList.observe(viewLifecycleOwner) { onMenuListChanged(it) }
        mViewModel.firstTapList.observe(viewLifecycleOwner) { onFirstTapListChanged(it) }
        mViewModel.updateInfo.observe(viewLifecycleOwner) { onUpdateInfo(it) }
    }

    private fun onFirstTapListChanged(list: List<ToolWalkUserModel.Result.FirstTap>?) {
        toolUserMoreAdapter.setList(list)
    }

    override fun initData() {
        // Huawei devices get a separate settings request; all others use the general one.
        if (RomChecker.isHuawei()) mViewModel.requestHuaweiSetting() else mViewModel.requestSetting()
        // Count one more kept day on the first visit of each day
        var keepDayNum = CacheHelper.getInt("KEEP_DAY_NUM")
        // Example: stored count 3 with a timestamp from yesterday; the first visit today saves the
        // current time, stores 4 and shows "4"; later visits today read 4 and show 4 unchanged.
        if (!TimeFormatter.isToday(CacheHelper.getLong("KEEP_DAY_TIMESTAMP"))) {
            CacheHelper.put("KEEP_DAY_TIMESTAMP", System.currentTimeMillis())
            CacheHelper.put("KEEP_DAY_NUM", ++keepDayNum)
        }
        mViewModel.keptDays.value = keepDayNum.toString()
    }

    private fun onToolMoreItemClick(position: Int) {
        // Types 1 to 5 each open a screen; any other type does nothing.
        val type: Int = toolUserMoreAdapter.data[position].type
        when (type) {
            1 -> {
                startFragment(ToolMyFavoriteFragment())
            }

            2 -> {
                // Types 2 and 3 open the same fragment, told apart only by the title string passed
                // in.
                startFragment(ToolMusicDownloadFragment.newInstance("我的下载"))
            }

            3 -> {
                startFragment(ToolMusicDownloadFragment.newInstance("最近播放"))
            }

            4 -> {
                startFragment(ToolBatteryVoiceSettingFragment())
            }

            5 -> {
                startFragment(ToolChargeVideoFragment())
            }
        }
    }

    private fun setupRecyclerViews() {
        mDatabind.rvUser.setupRecyclerView(GridLayoutManager(context, 1), toolUserAdapter, false)
        toolUserAdapter.setOnItemClickListener { _, _, position ->
            onToolUserItemClick(position)
        }
        // Five columns, so the shortcut entries appear side by side as one row of icons.
        mDatabind.rvMore.setupRecyclerView(GridLayoutManager(context, 5), toolUserMoreAdapter, false)
        toolUserMoreAdapter.setOnItemClickListener { _, _, position ->
            onToolMoreItemClick(position)
        }
    }

    private fun onToolUserItemClick(position: Int) {
        val item = toolUserAdapter.data[position]
        // Types 2, 3 and 6 are handled in the app; every other type falls through to a web page.
        when (item.type) {
            2 -> {
                mViewModel.requestNewVersion(AppUtils.getVersionCode().toString())
            }

            6 -> {
                // Creates a new ClickProxy just to reuse its logOut navigation.
                ClickProxy().logOut()
            }

            3 -> {
                startFragment(ToolAboutUsFragment())
            }

            else -> {
                // Opens the item's url in WebViewActivity with the item's title.
                WebViewActivity.start(mActivity, item.url, item.title, true)
            }
        }
    }

    private fun onUpdateInfo(info: UpdateInfoBean?) {
        if (info == null) ToastUtils.showToast("当前已是最新版本")
        if (info != null) {
            // Any difference counts, not only a higher number: installed 12 with server 13 shows
            // the dialog, server 12 shows the toast.
            if (info.version != AppUtils.getVersionCode()) {
                showUpdateDialog(info)
            } else ToastUtils.showToast("当前已是最新版本")
        }
    }

    /** The update dialog: a forced update stays open; otherwise either button closes it. */
    private fun showUpdateDialog(info: UpdateInfoBean) {
        val dialog = Update1DialogFragment.newInstance()
        dialog.setListener(object : UpdateListener {
            override fun onConfirm() {
                ApkDownloader.getInstance(mActivity).apply {
                    setDownloadUrl(info.apkurl)
                    // Example: version name "2.1" yields a file named after the app name followed
                    // by "-2.1.apk".
                    setFileName("${getString(R.string.app_name)}-${info.versionname}.apk")
                    setDescription(info.message)
                    setShowNotification(true)
                }.start()
                ToastUtils.showToast("正在下载新版本${info.versionname}")
                // Any is_force value other than 1 is treated as optional, so the dialog closes
                // once the download starts.
                if (info.is_force != 1) dialog.dismissSafely()
            }

            override fun onCancel() = dialog.dismissSafely()
        })
        dialog.showWithInfo(childFragmentManager, "update", info)
    }

    private fun onMenuListChanged(list: List<ToolWalkUserModel.Result.MyList>?) {
        // A null list leaves the adapter unchanged; a non-null list needs at least one entry for
        // the last-item flag below.
        list ?: return
        // Flag the last menu entry as the end of the list
        list[list.size - 1].end = true
        toolUserAdapter.setList(list)
    }
}
