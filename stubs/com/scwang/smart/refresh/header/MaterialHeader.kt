/* Stand-in for SmartRefreshLayout's MaterialHeader (com.scwang.smart.refresh.header): a spinner shown while refreshing. */
package com.scwang.smart.refresh.header

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

class MaterialHeader @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ProgressBar(context, attrs) {
    /** Drawing options of the header; the stand-in draws no art, so they change nothing. */
    fun setShowBezierWave(show: Boolean) = this
    fun setScrollableWhenRefreshing(scrollable: Boolean) = this

    fun setPrimaryColors(color: Int) {
        setBackgroundColor(color)
    }
}
