/*
 * Stand-in for hjq TitleBar (com.hjq.bar), which the registry does not serve: a bar with a back button on the left
 * and a title in the middle. A tap on the back button goes to the listener.
 */
package com.hjq.bar

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView

interface OnTitleBarListener {
    fun onLeftClick(titleBar: TitleBar) {}
}

class TitleBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val titleView = TextView(context)
    private var listener: OnTitleBarListener? = null

    init {
        val pad = (16 * resources.displayMetrics.density).toInt()
        val back = TextView(context).apply { text = "返回"; setPadding(pad, pad / 2, pad, pad / 2) }
        back.setOnClickListener { listener?.onLeftClick(this) }
        addView(back, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.START or Gravity.CENTER_VERTICAL))
        addView(titleView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    fun setTitle(title: CharSequence?) {
        titleView.text = title
    }

    fun setOnTitleBarListener(listener: OnTitleBarListener) {
        this.listener = listener
    }
}
