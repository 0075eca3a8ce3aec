package com.garrilix.common.bean

import com.google.gson.annotations.SerializedName

/** Whether this device is a target of the ad platform's RTA check. */
class RtaIsTargetBean(val is_target: Boolean = false)

/** The captcha service's verdict, as the server passes it on. */
class YiDunVerifyBean(@SerializedName("result") val isResult: Boolean = false)

/** A config section that the server keeps under [type]: its values by name. */
class BaseRequestModel(val type: String? = null, val data: Map<String, String>? = null)
