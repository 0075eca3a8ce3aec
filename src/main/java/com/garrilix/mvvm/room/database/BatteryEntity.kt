package com.garrilix.mvvm.room.database

import androidx.room.Dao
import androidx.room.Entity
import androidx.room.PrimaryKey

/** The table of BatteryDatabase. No screen reads or writes it yet, so it holds only its key. */
@Entity
data class BatteryEntity(@PrimaryKey(autoGenerate = true) val id: Long = 0)

@Dao
interface BatteryDao
