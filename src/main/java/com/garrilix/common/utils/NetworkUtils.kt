/*
 * Checks whether the device has a connected network, using the application context.
 */
package com.garrilix.common.utils

import android.content.Context
import android.net.ConnectivityManager
import com.garrilix.common.app.AppContext

object NetworkUtils {
    /** Whether the device has a connected network. */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun isNetworkAvailable(): Boolean {
        val manager = AppContext.context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        // This is also false when there is no service or no active network.
        return manager?.activeNetworkInfo?.isConnected == true
    }
}
