package com.garrilix.common.event

/** Open a luck red packet: [show] it, from [source], of [type] (limited-time or not), for [taskId]. */
class LuckRedEvent(val show: Boolean, val source: String, val type: Int, val taskId: String) {
    companion object {
        const val TYPE_LIMIT = 1
    }
}
