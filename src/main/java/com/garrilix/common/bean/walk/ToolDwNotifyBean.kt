package com.garrilix.common.bean.walk

/** A drink reminder: its time ("HH:mm") and whether it is switched on (1) or off (0). */
class ToolDwNotifyBean(val dwNotifyTime: String, var dwNotifySwitch: Int = 0)
