/*
 * A single-line text view that keeps its text scrolling as a marquee. It reports itself as focused
 * at all times and passes on only focus gains, so losing view or window focus never reaches the
 * TextView code that stops scrolling.
 */
package com.garrilix.common.widget

import android.content.Context
import android.graphics.Rect
import android.text.TextUtils
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

class MarqueeTextView : AppCompatTextView {

	constructor(context: Context) : super(context)

	constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

	constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

	private fun initView() {
		ellipsize = TextUtils.TruncateAt.MARQUEE
		// -1 repeats the marquee without limit.
		marqueeRepeatLimit = -1
		isSingleLine = true

	}

	init {
		initView()
	}

	override fun isFocused(): Boolean {
		return true
	}

	override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {

		if (focused) {
			super.onFocusChanged(true, direction, previouslyFocusedRect)
		}

	}

	override fun onWindowFocusChanged(hasWindowFocus: Boolean) {

		if (hasWindowFocus) {
			super.onWindowFocusChanged(true)
		}
	}
}
