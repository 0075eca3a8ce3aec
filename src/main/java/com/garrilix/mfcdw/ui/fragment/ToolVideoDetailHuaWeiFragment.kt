/*
 * Shows one video page of a list: cover, title and store count bound through the view model, and a
 * ListVideoPlayer that renders the item's url on the surface view and reports back to this
 * fragment as a Player.Listener. Mute state lives in the shared appViewModel.muteState, which both
 * the observer and initView read to set the player's sound. The charge action checks download
 * state and notification permission off the main thread. It then either saves the url straight
 * into CacheHelper or, once playback has reached READY, first offers a download dialog. Build it
 * with newInstance so videoControl and videoItem are set before initView; without them the page
 * gets no player.
 */
package com.garrilix.mfcdw.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import com.bumptech.glide.Glide
import com.google.android.exoplayer2.Player
import com.garrilix.common.app.appViewModel
import com.garrilix.common.model.callshow.VideoTypeListBean
import com.garrilix.common.model.callshow.VideoTypeListBean.Result.Data.Data_2
import com.garrilix.common.utils.ClickUtils
import com.garrilix.common.utils.ToastUtils
import com.garrilix.mfcdw.R
import com.garrilix.mfcdw.databinding.ToolFragmentVideoDetailHwBinding
import com.garrilix.mfcdw.player.video.ListControl
import com.garrilix.mfcdw.player.video.ListVideoPlayer
import com.garrilix.mfcdw.ui.dialog.VideoDownloadDialog
import com.garrilix.mfcdw.ui.dialog.VideoTipsDialog
import com.garrilix.mfcdw.viewmodel.ToolVideoDetailViewModel
import com.garrilix.mvvm.base.BaseDbFragment
import com.lxj.xpopup.XPopup

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import unnamed.CacheHelper
import unnamed.VideoDownloadHelper

class ToolVideoDetailHuaWeiFragment : BaseDbFragment<ToolVideoDetailViewModel, ToolFragmentVideoDetailHwBinding>(),
    Player.Listener {

    companion object {
        /**
         * A null item becomes an empty Data_2, so videoItem is non-null for every instance built
         * here. The values are kept only in fields, not in the arguments Bundle.
         */
        fun newInstance(position: Int, data: VideoTypeListBean.Result.Data.Data_2?, videoControl: ListControl): Fragment {
            return ToolVideoDetailHuaWeiFragment().apply {
                this.videoControl = videoControl
                this.position = position
                this.videoItem = data ?: Data_2()
            }
        }
    }

    private var listPlayer: ListVideoPlayer? = null
    private var videoItem: Data_2? = null

    private var videoControl: ListControl? = null
    /**
     * Stays -1 until newInstance sets it, and is passed to VideoPlayerConfig as the item's list
     * position.
     */
    private var position = -1
    /**
     * Set on the first STATE_READY and never reset. onChargeClick uses it to choose between the
     * download dialog and the failure toast.
     */
    private var playbackStarted = false


    override fun createObserver() {
        super.createObserver()
        // Sound is on only when isMute is exactly false, and the voice icon is selected only when
        // it is exactly true.
        appViewModel.muteState.observeInFragment(this) { isMute ->
            listPlayer?.setSoundEnabled(isMute == false)
            mDatabind.ivVoice.isSelected = isMute == true
        }
        mViewModel.getCollectState().observe(this) {
            // A null value is skipped, so no toast or store change happens without a real result.
            if (null == it) return@observe
            mViewModel.getStored().value = it
            if (it) ToastUtils.showToast("收藏成功")
            else ToastUtils.showToast("取消收藏成功")
            // Mirrors the result as "1" or "0", the same encoding initData reads, so a re-created
            // view starts from the updated state.
            videoItem?.is_store = if (it) "1" else "0"
        }
    }

    override fun initData() {
        super.initData()
        // Stored is true only for the exact string "1"; a null item or any other value gives
        // false.
        mViewModel.getStored().value = videoItem?.is_store == "1"
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setViewModel(mViewModel)
        mDatabind.setClick(ProxyClick())
        // Without both fields the bindings and click proxy are still set, but no cover, text or
        // player is created.
        if (videoControl == null || videoItem == null) return
        val data = videoItem!!
        val videoPlayerControl = videoControl!!

        Glide.with(mDatabind.ivCover).load(data.pvurl).into(mDatabind.ivCover)
        mViewModel.getInputText().value = data.nm
        // The count gets a "w" suffix, e.g. store_num 12 is shown as "12w".
        mViewModel.getStoreCount().value = "${data.store_num}w"

        val listPlayer = ListVideoPlayer(
            this,
            videoPlayerControl,
            ListVideoPlayer.VideoPlayerConfig(position, mDatabind.videoSurfaceView, data.url)
        )
        listPlayer.addPlayerListener(this)
        // Here a null mute state counts as unmuted, so sound starts enabled.
        listPlayer.setSoundEnabled(appViewModel.muteState.value != true)
        this.listPlayer = listPlayer
    }

    inner class ProxyClick {

        /**
         * 静音切换
         */
        fun onToggleSound() {
            if (!ClickUtils.isClickAllowed()) return
            // Flips the shared state: true becomes false, while false or null becomes true.
            appViewModel.muteState.value = appViewModel.muteState.value != true
        }

        fun onBackClick() {
            // The 500 ms throttle is keyed by the class name, so it also applies to
            // onTogglePlay.
            if (!ClickUtils.isClickAllowed(ProxyClick::class.java.name, 500)) return
            mActivity.finish()
        }

        /**
         * 充电动画
         */
        fun onChargeClick() {
            if (!ClickUtils.isClickAllowed()) return
            val data = videoItem ?: return
            // A null or empty url ends the click silently, with no toast.
            val mp4Url = videoItem?.url ?: ""
            if (TextUtils.isEmpty(mp4Url)) return
            lifecycleScope.launch(Dispatchers.IO) {
                // The notification and download checks run on IO, and each UI step switches back
                // to Main.
                val notificationEnabled = NotificationManagerCompat.from(mActivity).areNotificationsEnabled()
                // The dialog is offered only for a not-yet-downloaded item with notifications
                // enabled. Otherwise, whether the file is already downloaded or notifications are
                // off, the url is saved at once and success is shown.
                if (!VideoDownloadHelper.isDownloaded(data) && notificationEnabled) {
                    // 引导提示
                    withContext(Dispatchers.Main) {
                        if (playbackStarted) {
                            val videoDownloadDialog = VideoDownloadDialog(mActivity) {
                                // The confirm callback may run after the view is destroyed; in
                                // that case it neither downloads nor saves anything.
                                if (isFragmentDestroyed()) return@VideoDownloadDialog
                                videoItem?.let {
                                    // GlobalScope ties the download to no lifecycle, so it keeps
                                    // running after this fragment is gone.
                                    GlobalScope.launch {
                                        VideoDownloadHelper.download(data)
                                    }
                                }
                                // 关闭循环播放
                                CacheHelper.put("KEY_BATTERY_VIDEO_ISLOOP", false)
                                // The url is saved right after confirming, without waiting for the
                                // download to finish.
                                CacheHelper.put("KEY_BATTERY_CHARGE_ANIM_FILE", mp4Url)
                            }
                            XPopup.Builder(activity).asCustom(videoDownloadDialog).show()
                        } else {
                            // Before the first READY state no dialog is offered, and the failure
                            // toast is shown instead.
                            showResultToast(false)
                        }
                    }
                } else {
                    // 直接进行设置
                    // 关闭循环播放
                    CacheHelper.put("KEY_BATTERY_VIDEO_ISLOOP", false)
                    CacheHelper.put("KEY_BATTERY_CHARGE_ANIM_FILE", mp4Url)
                    withContext(Dispatchers.Main) {
                        showResultToast(true)
                    }
                }
            }
        }

        fun onShowTipsClick() {
            if (!ClickUtils.isClickAllowed()) return
            // The callback is empty, so closing the tips dialog triggers nothing else.
            XPopup.Builder(activity)
                .asCustom(VideoTipsDialog(mActivity) {
                }).show()
        }

        fun onTogglePlay() {
            if (!ClickUtils.isClickAllowed(ProxyClick::class.java.name, 500)) return
            // A null player counts as not playing, so the tap goes to play(), which then does
            // nothing through the null chain.
            val isPlaying = listPlayer?.videoPlayer?.isPlaying == true
            if (isPlaying) {
                listPlayer?.videoPlayer?.pause()
            } else {
                listPlayer?.videoPlayer?.play()
            }
        }

    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        super.onPlaybackStateChanged(playbackState)
        // Only READY is handled, and the collected flag is reset to false each time it is reached.
        if (playbackState == Player.STATE_READY) {
            mViewModel.getCollected().value = false
            playbackStarted = true
        }
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        super.onIsPlayingChanged(isPlaying)
    }

    override fun onResume() {
        super.onResume()
        // Reports this page's url to the shared ListControl on every resume, or an empty string
        // when there is none.
        videoControl?.setPlayingUrl(videoItem?.url ?: "")
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    /**
     * 设置结果提示
     */
    private fun showResultToast(success: Boolean) {
        // 自定义 Toast 的布局
        val customToastView: View = LayoutInflater.from(mActivity).inflate(R.layout.dialog_toast_result, null)
        // Both outcomes use the same layout and differ only in text and icon.
        if (success) {
            customToastView.findViewById<TextView>(R.id.hintTv).setText("设置成功")
            customToastView.findViewById<ImageView>(R.id.hintIv).setImageResource(R.mipmap.icon_setting_success)
        } else {
            customToastView.findViewById<TextView>(R.id.hintTv).setText("设置失败")
            customToastView.findViewById<ImageView>(R.id.hintIv).setImageResource(R.mipmap.icon_setting_fail)
        }
        // 使用 ToastUtils 显示 Toast
        ToastUtils.showCustomToast(mActivity, customToastView)
    }
}
