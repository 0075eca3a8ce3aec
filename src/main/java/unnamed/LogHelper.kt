/*
 * Writes to Android's log; a null message is logged as an empty string.
 */
package unnamed

import android.util.Log

/** Debug and error logs. */
object LogHelper {
    @JvmStatic
    fun log(tag: String?, msg: String?) {
        Log.d(tag, msg ?: "")
    }

    @JvmStatic
    fun e(tag: String?, msg: String?) {
        Log.e(tag, msg ?: "")
    }
}
