package unnamed

import android.content.Context

/** Usage statistics: each event, with its label, goes to the log under "Stat". */
class StatHelper private constructor() {
    @JvmOverloads
    fun onEvent(context: Context?, eventId: String, label: String? = null) {
        LogHelper.log("Stat", if (label == null) eventId else "$eventId: $label")
    }

    companion object {
        private val instance = StatHelper()

        @JvmStatic
        fun getInstance() = instance
    }
}
