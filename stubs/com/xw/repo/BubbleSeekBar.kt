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
    /** The progress listener: onProgressChanged gets the bar, the progress, the progress as a Float and whether the user moved it. */
    open class OnProgressChangedListenerAdapter {
        open fun onProgressChanged(bubbleSeekBar: BubbleSeekBar, progress: Int, progressFloat: Float, fromUser: Boolean) {}
    }

    fun setProgress(progress: Float) {
        setProgress(progress.roundToInt())
    }

    fun setOnProgressChangedListener(listener: OnProgressChangedListenerAdapter?) {
        setOnSeekBarChangeListener(object : OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                listener?.onProgressChanged(this@BubbleSeekBar, progress, progress.toFloat(), fromUser)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
    }
}
