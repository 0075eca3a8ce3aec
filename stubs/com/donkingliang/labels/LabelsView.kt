/*
 * Stand-in for LabelsView (com.donkingliang.labels), which the registry does not serve: a layout of text labels,
 * one per word it is given, that reports taps on a label.
 */
package com.donkingliang.labels

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

class LabelsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    fun interface OnLabelClickListener { fun onLabelClick(label: TextView, data: Any?, position: Int) }

    private var listener: OnLabelClickListener? = null

    /** Shows one label per word, in order, in place of the ones shown. */
    fun setLabels(labels: List<String>?) {
        removeAllViews()
        labels.orEmpty().forEachIndexed { position, word ->
            addView(TextView(context).apply {
                text = word
                val pad = (8 * resources.displayMetrics.density).toInt()
                setPadding(pad, pad / 2, pad, pad / 2)
                setOnClickListener { listener?.onLabelClick(this, word, position) }
            })
        }
    }

    fun setOnLabelClickListener(listener: OnLabelClickListener) {
        this.listener = listener
    }
}
