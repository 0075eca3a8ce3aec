/*
 * Room database of water entities; getWaterDao caches the generated DAO in a lazy, so every call
 * returns one instance.
 */
package com.garrilix.mvvm.room.database

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(entities = [WaterEntity::class], version = 1, exportSchema = false)
abstract class WaterDatabase : RoomDatabase() {
    private val lazy = kotlin.lazy { waterDao() }
    abstract fun waterDao(): WaterDao

    fun getWaterDao(): WaterDao {
        return lazy.value
    }

}
