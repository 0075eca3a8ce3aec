package com.garrilix.common.utils

import unnamed.LogHelper

/**
 * Opens a screen by its route path. The routes that the wallet names ("/b_walk_feed/...": the withdrawal records and
 * the cash-out screen) belong to the step module's feed, which this app does not hold, so no screen opens for them.
 */
object RouterHelper {
    @JvmStatic
    fun navigation(path: String) {
        LogHelper.log("RouterHelper", "no screen for route $path")
    }
}
