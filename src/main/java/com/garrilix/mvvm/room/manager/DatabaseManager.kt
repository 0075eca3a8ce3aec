package com.garrilix.mvvm.room.manager

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import com.garrilix.common.app.AppContext
import com.garrilix.mvvm.room.database.DownloadDatabase
import com.garrilix.mvvm.room.database.WaterDatabase

/** Opens the app's Room databases once per application and hands them out. Queries must run off the main thread. */
object DatabaseManager {
    private val opened = HashMap<Class<*>, Pair<Context, RoomDatabase>>()

    /** The drink-water database. */
    @JvmStatic
    fun getDatabase(): WaterDatabase = open(WaterDatabase::class.java, "water.db")

    /** The local sound records (downloads and plays). */
    @JvmStatic
    fun getDownloadDatabase(): DownloadDatabase = open(DownloadDatabase::class.java, "download.db")

    @Synchronized
    private fun <T : RoomDatabase> open(type: Class<T>, name: String): T {
        val app = AppContext.mApp
        val known = opened[type]
        if (known != null && known.first === app) return type.cast(known.second)!!
        val db = Room.databaseBuilder(app, type, name).build()
        opened[type] = app to db
        return db
    }
}
