/*
 * Callbacks the music service raises on playback error and on completion.
 */
package com.garrilix.mvvm.music

interface PlaybackListener {
    fun onError()
    fun onFinish()
}
