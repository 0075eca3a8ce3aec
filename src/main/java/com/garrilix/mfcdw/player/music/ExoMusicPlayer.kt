/*
 * Plays one music track at a time on a VideoPlayer and adds play modes, a sleep timer and error
 * recovery on top. playMusic loads and prepares a track, while play and pause start or stop it and
 * record whether playback was requested. The Player.Listener callbacks drive the rest:
 * onIsPlayingChanged runs the countdown for timed modes, onPlaybackStateChanged handles track end,
 * and onPlayerError swaps in a new player. State is published through LiveData setValue, so these
 * paths must run on the main thread.
 */
package com.garrilix.mfcdw.player.music

import android.annotation.SuppressLint
import android.content.Context
import android.widget.Toast

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Player.REPEAT_MODE_OFF
import com.google.android.exoplayer2.Player.REPEAT_MODE_ONE
import com.garrilix.common.app.AppContext
import com.garrilix.common.utils.CountDownTimer
import com.garrilix.mfcdw.player.music.ExoMusicPlayer.MusicPlayMode.*
import com.garrilix.mfcdw.player.video.VideoPlayer

class ExoMusicPlayer : Player.Listener {

    enum class MusicPlayMode(val value: String) {
        Default("默认"), PlayOnce("播放一次"), Loop("循环播放"), Play30Min("30分钟"), Play60Min("60分钟"), Play90Min("90分钟")
    }

    private val maxRetry = 5
    private var retryCount = 0

    /**
     * Assigning a new non-null player registers this class as its listener and applies the current
     * loop setting. Reassigning the same instance adds nothing, and null just clears the field.
     */
    @SuppressLint("StaticFieldLeak")
    private var player: VideoPlayer? = null
        set(value) {
            if (value != null && field != value) {
                value.addListener(this)
                value.repeatMode =
                    if (isLoopMode()) REPEAT_MODE_ONE else REPEAT_MODE_OFF
            }
            field = value
        }

    init {
        player?.playbackState
    }

    private var currentMusic: MusicData? = null
    private var playRequested = false

    private var sleepTimer: CountDownTimer? = null

    /**
     * Holds the remaining sleep-timer time, updated on every tick, so a paused timed mode resumes
     * from where it stopped rather than from the full duration.
     */
    @Volatile
    private var pendingTimerMs = 0L

    private var playMode = Default

    private val isPlayingLive = MutableLiveData(false)
    val playingState: LiveData<Boolean> = isPlayingLive

    private val playModeLive = MutableLiveData(playMode)

    private val completedLive = MutableLiveData(false)
    val completedState:LiveData<Boolean> = completedLive


    @Synchronized
    fun isPlaying(): Boolean {
        return player?.isPlaying ?: false
    }


    @Synchronized
    fun getCurrentPosition(): Long {
        return player?.currentPosition ?: 0L
    }


    /**
     * A track equal to the current one is ignored, and a new one is only loaded and prepared.
     * Nothing plays until play is called.
     */
    fun playMusic(context: Context, data: MusicData) {
        if (data == currentMusic) {
            return
        }
        if (player == null) {
            player = VideoPlayer.obtainPlayer(context.applicationContext)
        }
        if (data != currentMusic) {
            currentMusic = data
            retryCount = 0
            player?.setVideoUrl(data.musicUrl)
        }
        if (!isReady()) {
            player?.prepare()
        }
    }

    fun getCurrentMusic() = currentMusic

    fun isLoopMode() = playMode != Default && playMode != PlayOnce

    /**
     * Cancelling the timer and zeroing pendingTimerMs makes a new timed mode count its full
     * length. Calling onIsPlayingChanged then starts that timer at once if music is already
     * playing.
     */
    fun setPlayMode(value: MusicPlayMode) {
        when (value) {
            Default, PlayOnce -> player?.repeatMode = REPEAT_MODE_OFF
            Loop, Play30Min,Play60Min,Play90Min -> player?.repeatMode = REPEAT_MODE_ONE
        }
        pendingTimerMs = 0L
        sleepTimer?.cancel()
        sleepTimer = null
        playMode = value
        onIsPlayingChanged(isPlaying())
        playModeLive.value = playMode
    }

    private fun getModeDurationMs() = when (playMode) {
        // For example, Play30Min gives 30 * 60 * 1000 = 1,800,000 ms. All other modes give 0,
        // which means no timer.
        Play30Min -> 30 * 60 * 1000L
        Play60Min -> 1000L * 60 * 60
        Play90Min -> 1000L * 60 * 90
        else -> 0L
    }


    override fun onIsPlayingChanged(isPlaying: Boolean) {
        super.onIsPlayingChanged(isPlaying)
        val millis = getModeDurationMs()
        if (isPlaying && millis > 0L) {
            // Example: if Play30Min is paused after 10 minutes, pendingTimerMs is left at about
            // 1,200,000, so the next start counts down 1,200,000 ms instead of 1,800,000.
            val duration = if (pendingTimerMs > 0) pendingTimerMs else millis
            sleepTimer = CountDownTimer(duration, 1000).apply {
                setOnTickListener { totalMs, elapsedMs ->
                    setPendingTimerMs(totalMs - elapsedMs)
                }
                setOnStateChangeListener { status ->
                    when (status) {
                        // The end of the timer: playback pauses and the mode resets to Default.
                        CountDownTimer.FINISHED -> {
                            pause()
                            setPlayMode(Default)
                        }
                    }
                }
            }
            sleepTimer?.start()
        } else {
            sleepTimer?.cancel()
        }
        isPlayingLive.value = isPlaying
    }



    fun seekTo(position: Long) {
        player?.seekTo(position)
    }

    fun play() {
        if (!isReady()) {
            player?.prepare()
        }
        player?.play()
        // playRequested records intent, not actual playback. recoverPlayer resumes playback only
        // when it is true.
        playRequested = true
    }


    fun isPlayRequested() = playRequested

    @Synchronized
    fun getDuration(): Long {
        return player?.duration ?: 0
    }

    fun pause() {
        player?.pause()
        playRequested = false
    }

    fun setPendingTimerMs(pendingTimerMs: Long) {
        this.pendingTimerMs = pendingTimerMs
    }


    override fun onPlaybackStateChanged(playbackState: Int) {
        super.onPlaybackStateChanged(playbackState)
        if (playbackState == Player.STATE_ENDED) {
            // Loop modes restart the track themselves. Other modes pause and mark completion
            // through completedState.
            if (!isLoopMode()) {
                pause()
                completedLive.value = true
            } else {
                player?.play()
            }
        } else if (playbackState == Player.STATE_READY) {
            // A track that loads again ends the run of failed attempts.
            retryCount = 0
        }
    }

    override fun onPlayerError(error: ExoPlaybackException) {
        super.onPlayerError(error)
        recoverPlayer()
    }

    private fun recoverPlayer() {
        player?.also {
            it.release()
        }
        player = VideoPlayer.obtainPlayer(AppContext.mApp)
        currentMusic?.also {
            player?.setVideoUrl(it.musicUrl)
            // After five failed attempts in a row, retrying stops and a toast is shown.
            if (++retryCount <= maxRetry) {
                // On the second attempt in a row, VideoPlayer.reset is called before preparing. A
                // new track from playMusic or a READY state sets retryCount back to 0.
                if (retryCount == 2) {
                    VideoPlayer.reset()
                }
                // The replacement player is prepared and played only when playback had been
                // requested; otherwise it just holds the track URL.
                if (currentMusic != null && playRequested) {
                    player?.prepare()
                    player?.play()
                }
            } else {
                Toast.makeText(AppContext.mApp, "音乐播放失败", Toast.LENGTH_SHORT).show()
            }
        }
    }

    fun isReady(): Boolean {
        return player?.playbackState == Player.STATE_READY
    }

}
