/*
 * Runs the charging animation screen. It shows the window over the lock screen in full screen,
 * plays the video file stored in CacheHelper through a VideoPlayer, and pauses music until the
 * fragment is destroyed. The activity finishes when the video ends, when the player reports an
 * error, or when a battery event reports the charger disconnected. The screen is kept on only
 * between onResume and onPause, and the player is released in onStop once the activity is leaving.
 */
package com.garrilix.mfcdw.charge

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager

import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import com.garrilix.common.app.AppContext
import com.garrilix.common.bean.walk.BatteryChangeEvent
import com.garrilix.mfcdw.databinding.FragmentToolChargeAnimBinding
import com.garrilix.mfcdw.player.music.MusicPlayerManager
import com.garrilix.mfcdw.player.video.VideoCacheConfig
import com.garrilix.mfcdw.player.video.VideoPlayer
import com.garrilix.mfcdw.viewmodel.ToolMainViewModel
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.walk.utils.PowerUtil

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.CacheHelper
import unnamed.LogHelper
import unnamed.ScreenHelper

class ToolChargeAnimFragment : BaseDbFragment<ToolMainViewModel, FragmentToolChargeAnimBinding>(), Player.Listener {

	/**
	 * Obtained when the fragment is constructed, with a cache config of 1024L * 1024 * 1024 =
	 * 1,073,741,824 and 1024L * 1024 * 120 = 125,829,120 bytes. Both are computed in Long, so the
	 * products cannot overflow Int.
	 */
	private val videoPlayer: VideoPlayer = run {
		val mApplication = AppContext.mApp
		VideoPlayer.obtainPlayer(mApplication).apply { setConfig(VideoCacheConfig(mApplication, 1024L * 1024 * 1024, 1024L * 1024 * 120, VideoCacheConfig.obtainCache(mApplication))) }
	}


	private var wasMusicPlaying = false



	private fun startChargeVideo() {
		val videoPath = CacheHelper.getString("KEY_BATTERY_CHARGE_ANIM_FILE", "")
		val voicePath = CacheHelper.getString("BATTERY_CHARGING_CONNECT_VOICE", "")
		val isLoop = CacheHelper.getBoolean("KEY_BATTERY_VIDEO_ISLOOP", true)
		// Looping is on by default. With REPEAT_MODE_OFF the video reaches STATE_ENDED, and
		// onPlaybackStateChanged then closes the screen.
		val repeatMode = if (isLoop) Player.REPEAT_MODE_ONE else Player.REPEAT_MODE_OFF
		if (!TextUtils.isEmpty(videoPath)) {
			videoPlayer.videoSurfaceView = mDatabind.videoSurface
			videoPlayer.repeatMode = repeatMode
			// The listener is added before prepare, so the READY state reached during preparation
			// gets to onPlaybackStateChanged, which reveals the surface.
			videoPlayer.addListener(this@ToolChargeAnimFragment)
			videoPlayer.setVideoUrl(videoPath)
			videoPlayer.prepare()
			videoPlayer.play()
		}
		// The video is muted whenever a connection voice path is stored and plays at full volume
		// when that path is empty. This line runs even when no video was started.
		videoPlayer.volume = if (TextUtils.isEmpty(voicePath)) 1f else 0f
	}



	override fun initView(savedInstanceState: Bundle?) {
		// 锁屏上显示 解锁锁屏
		mActivity.window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED)
		mActivity.window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD)
		mActivity.window.setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED)
		ScreenHelper.setFullScreen(mActivity)
		startChargeVideo()
		// Records whether music was requested before pausing it; onDestroy resumes music only when
		// this was true.
		wasMusicPlaying = MusicPlayerManager.player.isPlayRequested()
		MusicPlayerManager.pause()
	}

	/**
	 * MAIN_ORDERED queues delivery on the main thread, so finish is always called there. Null
	 * events, events after destruction and events without isBatteryChanging are ignored.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
	fun onBatteryChangeEvent(event: BatteryChangeEvent?) {
		LogHelper.log("BatteryChanging", "onBatteryChangeEvent ---- ")
		if (event != null && !isFragmentDestroyed() && event.isBatteryChanging) {
			LogHelper.log("BatteryChanging","getStatus=="+event.status+"PowerUtil.getLevel=="+PowerUtil.getLevel(mActivity))

			if (event.status != BatteryReceiver.CONNECTED) {
				// Closes the screen once the charger is disconnected (status 5, see BatteryReceiver); the
				// guard keeps finish from being called on an activity already going away.
				if (event.status == BatteryReceiver.DISCONNECTED && !(mActivity.isDestroyed || mActivity.isFinishing)) {
					mActivity.finish()
				}
			}
		}
	}


	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Registering here pairs with unregister in onDestroy, so battery events arrive for the
		// whole fragment lifetime, not just while it is visible.
		EventBus.getDefault().register(this)
	}

	override fun onDestroy() {
		super.onDestroy()
		EventBus.getDefault().unregister(this)

		if (wasMusicPlaying) {
			MusicPlayerManager.startPlayback()
		}
	}

	//取消屏幕常亮
	override fun onPause() {
		super.onPause()
		// The flag is cleared on pause and added again in onResume, so the screen stays on only
		// while this screen is in front.
		mActivity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
	}

	override fun onPlaybackStateChanged(state: Int) {
		super.onPlaybackStateChanged(state)
		when (state) {
			Player.STATE_READY -> {//准备就绪
				mDatabind.videoSurface.visibility = View.VISIBLE
			}
			Player.STATE_ENDED -> {//播放结束
				mActivity.finish()
			}
		}
	}

	override fun onPlayerError(error: ExoPlaybackException) {
		super.onPlayerError(error)
		mActivity.finish()
	}

	//屏幕常亮
	override fun onResume() {
		super.onResume()
		mActivity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
	}


	//释放播放器
	override fun onStop() {
		super.onStop()
		// Releases only when the activity is leaving or being recreated, so a plain stop such as
		// screen-off keeps the player for resuming.
		if (mActivity.isFinishing || mActivity.isDestroyed || mActivity.isChangingConfigurations) {
			videoPlayer.release()
		}
	}

	override fun onDestroyView() {
		super.onDestroyView()
	}


}
