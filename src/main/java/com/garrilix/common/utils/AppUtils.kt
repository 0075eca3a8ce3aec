package com.garrilix.common.utils

import android.content.pm.PackageInfo
import androidx.core.content.pm.PackageInfoCompat
import com.garrilix.common.app.AppContext

object AppUtils {
    /** This app's version code. */
    @JvmStatic
    fun getVersionCode(): Int {
        val context = AppContext.context
        val info: PackageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        return PackageInfoCompat.getLongVersionCode(info).toInt()
    }
}
