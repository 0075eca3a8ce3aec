/*
 * Room database of battery entities; getBatteryDao caches the generated DAO in a lazy, so every
 * call returns one instance.
 */
package com.garrilix.mvvm.room.database

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(entities = [BatteryEntity::class], version = 1, exportSchema = false)
abstract class BatteryDatabase : RoomDatabase() {
    private val lazy = kotlin.lazy { batteryDao() }
    abstract fun batteryDao(): BatteryDao
    fun getBatteryDao(): BatteryDao {
        return lazy.value
    }
}
