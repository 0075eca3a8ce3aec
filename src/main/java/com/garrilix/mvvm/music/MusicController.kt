/*
 * Starts the music service and binds to it; once connected, the shared binder field holds the
 * service binder for callers.
 */
package com.garrilix.mvvm.music

import android.content.Context
import android.content.Intent

object MusicController {
    var binder: MusicService.MusicBinder? = null

    fun startAndBind(context: Context?) {
        if (context != null) {
            val intent = Intent(context, MusicService::class.java)
            context.startService(intent)
            context.bindService(
                intent,
                MusicService().MusicServiceConnection(),
                Context.BIND_AUTO_CREATE
            )
        }
    }
}
