/*
 * Turns a charging-state code into a short label and a text colour each time setBatteryState is
 * called.
 */
package com.garrilix.walk.home.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** The charging state: 2 charging, 3 not charging, 0 not known yet. */
class BatteryView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    fun setBatteryState(state: Int) {
        text = when (state) {
            2 -> "充电中"
            3 -> "未充电"
            else -> ""
        }
        // Any state but 2, unknown ones included, gets grey.
        setTextColor(if (state == 2) Color.parseColor("#2E7D32") else Color.parseColor("#616161"))
    }
}
