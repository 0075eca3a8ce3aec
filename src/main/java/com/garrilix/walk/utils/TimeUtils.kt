package com.garrilix.walk.utils

object TimeUtils {
    /** A countdown of [ms] milliseconds as "mm:ss", or "HH:mm:ss" from an hour up. */
    @JvmStatic
    fun formatCountdown(ms: Int): String {
        val s = maxOf(0, ms) / 1000
        return if (s >= 3600) String.format("%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60)
        else String.format("%02d:%02d", s / 60, s % 60)
    }
}
