/*
 * Drives playback for one list item, identified by config.index, using a pooled VideoPlayer that
 * it holds only while ListControl reports the item as active. It follows three inputs: the owner's
 * lifecycle (resume requests play, pause pauses, destroy releases), activeIndex, which gives or
 * takes the player, and visibleIndex, which prepares the item when it reaches its slot.
 * requestPlay claims currentIndex and posts a delayed prepare message on a main-thread Handler.
 * That message plays the item and publishes it as activeIndex, and the first isPlaying after the
 * request schedules notifyAutoPlay. Player errors release the player and retry.
 */
package com.garrilix.mfcdw.player.video

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.TextureView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import unnamed.LogHelper

/**
 * 视频播放控制,使用LifecycleEventObserver.
 * 一个ListVideoPlayer只启动一个videoPlayer来播放
 *    @param mLifecycleOwner
 *    @param listControl
 *    @param config
 *
 */
class ListVideoPlayer(
    private val mLifecycleOwner: LifecycleOwner,
    private val listControl: ListControl,
    private val config: VideoPlayerConfig
) : LifecycleEventObserver, Player.Listener, Handler.Callback {

    private val tag = ListVideoPlayer::class.java.simpleName

    /**
     * Message codes for the delayed prepare-and-play step and the auto-play step; pause removes
     * both.
     */
    private val prepareWhat = 10011
    private val autoPlayWhat = 10022
    /**
     * The handler runs on the main looper with this class as its callback, so every delayed step
     * runs in handleMessage on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper(), this)

    private val maxRetryCount = 5
    private var retryCount = 0

    //是否请求播放
    private var playRequested = false

    /**
     * Change this only through switchPlayer, so that listeners move with it and the old player is
     * released.
     */
    var videoPlayer: VideoPlayer? = null
        private set

    /**
     * Kept as a field so the same instance can be removed when the item stops being active.
     */
    private val positionObserver = Observer<Int> {
        onVisibleIndexChanged(it)
    }

    init {
        // Lifecycle registration is skipped for an owner that is already destroyed.
        if (mLifecycleOwner.lifecycle.currentState != Lifecycle.State.DESTROYED) {
            mLifecycleOwner.lifecycle.addObserver(this)
        }
        listControl.activeIndex.observe(mLifecycleOwner, Observer {
            onActiveIndexChanged(it)
        })
    }

    private fun logState(state: String) {
        LogHelper.log(
            tag,
            listControl.currentIndex.toString() + "/"
                    + config.index + " " + config.url + " " + videoPlayer + " " + state
        )
    }

    fun release() {
        switchPlayer(null)
    }

    private fun onActiveIndexChanged(activeIndex: Int?) {
        // The emitted value is ignored; listControl.isActiveIndex decides. LiveData accepts the
        // same observer and owner again without adding it twice.
        if (isActive()) { // if need to create play when scroll ui
            if (videoPlayer == null) {
                switchPlayer(VideoPlayer.obtainPlayer(globalContext))
            }
            listControl.visibleIndex.observe(mLifecycleOwner, positionObserver)
        } else { // if need to remove play when scroll ui
            switchPlayer(null)
            listControl.visibleIndex.removeObserver(positionObserver)
        }
    }

    private fun onVisibleIndexChanged(listPosition: Int?) {
        // visibleIndex is relative to currentIndex: with currentIndex 4 and config.index 5, this
        // item reacts when 1 is posted.
        if (listPosition == config.index - listControl.currentIndex) {
            if (videoPlayer == null) {
                switchPlayer(VideoPlayer.obtainPlayer(globalContext))
            }

            // An inactive item may get a player here but is not prepared.
            if (isActive()) {
                if (isReady()) {
                    listControl.notifyReady()
                }else{
                    prepareIfNeeded()
                }

            }
        }
    }

    /**
     * The old player is released before any retry. retryCount is only ever incremented, so after 5
     * failures this instance stays without a player. The second retry also resets VideoPlayer's shared source.
     */
    private fun retryPlay() {
        switchPlayer(null)
        if (listControl.isActiveIndex(config.index)) {
            if (++retryCount > maxRetryCount) return
            if (retryCount == 2) {
                VideoPlayer.reset()
            }
            switchPlayer(VideoPlayer.obtainPlayer(globalContext))
            // Only the current item prepares and plays again; any other item keeps the fresh
            // player unprepared until visibleIndex or a prepare message reaches it.
            if (isCurrent()) {
                prepareIfNeeded()
                prepareAndPlay()
            }
        }
    }

    private fun switchPlayer(newPlayer: VideoPlayer?) {
        // Passing the attached player again, or null twice, does nothing, so release can be called
        // repeatedly.
        if (newPlayer == videoPlayer) return
        videoPlayer?.let { detachPlayer(it) }
        newPlayer?.let { attachListeners(it) }
        videoPlayer = newPlayer
    }

    private fun detachPlayer(player: VideoPlayer) {
        player.removeListener(this)
        config.listeners.forEach(player::removeListener)
        player.release()
    }

    /**
     * Every setting comes from config, so a replacement player after a retry or reactivation gets
     * the same listeners, surface, sound and url. Repeat-all loops the clip.
     */
    private fun attachListeners(player: VideoPlayer) {
        player.addListener(this)
        config.listeners.forEach(player::addListener)
        player.setVideoTextureView(config.textureView)
        player.setRepeatMode(Player.REPEAT_MODE_ALL)
        player.volume = if (config.soundOn) 1F else 0F
        player.setVideoUrl(config.url)
    }

    fun isReady(): Boolean {
        return videoPlayer?.playbackState == Player.STATE_READY
    }

    fun isBuffering(): Boolean {
        return videoPlayer?.playbackState == Player.STATE_BUFFERING
    }

    /**
     * currentIndex is the item that last called requestPlay; isActive is decided separately by
     * listControl.isActiveIndex.
     */
    fun isCurrent(): Boolean {
        return listControl.currentIndex == config.index
    }

    fun isActive(): Boolean {
        return listControl.isActiveIndex(config.index)
    }

    fun pause() {
        // Clearing the flag and the queued messages keeps a paused item from being started later
        // by a message still in the queue.
        playRequested = false
        if (handler.hasMessages(prepareWhat)) {
            handler.removeMessages(prepareWhat)
        }
        if (handler.hasMessages(autoPlayWhat)) {
            handler.removeMessages(autoPlayWhat)
        }
        pausePlayer()
    }

    fun requestPlay() {
        playRequested = true
        listControl.currentIndex = config.index
        // Delay: 0 ms when already READY, 500 ms while listControl is fast scrolling, otherwise
        // 300 ms. A pending prepare message is kept rather than replaced, so repeated calls don't
        // push it back.
        val delay = when {
            isReady() -> 0L
            listControl.isFastScroll -> 500L
            else -> 300L
        }
        if (!handler.hasMessages(prepareWhat)) {
            val message = handler.obtainMessage(prepareWhat)
            message.isAsynchronous = true
            handler.sendMessageDelayed(message, delay)
        }
    }

    private fun pausePlayer() {
        videoPlayer?.pause()
    }

    //准备和播放
    private fun prepareAndPlay() {
        // autoPlay is fixed at true in VideoPlayerConfig, so this branch always runs.
        if (config.autoPlay) {
            if (videoPlayer == null) {
                switchPlayer(VideoPlayer.obtainPlayer(globalContext))
            }
            prepareIfNeeded()
            videoPlayer?.play()
        }
    }

    private fun prepareIfNeeded() {
        // Skipped while READY or BUFFERING, so a load already under way is not prepared again.
        if (!isReady() && !isBuffering()) {
            videoPlayer?.prepare()
        }
    }


    override fun handleMessage(msg: Message): Boolean {
        // Returning false passes the message to the plain Handler's own handleMessage, which does
        // nothing, so nothing starts after destroy.
        if (mLifecycleOwner.lifecycle.currentState == Lifecycle.State.DESTROYED) {
            return false
        }
        if (msg.what == prepareWhat) {
            // Checked again because currentIndex may have moved to another item during the delay.
            if(isCurrent()){
                prepareAndPlay()
                // Setting activeIndex makes every ListVideoPlayer observing it run
                // onActiveIndexChanged again, gaining or dropping players; the guard skips a
                // redundant set.
                if (listControl.activeIndex.value != config.index) {
                    listControl.activeIndex.value = config.index
                }
            }

        } else if (msg.what == autoPlayWhat) {
            if (isCurrent()) {
                listControl.notifyAutoPlay()
            }
        }
        return true
    }

    /**
     * 设置声音
     */
    fun setSoundEnabled(enable: Boolean) {
        // Also stored in config so that a replacement player starts with the same volume.
        videoPlayer?.volume = if (enable) 1F else 0F
        config.soundOn = enable
    }

    /**
     * 添加Listener
     */
    fun addPlayerListener(listener: Player.Listener) {
        videoPlayer?.addListener(listener)
        // Kept in config so it is added again to each later player.
        config.listeners.add(listener)
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        super.onIsPlayingChanged(isPlaying)
        // Only the first start after requestPlay schedules auto-play, because the flag clears
        // here. No auto-play is queued while a prepare message is still pending.
        if (isPlaying && playRequested) {
            playRequested = false
            if (!handler.hasMessages(prepareWhat)) {
                val message = handler.obtainMessage(autoPlayWhat)
                message.isAsynchronous = true
                handler.sendMessageDelayed(
                    message,
                    listControl.autoPlayDelay
                )
            }
        }
    }

    /**
     * 监听播放状态
     */
    override fun onPlaybackStateChanged(playbackState: Int) {
        super.onPlaybackStateChanged(playbackState)
        when (playbackState) {
            Player.STATE_IDLE -> {
                logState("初始化")
            }
            Player.STATE_BUFFERING -> {
                if (isCurrent()) logState("正在加载数据") else logState("正在预加载数据")
            }
            Player.STATE_READY -> {
                logState("加载完成准备播放")
                // READY is reported to listControl only while the item is active, the same check
                // onVisibleIndexChanged uses.
                if (isActive()) {
                    listControl.notifyReady()
                }
            }
            Player.STATE_ENDED -> {
                logState("结束")
            }
        }
    }

    override fun onPlayerError(error: ExoPlaybackException) {
        super.onPlayerError(error)
        // The retry runs before the log line, so the logged player is the replacement or null.
        retryPlay()
        LogHelper.e(
            tag, this.toString() + " " + config.index + " " + config.url + " " + videoPlayer +
                    " onPlayerError " + error.message
        )

    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                requestPlay()
            }
            Lifecycle.Event.ON_PAUSE -> {
               pause()
            }
            Lifecycle.Event.ON_DESTROY -> {
                release()
            }
            else -> {
            }
        }
    }

    /**
     * Per-item settings that outlive any one VideoPlayer; soundOn and listeners can change and are
     * applied again on each attach.
     */
    class VideoPlayerConfig(
        val index: Int,
        val textureView: TextureView?,
        val url: String
    ) {
        var soundOn = true
        val listeners = ArrayList<Player.Listener>()
        val autoPlay = true
    }
}
