/*
 * Room database of download entities; getMusicDao caches the generated DAO in a lazy, so every
 * call returns one instance.
 */
package com.garrilix.mvvm.room.database

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(
    entities = [DownloadEntity::class],
    version = 1,
    exportSchema = false
)
abstract class DownloadDatabase : RoomDatabase() {
    private val lazy = kotlin.lazy { musicDao() }

    abstract fun musicDao(): MusicDao

    fun getMusicDao(): MusicDao {
        return lazy.value
    }
}
