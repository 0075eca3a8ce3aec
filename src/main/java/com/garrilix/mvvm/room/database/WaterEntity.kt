package com.garrilix.mvvm.room.database

import androidx.room.Dao
import androidx.room.Entity
import androidx.room.Insert
import androidx.room.PrimaryKey
import androidx.room.Query

/** One drink: its type ("水", "牛奶", ...) and amount in ml, as the water screen stores them, and when it was drunk. */
@Entity(tableName = "drink_water")
data class WaterEntity(
    val drinkType: String,
    val drinkWater: String,
    val time: Long = System.currentTimeMillis(),
    @PrimaryKey(autoGenerate = true) val id: Long = 0
)

@Dao
interface WaterDao {
    @Insert
    fun insert(entity: WaterEntity): Long

    /** The drinks from [from] (ms) on, oldest first. */
    @Query("SELECT * FROM drink_water WHERE time >= :from ORDER BY time")
    fun listSince(from: Long): List<WaterEntity>
}
