package com.garrilix.common.bean.walk

/** Posted on the EventBus when the battery's charging state changes. */
class BatteryChangeEvent(val status: Int, val isBatteryChanging: Boolean)
