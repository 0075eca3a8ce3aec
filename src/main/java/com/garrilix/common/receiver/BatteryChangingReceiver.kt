/*
 * Android's power broadcasts only say when the charger is plugged or unplugged, so the starting
 * state is read from the sticky battery intent. The callback must be set before register, or that
 * first value is lost.
 */
package com.garrilix.common.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager

/**
 * Tells its callback whether the phone charges (true) or not: once on register, from the battery's last state, then
 * whenever power is connected or disconnected.
 */
class BatteryChangingReceiver : BroadcastReceiver() {
    private var callback: ((Boolean?) -> Unit)? = null
    private var registered = false

    fun setCallback(callback: (Boolean?) -> Unit) {
        this.callback = callback
    }

    /**
     * The flag keeps a second register from adding the receiver twice.
     */
    fun register(context: Context) {
        if (registered) return
        registered = true
        val filter = IntentFilter(Intent.ACTION_POWER_CONNECTED).apply { addAction(Intent.ACTION_POWER_DISCONNECTED) }
        context.registerReceiver(this, filter)
        // With a null receiver this only returns the last battery broadcast and registers nothing.
        // A full battery counts as charging.
        context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))?.let { battery ->
            val status = battery.getIntExtra(BatteryManager.EXTRA_STATUS, -1)
            callback?.invoke(status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL)
        }
    }

    fun unregister(context: Context) {
        // unregisterReceiver throws for a receiver that is not registered, so a second call must
        // stop here.
        if (!registered) return
        registered = false
        context.unregisterReceiver(this)
    }

    override fun onReceive(context: Context, intent: Intent) {
        // Any other action that arrives, here only a disconnect, reports false.
        callback?.invoke(intent.action == Intent.ACTION_POWER_CONNECTED)
    }
}
