/*
 * Stand-in for CountdownView (cn.iwgang.countdownview), which the registry does not serve: a TextView that counts
 * down (HH:mm:ss), tells its interval listener the time left at each interval and its end listener at zero.
 */
package cn.iwgang.countdownview

import android.content.Context
import android.os.CountDownTimer
import android.os.SystemClock
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class CountdownView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {
    fun interface OnCountdownIntervalListener { fun onInterval(cv: CountdownView, remainTime: Long) }
    fun interface OnCountdownEndListener { fun onEnd(cv: CountdownView) }

    private var timer: CountDownTimer? = null
    private var endAt = 0L
    private var interval = 1000L
    private var intervalListener: OnCountdownIntervalListener? = null
    private var endListener: OnCountdownEndListener? = null

    fun setOnCountdownIntervalListener(interval: Long, listener: OnCountdownIntervalListener) {
        this.interval = interval
        intervalListener = listener
    }

    fun setOnCountdownEndListener(listener: OnCountdownEndListener) {
        endListener = listener
    }

    fun getRemainTime() = maxOf(0L, endAt - SystemClock.elapsedRealtime())

    /** Starts counting down from the given milliseconds (the caller passes the time left that getRemainTime gave). */
    fun start(millis: Long) {
        timer?.cancel()
        endAt = SystemClock.elapsedRealtime() + millis
        show(millis)
        timer = object : CountDownTimer(millis, interval) {
            override fun onTick(left: Long) {
                show(left)
                intervalListener?.onInterval(this@CountdownView, left)
            }

            override fun onFinish() {
                show(0)
                endListener?.onEnd(this@CountdownView)
            }
        }.start()
    }

    private fun show(millis: Long) {
        val s = (millis + 999) / 1000
        text = String.format("%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60)
    }
}
