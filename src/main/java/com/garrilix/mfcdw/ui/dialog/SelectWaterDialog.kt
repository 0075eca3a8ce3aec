/*
 * Builds the cup-size menu at runtime from a fixed list and saves the tapped size in CacheHelper.
 * The callback takes no value, so the caller reads SELECT_DRINK_WATER back itself.
 */
package com.garrilix.mfcdw.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.garrilix.mfcdw.R
import com.lxj.xpopup.core.BottomPopupView
import unnamed.CacheHelper
import unnamed.VoidAction

/**
 * 选择杯子容量：选中的容量（ml）存为 SELECT_DRINK_WATER
 */
@SuppressLint("ViewConstructor")
class SelectWaterDialog(context: Activity, private val callback: VoidAction<Unit>) : BottomPopupView(context) {

    override fun getImplLayoutId() = R.layout.dialog_select_water

    override fun onCreate() {
        val options = findViewById<LinearLayout>(R.id.llOptions)
        // With nothing stored, the default "50" marks 50 ml as current. The match is by string, so
        // a stored value that is not in the list highlights no row.
        val current = CacheHelper.getString("SELECT_DRINK_WATER", "50")
        listOf(50, 100, 150, 200, 250, 300, 400, 500).forEach { ml ->
            options.addView(TextView(context).apply {
                text = "${ml}ml"
                gravity = Gravity.CENTER
                // Each row is at least 44 dp high, converted with the screen density: at density 3
                // that is 132 px.
                minHeight = (44 * resources.displayMetrics.density).toInt()
                isSelected = current == "$ml"
                setTextColor(if (isSelected) 0xFF41AC8F.toInt() else 0xFF333333.toInt())
                setOnClickListener {
                    // The size is stored before dismiss and the callback, so a callback that reads
                    // the key gets the new size.
                    CacheHelper.put("SELECT_DRINK_WATER", "$ml")
                    dismiss()
                    callback.invoke()
                }
            })
        }
    }
}
