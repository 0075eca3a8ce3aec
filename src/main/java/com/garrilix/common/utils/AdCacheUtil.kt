package com.garrilix.common.utils

import unnamed.CacheHelper
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Which ads have been shown today: an ad type is "unlocked" (not shown again) once its cache key holds today's date.
 * Type 7 is the quiz's life ad (key KEY_CP_AD_LIFE).
 */
object AdCacheUtil {
    private val keys = mapOf(7 to "KEY_CP_AD_LIFE")

    @JvmStatic
    fun isUnlocked(type: Int): Boolean = keys[type]?.let { CacheHelper.getString(it) == getToday() } ?: false

    @JvmStatic
    fun getToday(): String = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
}
