/*
 * Stand-in for BubbleSeekBar (com.xw.repo), which the registry does not serve: a SeekBar (its range is the
 * layout's android:max) that reports each change of progress to its listener.
 */
package com.xw.repo

import android.content.Context
import android.util.AttributeSet
import android.widget.SeekBar
import kotlin.math.roundToInt

class BubbleSeekBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : SeekBar(context, attrs) {
    /** The progress listener: Ջ gets the bar, the progress, the progress as a Float and whether the user moved it. */
    open class u2a7 {
        open fun Ջ(bubbleSeekBar: BubbleSeekBar, progress: Int, progressFloat: Float, fromUser: Boolean) {}
    }

    fun setProgress(progress: Float) {
        setProgress(progress.roundToInt())
    }

    fun setOnProgressChangedListener(listener: u2a7?) {
        setOnSeekBarChangeListener(object : OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                listener?.Ջ(this@BubbleSeekBar, progress, progress.toFloat(), fromUser)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
    }
}
