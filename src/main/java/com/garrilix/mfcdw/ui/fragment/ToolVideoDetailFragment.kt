/*
 * newInstance sets the position, the item and the shared ListControl as plain fields before the
 * fragment is attached. initView then builds the ListVideoPlayer from them and registers this
 * fragment as its Player.Listener. Mute state lives in appViewModel, so toggling it on one page
 * changes every page. Favourites go through the view model, whose collect state updates the item's
 * is_store, the icon and a toast. Once the player reports READY, the cover gives way and the
 * charging-animation download can be offered.
 */
package com.garrilix.mfcdw.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.garrilix.common.app.appViewModel
import com.garrilix.common.model.callshow.VideoTypeListBean.Result.Data.Data_2
import com.garrilix.common.utils.ClickUtils
import com.garrilix.common.utils.ToastUtils
import com.garrilix.mfcdw.R
import com.garrilix.mfcdw.databinding.ToolFragmentVideoDetailBinding
import com.garrilix.mfcdw.player.video.ListControl
import com.garrilix.mfcdw.player.video.ListVideoPlayer
import com.garrilix.mfcdw.ui.dialog.VideoDownloadDialog
import com.garrilix.mfcdw.viewmodel.ToolVideoDetailViewModel
import com.garrilix.mvvm.base.BaseDbFragment
import com.google.android.exoplayer2.Player
import com.lxj.xpopup.XPopup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.CacheHelper
import unnamed.VideoDownloadHelper

/**
 * One page of the video pager: plays its video through a ListVideoPlayer on the pager's ListControl (the page on
 * screen plays, the others pause), with mute (app-wide), play and pause, favourite and "set as charging animation".
 */
class ToolVideoDetailFragment : BaseDbFragment<ToolVideoDetailViewModel, ToolFragmentVideoDetailBinding>(), Player.Listener {

    companion object {
        /**
         * initView returns before creating a player when the item or the control is missing.
         */
        fun newInstance(position: Int, data: Data_2, videoControl: ListControl): Fragment = ToolVideoDetailFragment().apply {
            this.position = position
            this.videoItem = data
            this.videoControl = videoControl
        }
    }

    /**
     * Null until initView has both the item and the control; every use of it is null-safe.
     */
    private var listPlayer: ListVideoPlayer? = null
    private var videoItem: Data_2? = null
    private var videoControl: ListControl? = null
    /**
     * The page's index in the pager, passed to the player config; it is -1 until newInstance sets
     * it.
     */
    private var position = -1
    /**
     * Set on the first READY state and never reset; onChargeClick will not offer a download before
     * then.
     */
    private var playbackStarted = false

    override fun createObserver() {
        // A null isMute counts as sound on; the volume icon is selected while muted.
        appViewModel.muteState.observeInFragment(this) { isMute ->
            listPlayer?.setSoundEnabled(isMute != true)
            mDatabind.volumeIv.isSelected = isMute == true
        }
        mViewModel.getCollectState().observe(viewLifecycleOwner) {
            // The result is written back onto the item, so the next collect click chooses store or
            // unstore correctly: "1" means favourited, "0" means not.
            videoItem?.is_store = if (it) "1" else "0"
            mDatabind.collectIv.isSelected = it
            ToastUtils.showToast(if (it) "收藏成功" else "取消收藏成功")
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewModel = mViewModel
        mDatabind.click = ProxyClick()
        // Without an item or a control the page stays bare: there is no cover and no player, and
        // play clicks do nothing.
        val data = videoItem ?: return
        val control = videoControl ?: return
        // The preview image loads into collectedIv, which shows until playback is ready.
        Glide.with(mDatabind.collectedIv).load(data.pvurl).into(mDatabind.collectedIv)
        mViewModel.getInputText().value = data.nm
        // The initial icon state comes from is_store as delivered; only "1" counts as favourited.
        mDatabind.collectIv.isSelected = data.is_store == "1"
        // The config ties this page's position, surface and URL together; the player coordinates
        // with other pages through control.
        listPlayer = ListVideoPlayer(this, control, ListVideoPlayer.VideoPlayerConfig(position, mDatabind.videoSurfaceView, data.url)).apply {
            addPlayerListener(this@ToolVideoDetailFragment)
            // Sound is set from the current mute value when the player is created; the muteState
            // observer keeps it in step after that.
            setSoundEnabled(appViewModel.muteState.value != true)
        }
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        // Only READY is acted on; idle, buffering and ended states are ignored. A later READY, for
        // example after a seek, sets the same values again.
        if (playbackState == Player.STATE_READY) {
            // The cover gives way to the video.
            mViewModel.getCollected().value = false
            playbackStarted = true
        }
    }

    override fun onResume() {
        super.onResume()
        // Each time the page resumes, its URL is marked as playing on the shared control; a
        // missing item passes "".
        videoControl?.setPlayingUrl(videoItem?.url ?: "")
    }

    /**
     * Builds a custom toast for the outcome of setting the charging animation; the view is
     * inflated with a null parent.
     */
    private fun showResultToast(success: Boolean) {
        val view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_toast_result, null)
        view.findViewById<TextView>(R.id.hintTv).text = if (success) "设置成功" else "设置失败"
        view.findViewById<ImageView>(R.id.hintIv).setImageResource(if (success) R.mipmap.icon_setting_success else R.mipmap.icon_setting_fail)
        ToastUtils.showCustomToast(mActivity, view)
    }

    inner class ProxyClick {
        /**
         * A tap on the cover toggles playback, just like the play button.
         */
        fun onCoverClick() = onTogglePlay()

        fun onTogglePlay() {
            // Does nothing until initView has created a player.
            val player = listPlayer?.videoPlayer ?: return
            if (player.isPlaying) player.pause() else player.play()
        }

        fun onToggleSound() {
            // Null counts as not muted, so the first tap mutes, and every page observing muteState
            // follows.
            appViewModel.muteState.value = appViewModel.muteState.value != true
        }

        fun onBackClick() {
            mActivity.finish()
        }

        fun onCollectClick() {
            // Taps under the key 收藏视频 that come within 1200 ms of the last allowed one are
            // dropped.
            if (!ClickUtils.isClickAllowed("收藏视频", 1200)) return
            val data = videoItem ?: return
            // The choice depends on is_store, which the collect observer rewrites after each
            // result.
            if (data.is_store == "1") mViewModel.unstoreVideo(data) else mViewModel.storeVideo(data)
        }

        fun onToggleFullScreen() {
            // Null counts as off, so the first tap sets it to true.
            mViewModel.getEnabled().value = mViewModel.getEnabled().value != true
        }

        /**
         * 设为充电动画: a video not yet downloaded is downloaded first (after the dialog, once it has started
         * playing); then it is stored as the charging animation, played once.
         */
        fun onChargeClick() {
            // Repeat taps are filtered by ClickUtils before any work is done.
            if (!ClickUtils.isClickAllowed()) return
            val data = videoItem ?: return
            if (data.url.isEmpty()) return
            // The download check and the cache writes run on IO; the dialog and the toasts switch
            // to Main.
            lifecycleScope.launch(Dispatchers.IO) {
                val notificationEnabled = NotificationManagerCompat.from(mActivity).areNotificationsEnabled()
                // A download is offered only when the file is not yet downloaded and notifications
                // are on. If the file is already downloaded, or notifications are off, the URL is
                // stored at once and success is shown.
                if (!VideoDownloadHelper.isDownloaded(data) && notificationEnabled) {
                    withContext(Dispatchers.Main) {
                        // Before the first READY state, this shows the failure toast and no
                        // dialog.
                        if (!playbackStarted) return@withContext showResultToast(false)
                        XPopup.Builder(mActivity).asCustom(VideoDownloadDialog(mActivity) {
                            // GlobalScope lets the download outlive this page. The cache is
                            // written immediately, before the download has finished.
                            GlobalScope.launch { VideoDownloadHelper.download(data) }
                            // With loop off the animation plays once, the same as in the other
                            // branch.
                            CacheHelper.put("KEY_BATTERY_VIDEO_ISLOOP", false)
                            CacheHelper.put("KEY_BATTERY_CHARGE_ANIM_FILE", data.url)
                        }).show()
                    }
                } else {
                    CacheHelper.put("KEY_BATTERY_VIDEO_ISLOOP", false)
                    // Stores the same URL that the download branch stores.
                    CacheHelper.put("KEY_BATTERY_CHARGE_ANIM_FILE", data.url)
                    withContext(Dispatchers.Main) { showResultToast(true) }
                }
            }
        }
    }
}
