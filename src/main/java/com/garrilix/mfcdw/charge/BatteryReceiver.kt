package com.garrilix.mfcdw.charge

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import com.garrilix.common.bean.walk.BatteryChangeEvent
import org.greenrobot.eventbus.EventBus
import unnamed.CacheHelper

/**
 * Turns the system's power and battery broadcasts into BatteryChangeEvents on the EventBus, with the status codes
 * that their handlers read: [CONNECTED] (also starts the charging animation, when one is set), [DISCONNECTED], and
 * [FULL] once when the battery becomes full.
 */
class BatteryReceiver : BroadcastReceiver() {
    private var lastStatus = BatteryManager.BATTERY_STATUS_UNKNOWN

    fun register(context: Context) {
        context.registerReceiver(this, IntentFilter(Intent.ACTION_POWER_CONNECTED).apply {
            addAction(Intent.ACTION_POWER_DISCONNECTED)
            addAction(Intent.ACTION_BATTERY_CHANGED)
        })
    }

    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            Intent.ACTION_POWER_CONNECTED -> {
                post(CONNECTED)
                if (CacheHelper.getString("KEY_BATTERY_CHARGE_ANIM_FILE").isNotEmpty()) {
                    context.startActivity(Intent(context, ChargeAnimActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                }
            }
            Intent.ACTION_POWER_DISCONNECTED -> post(DISCONNECTED)
            Intent.ACTION_BATTERY_CHANGED -> {
                val status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN)
                if (status == BatteryManager.BATTERY_STATUS_FULL && lastStatus != status) post(FULL)
                lastStatus = status
            }
        }
    }

    private fun post(status: Int) = EventBus.getDefault().post(BatteryChangeEvent(status, true))

    companion object {
        const val FULL = 2
        const val CONNECTED = 4
        const val DISCONNECTED = 5
    }
}
