/*
 * Time is measured from startedAt on the elapsed-realtime clock, so a late tick does not push back
 * the end. A single runnable posts itself again until elapsed reaches totalMs, and the running
 * flag is what start, cancel and tick all check.
 */
package com.garrilix.common.utils

import android.os.Handler
import android.os.Looper
import android.os.SystemClock

/**
 * Counts down [totalMs] on the main thread, telling the tick listener (total, elapsed) every [intervalMs] and the
 * state listener [RUNNING], then [FINISHED] at the end or [CANCELLED] on cancel.
 */
class CountDownTimer(private val totalMs: Long, private val intervalMs: Long) {
    private val handler = Handler(Looper.getMainLooper())
    private var onTick: ((Long, Long) -> Unit)? = null
    private var onState: ((Int) -> Unit)? = null
    private var startedAt = 0L
    private var running = false

    private val tick = object : Runnable {
        override fun run() {
            if (!running) return
            // Elapsed is capped at totalMs, so the last tick reports (total, total).
            val elapsed = (SystemClock.elapsedRealtime() - startedAt).coerceAtMost(totalMs)
            onTick?.invoke(totalMs, elapsed)
            if (elapsed >= totalMs) {
                running = false
                onState?.invoke(FINISHED)
            } else {
                // The last delay is shortened to end on time. For example, with totalMs 1000,
                // intervalMs 300 and elapsed 900, the next delay is 100.
                handler.postDelayed(this, intervalMs.coerceAtMost(totalMs - elapsed))
            }
        }
    }

    fun setOnTickListener(listener: (Long, Long) -> Unit) {
        onTick = listener
    }

    fun setOnStateChangeListener(listener: (Int) -> Unit) {
        onState = listener
    }

    fun start() {
        if (running) return
        running = true
        startedAt = SystemClock.elapsedRealtime()
        onState?.invoke(RUNNING)
        // With totalMs 0 the tick runs at once and finishes.
        handler.postDelayed(tick, intervalMs.coerceAtMost(totalMs))
    }

    fun cancel() {
        if (!running) return
        running = false
        handler.removeCallbacks(tick)
        onState?.invoke(CANCELLED)
    }

    companion object {
        const val RUNNING = 0
        const val FINISHED = 1
        const val CANCELLED = 2
    }
}
