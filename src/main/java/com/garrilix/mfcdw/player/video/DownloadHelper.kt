package com.garrilix.mfcdw.player.video

import android.content.Context
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import java.util.concurrent.Executors

/**
 * The app's one ExoPlayer download manager: it downloads videos into the shared video cache, where players find them.
 * ExoPlayer's manager starts with its downloads paused; this one runs them.
 */
object DownloadHelper {
    private var manager: DownloadManager? = null

    @JvmStatic
    @Synchronized
    fun getDownloadManager(context: Context): DownloadManager = manager ?: DownloadManager(
        context.applicationContext,
        VideoCacheConfig.obtainDatabaseProvider(context),
        VideoCacheConfig.obtainCache(context),
        DefaultHttpDataSource.Factory(),
        Executors.newFixedThreadPool(2)
    ).also { it.resumeDownloads(); manager = it }
}
