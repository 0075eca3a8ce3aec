package com.garrilix.common

import com.garrilix.common.utils.ClickUtils

/** ClickUtils keeps the last taps from test to test, while each test's clock starts anew: tests forget them first. */
fun forgetClicks() =
    (ClickUtils::class.java.getDeclaredField("lastClicks").apply { isAccessible = true }.get(ClickUtils) as MutableMap<*, *>).clear()
