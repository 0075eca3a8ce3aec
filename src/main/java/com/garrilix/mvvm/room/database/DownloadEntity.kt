package com.garrilix.mvvm.room.database

import androidx.room.Dao
import androidx.room.Entity
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

/**
 * One local record of a sound: [type] 1 = downloaded, 2 = played. A sound has at most one record of each type;
 * recording it again only moves its [time] forward. [json] is the sound item as the server sent it.
 */
@Entity(tableName = "sound_record", primaryKeys = ["soundId", "type"])
data class DownloadEntity(
    val soundId: String,
    val type: Int,
    val json: String,
    val time: Long = System.currentTimeMillis()
)

@Dao
interface MusicDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entity: DownloadEntity)

    @Query("SELECT COUNT(*) FROM sound_record WHERE soundId = :soundId AND type = :type")
    fun count(soundId: String, type: Int): Int

    /** The records of one type, newest first. */
    @Query("SELECT * FROM sound_record WHERE type = :type ORDER BY time DESC")
    fun listByType(type: Int): List<DownloadEntity>
}
