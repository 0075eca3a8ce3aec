package com.garrilix.mfcdw.player.video

import android.content.Context
import com.google.android.exoplayer2.database.ExoDatabaseProvider
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import java.io.File

/**
 * How a player caches what it plays: the [cache] (up to [maxCacheSize] bytes) and the largest piece of it in one
 * file ([maxFileSize] bytes).
 */
class VideoCacheConfig(val context: Context, val maxCacheSize: Long, val maxFileSize: Long, val cache: Cache) {

    companion object {
        private const val DEFAULT_MAX_CACHE = 1024L * 1024 * 1024
        private var cache: SimpleCache? = null
        private var databaseProvider: ExoDatabaseProvider? = null

        /** The app's one video cache (ExoPlayer allows one cache per folder), shared by the players and downloads. */
        @JvmStatic
        @Synchronized
        fun obtainCache(context: Context): Cache = cache ?: SimpleCache(
            File(context.applicationContext.cacheDir, "video"),
            LeastRecentlyUsedCacheEvictor(DEFAULT_MAX_CACHE),
            obtainDatabaseProvider(context)
        ).also { cache = it }

        /** The database where the cache and the download index keep their bookkeeping. */
        @JvmStatic
        @Synchronized
        fun obtainDatabaseProvider(context: Context): ExoDatabaseProvider =
            databaseProvider ?: ExoDatabaseProvider(context.applicationContext).also { databaseProvider = it }
    }
}
