/*
 * Shows the now-playing screen for the shared MusicPlayerManager. The fragment observes the
 * player's playing state and copies the manager's current track into currentSound. That LiveData
 * then drives bindSound, which writes the title, singer, cover and progress into the view model
 * the layout is bound to. While playback runs, a coroutine refreshes the elapsed time, the total
 * time and the percentage once a second. A seeking flag, set by the seek bar, holds those
 * refreshes off during a drag, and the ProxyClick handlers pass button actions to the manager or
 * open other screens.
 */
package com.garrilix.mfcdw.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.SeekBar
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.garrilix.common.app.AppContext
import com.garrilix.common.model.callshow.SoundTypeListBean
import com.garrilix.common.utils.ClickUtils
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.mfcdw.R
import com.garrilix.mfcdw.databinding.ToolFragmentMusicPlayBinding
import com.garrilix.mfcdw.player.music.MusicPlayerManager
import com.garrilix.mfcdw.ui.dialog.MusicChargeSettingDialog
import com.garrilix.mfcdw.viewmodel.ToolMusicPlayViewModel
import com.garrilix.mvvm.base.BaseDbFragment
import com.lxj.xpopup.XPopup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ScreenHelper
import com.garrilix.common.utils.ToastUtils

class ToolMusicPlayFragment : BaseDbFragment<ToolMusicPlayViewModel, ToolFragmentMusicPlayBinding>() {

    /**
     * The refresh loop is started when playback begins and is cancelled and cleared on pause, so
     * at most one loop runs at a time.
     */
    private var playJob: Job? = null
    /**
     * True while the user drags the seek bar; the loop skips updateProgress then, so it does not
     * pull the time text back to the player's position mid-drag.
     */
    private var seeking = false
    /**
     * Shared by every formatTime call and cleared at the start of each one; all callers here run
     * on the main thread.
     */
    private val strBuilder by lazy { StringBuilder() }

    override fun createObserver() {
        super.createObserver()

        // Both observers use the fragment as their owner, so their callbacks follow its lifecycle.
        MusicPlayerManager.player.playingState.observe(this, ::onPlayStateChanged)
        currentSound.observe(this, ::bindSound)
    }

    /**
     * Holds the track shown on screen; it stays null until initData or a play-state callback sets
     * it, and bindSound ignores null.
     */
    private val currentSound: MutableLiveData<SoundTypeListBean.Result.Data.Data_2> = MutableLiveData(null)

    private fun onPlayStateChanged(playing: Boolean?) {
        // 视图已销毁时不处理回调
        if (isFragmentDestroyed()) return

        // With no current track, both the icon and the refresh loop are left as they are.
        val track = MusicPlayerManager.currentTrack ?: return
        // Assigning only on a change keeps bindSound from reloading the cover on every play/pause
        // toggle.
        if (track != currentSound.value) {
            currentSound.value = track
        }

        val isPlaying = playing == true
        if (isPlaying) {
            mDatabind.playPause.setImageResource(R.mipmap.icon_music_play_pause)
        } else {
            mDatabind.playPause.setImageResource(R.mipmap.icon_music_play_play)
        }
        if (isPlaying) {
            // Repeated playing=true callbacks do not stack extra loops; a new loop starts only
            // when none is active.
            if (playJob == null || playJob?.isActive == false) {
                // The loop waits on the IO dispatcher and switches to Main for each view update;
                // lifecycleScope cancels it together with the fragment.
                playJob = lifecycleScope.launch(Dispatchers.IO) {
                    while (true) {
                        withContext(Dispatchers.Main) {
                            if (!seeking) {
                                updateProgress()
                            }
                        }
                        delay(1000) // 每秒更新一次进度
                    }
                }
            }
        } else {
            val cur = MusicPlayerManager.currentPosition
            val all = MusicPlayerManager.duration
            // When the pause lands in the track's last whole second, the player snaps to the end
            // so the bar reads full. For example, 179_400 and 179_900 ms both truncate to 179.
            if (cur / 1000L == all / 1000L) {
                MusicPlayerManager.seekTo(all)
                updateProgress()
            }
            playJob?.cancel()
            playJob = null
        }
    }

    private fun updateProgress() {
        val cur = MusicPlayerManager.currentPosition
        val all = MusicPlayerManager.duration
        // The view model's duration field receives the elapsed time and its position field the
        // track length; bindSound and the seek listener fill them the same way.
        mViewModel.duration.value = formatTime(cur)
        mViewModel.position.value = formatTime(all)
        // Percentage of the track played: 45_000 of 180_000 ms gives 25 (0 while the length is unknown).
        mViewModel.progress.value = if (all > 0) (cur * 100 / all).toInt() else 0
    }

    /**
     * Splits milliseconds into hours, minutes and seconds: 3_725_000 gives "01:02:05", and 65_000
     * gives "01:05", because the hour part is added only from one hour up.
     */
    private fun formatTime(time: Long): String {
        strBuilder.setLength(0)
        val hour = time / (60 * 60 * 1000L)
        var otherTime = time % (60 * 60 * 1000L)
        val min = otherTime / (60 * 1000L)
        otherTime %= (60 * 1000L)
        val sec = otherTime / 1000L
        if (hour > 0) {
            strBuilder.append(String.format("%02d", hour.toInt())).append(":")
        }
        strBuilder.append(String.format("%02d", min.toInt())).append(":")
            .append(String.format("%02d", sec.toInt()))
        return strBuilder.toString()
    }

    private fun bindSound(sound: SoundTypeListBean.Result.Data.Data_2?) {
        if (sound == null) return
        mViewModel.singer.value=sound.singer
        mViewModel.title.value=sound.title

        // 同步进度条与时间
        val cur = MusicPlayerManager.currentPosition
        val all = MusicPlayerManager.duration
        mViewModel.duration.value = formatTime(cur)
        mViewModel.position.value = formatTime(all)
        mViewModel.progress.value = if (all > 0) (cur * 100 / all).toInt() else 0

        // The cover is loaded with the application context rather than the fragment's.
        unnamed.ImageLoader.loadImage(
            AppContext.mApp, sound.imgurl, mDatabind.iconIv
        )
    }

    override fun initData() {
        // Seeds the screen with a track that is already playing, before any play-state callback
        // arrives.
        currentSound.value = MusicPlayerManager.currentTrack

    }

    override fun initView(savedInstanceState: Bundle?) {
        activity?.let {
            ScreenHelper.setTransparentStatusBar(it)
            ScreenHelper.applyStatusBarInset(mDatabind.flTranslucent, ScreenHelper.getStatusBarHeight(it))
        }

        mDatabind.vm = mViewModel
        mDatabind.click = ProxyClick()
        mDatabind.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Maps the thumb to a time for preview only: progress 25 of max 100 on a 180_000
                // ms track shows "00:45".
                val allLength: Float = mDatabind.seekBar.max * 1.0f
                val all = MusicPlayerManager.duration
                mViewModel.duration.value = formatTime((progress / allLength * all).toLong())
                mViewModel.position.value = formatTime(all )
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                seeking = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                val seekBarLength: Float = mDatabind.seekBar.progress * 1.0f
                val allLength: Float = mDatabind.seekBar.max * 1.0f
                // The seek is applied only on release, scaled the same way as the preview, and the
                // flag is cleared afterwards so the refresh loop resumes.
                MusicPlayerManager.seekTo((seekBarLength / allLength * MusicPlayerManager.duration).toLong())
                seeking = false
            }
        })

        // The upgrade tip stays visible unless the user is VIP or a member.
        if (AppContext.isVip() || AppContext.isMember()) {
            mDatabind.vipTip.visibility = View.GONE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    inner class ProxyClick {
        fun openRingtoneSetting() {
            // Each handler returns early when ClickUtils.isClickAllowed() returns false.
            if (!ClickUtils.isClickAllowed()) return
            // Does nothing when there is no track or the track has no ringUl; otherwise that value
            // is passed to WebViewActivity as the "Url" extra.
            val tone = currentSound.value?.ringUl ?: return
            val intent = Intent(mActivity, WebViewActivity::class.java)
            val bundle = Bundle()
            bundle.putString("Url", tone)
            bundle.putString("Title", "设置铃声")
            intent.putExtras(bundle)
            mActivity.startActivity(intent)
        }

        fun setChargeMusic() {
            if (!ClickUtils.isClickAllowed()) return
            val data = currentSound.value ?: return
            val dialog = MusicChargeSettingDialog(mActivity, data) {

            }
            XPopup.Builder(mActivity).asCustom(dialog)
            dialog.show()
        }

        fun togglePlay() {
            if (!ClickUtils.isClickAllowed()) return
            if (MusicPlayerManager.isPlaying) {
                MusicPlayerManager.pause()
            } else {
                MusicPlayerManager.startPlayback()
            }
        }

        fun playNext() {
            if (!ClickUtils.isClickAllowed()) return
            // Playback is paused first, and the toast appears when the manager's call returns
            // false.
            MusicPlayerManager.pause()
            if (!MusicPlayerManager.tryAutoPlay()) {
                ToastUtils.showToast(mActivity, "已经是最后一首了")
            }
        }

        fun playPrevious() {
            if (!ClickUtils.isClickAllowed()) return
            MusicPlayerManager.pause()
            if (!MusicPlayerManager.tryStartPlayback()) {
                ToastUtils.showToast(mActivity, "已经是第一首了")
            }
        }


        fun close() {
            if (!ClickUtils.isClickAllowed()) return
            mActivity.finish()
        }

    }
}
