/*
 * Helpers that check, launch or version packages through the application context's PackageManager.
 */
package com.garrilix.common.utils

import android.content.pm.PackageManager
import androidx.core.content.pm.PackageInfoCompat
import com.garrilix.common.app.AppContext
import unnamed.StatHelper

object AppUtils {
    @JvmStatic
    fun isInstalled(packageName: String): Boolean = try {
        AppContext.context.packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    /** Opens the installed app, and counts the open for the recommendation [appId]. */
    @JvmStatic
    fun openApp(packageName: String, appId: Int) {
        val context = AppContext.context
        // A package with no launchable activity, or none installed, returns here before anything
        // is counted.
        val intent = context.packageManager.getLaunchIntentForPackage(packageName) ?: return
        StatHelper.getInstance().onEvent(context, "jump_app_open", appId.toString())
        // NEW_TASK is needed because the application context is not an activity.
        context.startActivity(intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /** This app's version code. */
    @JvmStatic
    fun getVersionCode(): Int {
        val context = AppContext.context
        // The long version code is narrowed to Int with toInt.
        return PackageInfoCompat.getLongVersionCode(context.packageManager.getPackageInfo(context.packageName, 0)).toInt()
    }
}
