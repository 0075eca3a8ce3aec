/*
 * Stores one drink and reads it back, using the time taken just before the insert as the lower
 * bound, so exactly that row is expected. runBlocking on the IO dispatcher runs the Room calls off
 * the main thread while the test waits.
 */
package com.garrilix.mvvm.room

import com.garrilix.mvvm.room.database.WaterEntity
import com.garrilix.mvvm.room.manager.DatabaseManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DatabaseManagerTest {
    @Test
    fun drinkInsertedAsTheWaterScreenDoesReadsBack() {
        val start = System.currentTimeMillis()
        val rows = runBlocking(Dispatchers.IO) {
            DatabaseManager.getDatabase().getWaterDao().insert(WaterEntity(drinkType = "牛奶", drinkWater = "250"))
            DatabaseManager.getDatabase().getWaterDao().listSince(start)
        }
        assertEquals(listOf("牛奶" to "250"), rows.map { it.drinkType to it.drinkWater })
    }
}
