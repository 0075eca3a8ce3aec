package unnamed

import java.util.Calendar

object TimeFormatter {
    /** True when the time (ms) falls on today's calendar date. */
    @JvmStatic
    fun isToday(timeMillis: Long): Boolean {
        val then = Calendar.getInstance().apply { timeInMillis = timeMillis }
        val now = Calendar.getInstance()
        return then.get(Calendar.YEAR) == now.get(Calendar.YEAR) && then.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR)
    }

    /** Seconds as mm:ss. */
    @JvmStatic
    fun format(seconds: Int): String = String.format("%02d:%02d", seconds / 60, seconds % 60)
}
