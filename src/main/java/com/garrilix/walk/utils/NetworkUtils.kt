/*
 * Asks the system ConnectivityManager whether a connected network exists.
 */
package com.garrilix.walk.utils

import android.content.Context
import android.net.ConnectivityManager

object NetworkUtils {
    /** True while the device has a connected network. */
    @JvmStatic
    fun isNetworkAvailable(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // activeNetworkInfo is null with no network, and comparing with true turns that into
        // false.
        @Suppress("DEPRECATION")
        return manager.activeNetworkInfo?.isConnected == true
    }
}
