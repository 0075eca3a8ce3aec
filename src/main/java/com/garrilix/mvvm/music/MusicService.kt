/*
 * Plays audio from a URL in a service that is both started and bound. The binder returned from
 * onBind exposes play, pause, playing state and a listener slot, all acting on the one MediaPlayer
 * created in onCreate. The connection class stores the received binder in MusicController.binder,
 * and onDestroy releases the player and clears that shared reference.
 */
package com.garrilix.mvvm.music

import android.app.Service
import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.media.MediaPlayer
import android.os.Binder
import android.os.IBinder

/**
 * 播放服务
 */
class MusicService : Service() {
    private var mediaPlayer: MediaPlayer? = null
    private var binder: MusicBinder? = null
    private var listener: PlaybackListener? = null

    override fun onBind(intent: Intent): IBinder? {
        return binder
    }

    override fun onCreate() {
        super.onCreate()
        mediaPlayer = MediaPlayer()
        binder = MusicBinder()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (mediaPlayer != null) {
            mediaPlayer?.stop()
            mediaPlayer?.release()
            mediaPlayer = null
            MusicController.binder = null
        }
    }


    /**
     * Resets the player so a new URL replaces whatever was loaded, then prepares asynchronously,
     * so playback starts only in the prepared callback. Exceptions from reset or setDataSource are
     * printed and swallowed, so the listener hears nothing of them.
     */
    private fun playUrl(songUrl: String, loop: Boolean) {
        try {
            val player: MediaPlayer? = mediaPlayer
            if (player != null) {
                player.reset()
                player.setDataSource(songUrl)
                player.setLooping(loop)
                player.prepareAsync()
                player.setOnPreparedListener {
                    player.start()
                }
                mediaPlayer?.setOnErrorListener { _, _, _ ->
                    listener?.onError()
                    // Returning false marks the error unhandled, so MediaPlayer then also calls
                    // the completion listener, which fires onFinish.
                    false
                }
                player.setOnCompletionListener {
                    listener?.onFinish()
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    inner class MusicBinder : Binder() {
        val isPlaying: Boolean
            get() = mediaPlayer?.isPlaying ?: false

        fun pause() {
            mediaPlayer?.pause()
        }

        fun setListener(listener: PlaybackListener?) {
            this@MusicService.listener = listener
        }

        fun play(songUrl: String,loop: Boolean= false) {
            playUrl(songUrl,loop)
        }
    }

    inner class MusicServiceConnection : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            MusicController.binder = service as MusicBinder
        }

        override fun onServiceDisconnected(name: ComponentName) {

        }
    }
}
