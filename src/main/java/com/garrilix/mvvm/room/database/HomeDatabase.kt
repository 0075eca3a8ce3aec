/*
 * Room database of home entities; getHomeDao caches the generated DAO in a lazy, so every call
 * returns one instance.
 */
package com.garrilix.mvvm.room.database

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(entities = [HomeEntity::class], version = 1, exportSchema = false)
abstract class HomeDatabase : RoomDatabase() {
    private val lazy = kotlin.lazy { homeDao() }
    abstract fun homeDao(): HomeDao

    fun getHomeDao(): HomeDao {
        return lazy.value
    }

}
