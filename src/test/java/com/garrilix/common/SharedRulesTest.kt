/*
 * Robolectric checks of rules in the common module that other screens depend on: per-key click
 * throttling, EventLiveData leaving out values set before an observer joined, CacheHelper defaults
 * for missing keys, and TimeFormatter.isToday. Each test builds what it needs itself, with no
 * server.
 */
package com.garrilix.common

import android.os.SystemClock
import com.garrilix.common.app.EventLiveData
import com.garrilix.common.utils.ClickUtils
import androidx.appcompat.app.AppCompatActivity
import com.garrilix.mvvm.base.OrderFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowSystemClock
import unnamed.CacheHelper
import unnamed.TimeFormatter
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SharedRulesTest {

    @Test
    fun repeatedTapsWithinTheIntervalAreDropped() {
        // Throttling is kept per key: a second tap on "shared-rules" inside 1200 ms is refused
        // while "other" passes. After exactly 1200 ms on Robolectric's clock the key is allowed
        // again, so the end of the interval counts as passed.
        assertTrue(ClickUtils.isClickAllowed("shared-rules", 1200))
        assertFalse(ClickUtils.isClickAllowed("shared-rules", 1200))
        assertTrue(ClickUtils.isClickAllowed("other", 1200))
        ShadowSystemClock.advanceBy(Duration.ofMillis(1200))
        assertTrue(ClickUtils.isClickAllowed("shared-rules", 1200))
    }

    @Test
    fun eventsReachOnlyObserversThatWereThereWhenSet() {
        val fragment = OrderFragment()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // commitNow adds the fragment at once, so it exists before observeInFragment is called.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val words = EventLiveData<String>()
        words.value = "old"
        val seen = mutableListOf<String>()
        words.observeInFragment(fragment) { seen += it }
        words.value = "new"
        // "old" was set before observing and is not delivered; only "new" is.
        assertEquals(listOf("new"), seen)
    }

    @Test
    fun missingKeysReadAsTheirDefaultsAndDaysAreCalendarDays() {
        // A missing key reads as the given default, or as an empty string when no default is
        // passed.
        assertEquals("1500", CacheHelper.getString("USER_DRINK_WATER", "1500"))
        assertEquals("", CacheHelper.getString("SEARCH_WORD"))
        CacheHelper.put("KEEP_DAY_NUM", 4)
        CacheHelper.put("KEY_BATTERY_VIDEO_ISLOOP", false)
        assertEquals(4, CacheHelper.getInt("KEEP_DAY_NUM"))
        assertFalse(CacheHelper.getBoolean("KEY_BATTERY_VIDEO_ISLOOP", true))

        assertTrue(TimeFormatter.isToday(System.currentTimeMillis()))
        // Twenty-four hours before now, and the epoch (0L), are both on other calendar days.
        assertFalse(TimeFormatter.isToday(System.currentTimeMillis() - 24 * 3600 * 1000L))
        assertFalse(TimeFormatter.isToday(0L))
    }
}
