package com.garrilix.common.bean

/** A newer version of the app: its code, name, notes, whether the update is forced (`is_force` 1), and its APK. */
class UpdateInfoBean(
    val version: Int = 0,
    val versionname: String? = null,
    val message: String? = null,
    @get:JvmName("getIs_force") val is_force: Int = 0,
    val apkurl: String? = null,
)
