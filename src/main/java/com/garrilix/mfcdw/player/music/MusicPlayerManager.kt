/*
 * Keeps one app-wide music player and a floating bar view that follows the user from activity to
 * activity. attachToActivity must run before the bar can appear. Its first call inflates the bar,
 * wires the play/pause, next and open-screen clicks, and subscribes for the whole process to the
 * player's playing and completed states. Later calls only move the bar to the new activity.
 * Playing-state changes refresh the bar's title, cover and icon, and each completion asks the
 * MusicInfoProvider for a next track through tryAutoPlay.
 */
package com.garrilix.mfcdw.player.music

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.google.android.exoplayer2.Player
import com.garrilix.common.app.AppContext
import com.garrilix.common.model.callshow.SoundTypeListBean
import com.garrilix.common.utils.ClickUtils
import com.garrilix.mfcdw.R
import com.garrilix.mfcdw.ui.fragment.ToolMusicPlayFragment
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import unnamed.ImageLoader
import unnamed.ResourceIds
import com.garrilix.common.utils.ToastUtils
import java.lang.ref.WeakReference

/**
 * 音乐的播放管理
 */
@SuppressLint("StaticFieldLeak")
object MusicPlayerManager : Player.Listener {
    /**
     * Inflated once in attachToActivity and reused for every later activity; it stays null until
     * then, so showBar does nothing before the first attach.
     */
    private var barView: View? = null
    /**
     * Non-null means the bar and its observers are already set up. Its activityRef is the only
     * activity reference kept, held weakly, and is used for toasts and for opening the player
     * screen.
     */
    private var musicBar: MusicBarController? = null
    val player = ExoMusicPlayer()
    /**
     * Holds the raw list item; only the MusicData built from it in play reaches the player.
     */
    var currentTrack: SoundTypeListBean.Result.Data.Data_2? = null
        private set
    /**
     * Supplies next and fallback tracks; while it is null, tryAutoPlay and tryStartPlayback return
     * false.
     */
    var musicInfoProvider: MusicInfoProvider? = null
    private fun updateBar(
        barTv: TextView,
        barIv: ImageView,
        barPlayIv: ImageView,
        state: Boolean?,
    ) {
        val musicData = musicData
        // Title and cover reload only when the shown name differs, so repeated state emissions for
        // the same track don't refetch the image. Null music leaves the old title in place.
        if (musicData != null && musicData.musicName != barTv.text.toString()) {
            barTv.text = musicData.musicName
            ImageLoader.loadImage(
                barIv.context, musicData.imageUrl, barIv,
                placeholder = ResourceIds.getPlaceholder(19)
            )
        }
        // Both null and false show the play icon. Only true reveals the bar, and pausing never
        // hides it.
        if (state == true) {
            barPlayIv.setImageResource(R.mipmap.icon_music_pause)
        } else {
            barPlayIv.setImageResource(R.mipmap.icon_music_play)
        }
        if (state == true) {
            showBar()
        }
    }

    private fun onPlayPauseClick(view: View) {
        if (isPlaying) {
            pause()
        } else {
            startPlayback()
        }
    }

    /**
     * The emitted value isn't read, so every completedState emission asks the provider for a next
     * track.
     */
    private fun onPlayingStateChanged(isFinished: Boolean?) {
        tryAutoPlay()
    }

    private fun onNextClick(view: View) {
        // The toast shows only when no track came back and getShouldAutoPlay is false, or when
        // there is no provider.
        if (!tryAutoPlay()) {
            musicBar?.activityRef?.get()?.let { ToastUtils.show(it, "已经是最后一首了") }
        }
    }

    private fun onBarClick(view: View) {
        if (ClickUtils.isClickAllowed()) {
            musicBar?.activityRef?.get()?.let {
                BaseReplaceFragmentActivity.start(
                    ToolMusicPlayFragment(),
                    it
                )
            }
        }
    }

    /**
     * Callers that want sound right away follow this with startPlayback, as tryAutoPlay and
     * tryStartPlayback do.
     */
    fun play(context: Context, data: SoundTypeListBean.Result.Data.Data_2) {
        val musicData = MusicData(data.title, data.audiourl, data.imgurl)
        currentTrack = data
        player.playMusic(context, musicData)
    }

    fun startPlayback(isLoop: Boolean = false) {
        // Loop is set only when asked for; a loop or sleep mode that the user chose stays.
        if (isLoop && !player.isLoopMode()) {
            player.setPlayMode(ExoMusicPlayer.MusicPlayMode.Loop)
        }
        // Compared in whole seconds: at 185,300 ms of 185,900 ms both give 185, so a finished or
        // nearly finished track restarts from 0.
        if (currentPosition / 1000 == duration / 1000) {
            player.seekTo(0)
        }
        // The bar shows once the playing state fills its title and cover (updateBar), never empty before that.
        player.play()
    }

    /**
     * Synchronized on the object itself, so this getter and the duration and isPlaying getters
     * share one lock.
     */
    @get:Synchronized
    val currentPosition: Long
        get() = player.getCurrentPosition()

    fun showBar() {
        val view = barView ?: return
        // Only a bar without a parent is handed to attachBar, which keeps it from being attached
        // twice.
        if (view.parent == null) {
            musicBar?.attachBar(view, true)
        }
    }

    @get:Synchronized
    val duration: Long
        get() = player.getDuration()

    /**
     * Clamps the seek into 0..duration: with a duration of 185,000, a seek of 200,000 goes to
     * 185,000 and a seek of -50 goes to 0.
     */
    fun seekTo(seek: Long) {
        var position = seek
        val max = duration
        if (position > max) {
            position = max
        }
        if (position < 0) {
            position = 0
        }
        player.seekTo(position)
    }

    fun pause() {
        player.pause()
    }

    fun attachToActivity(activity: Activity) {
        val bar = musicBar
        if (bar != null) {
            bar.activityRef = WeakReference(activity)
            // The bar leaves the activity it was on (a recreated one is gone) and shows on this one.
            (barView?.parent as? ViewGroup)?.removeView(barView)
            if (isPlaying) showBar()
            return
        }
        // Only the first setup sets PlayOnce; later attaches keep whatever mode was set since.
        player.setPlayMode(ExoMusicPlayer.MusicPlayMode.PlayOnce)
        val musicBarController = MusicBarController(activity)
        musicBar = musicBarController
        // The decor view is used only to build layout params (attachToRoot is false); showBar
        // attaches the view later.
        val barView = LayoutInflater.from(AppContext.mApp).inflate(
            R.layout.component_music_bar, activity.window.decorView as ViewGroup, false
        )
        val barLay: ViewGroup = barView.findViewById(R.id.barLay)
        val barIv: ImageView = barView.findViewById(R.id.barIv)
        val barTv: TextView = barView.findViewById(R.id.barTv)
        val barNextIv: ImageView = barView.findViewById(R.id.barNextIv)
        val barPlayIv: ImageView = barView.findViewById(R.id.barPlayIv)

        barLay.setOnClickListener { onBarClick(it) }
        barNextIv.setOnClickListener { onNextClick(it) }
        barPlayIv.setOnClickListener { onPlayPauseClick(it) }
        setBarView(barView)

        // observeForever has no owner, so these observers last as long as the process. Setup runs
        // only once, so each is registered once.
        player.playingState.observeForever { playingState -> updateBar(barTv, barIv, barPlayIv, playingState) }
        player.completedState.observeForever { completedState -> onPlayingStateChanged(completedState) }

        if (player.isPlaying()) {
            showBar()
        }
    }

    @get:Synchronized
    val isPlaying: Boolean
        get() = player.isPlaying()

    /**
     * Returns true when the provider gave a track and it was started; otherwise returns
     * getShouldAutoPlay, or false when there is no provider.
     */
    fun tryAutoPlay(): Boolean {
        val track = musicInfoProvider?.getTrack()
        return if (track != null) {
            play(AppContext.mApp, track)
            startPlayback()
            true
        } else {
            musicInfoProvider?.getShouldAutoPlay() ?: false
        }
    }

    /**
     * Works like tryAutoPlay but takes getFallbackTrack, and returns false whenever there is no
     * fallback track.
     */
    fun tryStartPlayback(): Boolean {
        val track = musicInfoProvider?.getFallbackTrack()
        return if (track != null) {
            play(AppContext.mApp, track)
            startPlayback()
            true
        } else {
            false
        }
    }

    val musicData: MusicData?
        get() = player.getCurrentMusic()

    fun setBarView(view: View) {
        this.barView = view
    }

    /**
     * getShouldAutoPlay defaults to false, so a provider that doesn't override it gets the
     * last-track toast whenever getTrack returns null.
     */
    interface MusicInfoProvider {
        fun getTrack(): SoundTypeListBean.Result.Data.Data_2?
        fun getFallbackTrack(): SoundTypeListBean.Result.Data.Data_2?
        fun getShouldAutoPlay(): Boolean = false
    }
}
