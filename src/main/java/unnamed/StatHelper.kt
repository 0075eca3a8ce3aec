package unnamed

import android.content.Context

/** Usage statistics: each event is written to the log (no statistics service is part of this build). */
class StatHelper private constructor() {
    @JvmOverloads
    fun onEvent(context: Context?, event: String, value: String? = null) {
        LogHelper.log("StatHelper", if (value == null) event else "$event $value")
    }

    companion object {
        private val instance = StatHelper()

        @JvmStatic
        fun getInstance() = instance
    }
}
