/*
 * Room database of setting entities; getSettingDao caches the generated DAO in a lazy, so every
 * call returns one instance.
 */
package com.garrilix.mvvm.room.database

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(entities = [SettingEntity::class], version = 1, exportSchema = false)
abstract class SettingDatabase : RoomDatabase() {
    private val lazy = kotlin.lazy { settingDao() }
    abstract fun settingDao(): SettingDao

    fun getSettingDao(): SettingDao {
        return lazy.value
    }
}
