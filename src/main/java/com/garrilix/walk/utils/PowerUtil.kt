/*
 * Reads the battery charge from the BatteryManager system service's capacity property, using the
 * activity only to look up the service.
 */
package com.garrilix.walk.utils

import android.app.Activity
import android.content.Context
import android.os.BatteryManager

object PowerUtil {
    /** The battery level in percent. */
    @JvmStatic
    fun getLevel(activity: Activity): Int =
        (activity.getSystemService(Context.BATTERY_SERVICE) as BatteryManager).getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
}
