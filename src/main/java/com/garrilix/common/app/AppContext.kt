package com.garrilix.common.app

import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo

/**
 * The application: it keeps itself where the modules reach it.
 */
class AppContext : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        com.garrilix.mfcdw.charge.BatteryReceiver().register(this)
    }

    companion object {
        @JvmStatic
        lateinit var instance: AppContext

        val mApp: Application get() = instance

        val context: Context get() = instance

        /** Set before the user leaves for another app (payment binding, captcha), read when the app comes back. */
        var returningFromOtherApp = false

        /** Membership is sold by the billing service, which is not part of this build: nobody is a member here. */
        @JvmStatic
        fun isVip(): Boolean = false

        @JvmStatic
        fun isMember(): Boolean = false

        @JvmStatic
        fun isDebug(): Boolean = (instance.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0

        @JvmStatic
        fun setFlag(flag: Boolean) {
            returningFromOtherApp = flag
        }
    }
}
