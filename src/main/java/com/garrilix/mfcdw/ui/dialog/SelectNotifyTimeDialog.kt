/*
 * A bottom sheet with a 24-hour time picker. Cancel only closes it; confirm closes it and passes
 * the picked time to the callback.
 */
package com.garrilix.mfcdw.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.widget.TimePicker
import com.garrilix.mfcdw.R
import com.lxj.xpopup.core.BottomPopupView

/**
 * 选择提醒时间：确定后回调 "HH:mm"
 */
@SuppressLint("ViewConstructor")
class SelectNotifyTimeDialog(context: Activity, private val callback: (String) -> Unit) : BottomPopupView(context) {

    override fun getImplLayoutId() = R.layout.dialog_select_notify_time

    override fun onCreate() {
        // The confirm listener captures picker, so the time is read when confirm is pressed, not
        // when the sheet opens.
        val picker = findViewById<TimePicker>(R.id.timePicker).apply { setIs24HourView(true) }
        findViewById<android.view.View>(R.id.tv_cancel).setOnClickListener { dismiss() }
        findViewById<android.view.View>(R.id.tv_confirm).setOnClickListener {
            dismiss()
            // %02d pads both parts: 7 hours and 5 minutes gives "07:05".
            callback.invoke(String.format("%02d:%02d", picker.hour, picker.minute))
        }
    }
}
