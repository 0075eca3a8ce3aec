package unnamed

import android.os.Handler
import android.os.Looper

/** Runs delayed work on the main thread. */
object HandlerHelper {
    private val handler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun postDelayed(task: DelayedTask, delayMs: Long) {
        handler.postDelayed(task, delayMs)
    }
}
