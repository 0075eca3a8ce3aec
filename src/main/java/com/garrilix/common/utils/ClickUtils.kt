package com.garrilix.common.utils

import android.os.SystemClock

/**
 * Drops repeated taps: a click is allowed when the last allowed click under the same tag is at least intervalMs old.
 */
object ClickUtils {
    private val lastClicks = HashMap<String, Long>()

    @JvmStatic
    @JvmOverloads
    fun isClickAllowed(tag: String = "", intervalMs: Int = 500): Boolean {
        val now = SystemClock.elapsedRealtime()
        val last = lastClicks[tag]
        if (last != null && now - last < intervalMs) return false
        lastClicks[tag] = now
        return true
    }

    /** Ad requests are dropped like repeated taps: at most one every 3 seconds. */
    @JvmStatic
    fun isAdAllowed(): Boolean = isClickAllowed("ad", 3000)
}
