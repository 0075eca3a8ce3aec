package com.garrilix.common.utils

import android.os.Build

/** The phone's maker, whose app store may list an app. */
object RomChecker {
    private fun maker(vararg names: String) = names.any { Build.MANUFACTURER.equals(it, ignoreCase = true) }

    @JvmStatic
    fun isXiaomi() = maker("Xiaomi", "Redmi")

    @JvmStatic
    fun isHuawei() = maker("HUAWEI", "HONOR")

    @JvmStatic
    fun isOppo() = maker("OPPO", "realme", "OnePlus")

    @JvmStatic
    fun isVivo() = maker("vivo")
}
