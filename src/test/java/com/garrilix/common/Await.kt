package com.garrilix.common

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/** Lets the main looper run until [value] gives something, at most 10 s. */
fun <T> await(value: () -> T?): T {
    val end = System.currentTimeMillis() + 10_000
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        value()?.let { return it }
        check(System.currentTimeMillis() < end) { "no answer" }
        Thread.sleep(10)
    }
}
