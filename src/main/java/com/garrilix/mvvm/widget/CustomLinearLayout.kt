/*
 * LinearLayout that keeps only the bottom system-window inset when fitting system windows, so it
 * pads itself above the bottom system bar but not beneath the status bar or side bars.
 */
package com.garrilix.mvvm.widget

import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.util.AttributeSet
import android.view.WindowInsets
import android.widget.LinearLayout

import androidx.annotation.RequiresApi

class  CustomLinearLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    override fun fitSystemWindows(insets: Rect): Boolean {
        // Zeroing left, top and right before the superclass applies them leaves bottom as the only
        // padding.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            insets.left = 0
            insets.top = 0
            insets.right = 0
        }
        return super.fitSystemWindows(insets)
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT_WATCH)
    override fun onApplyWindowInsets(insets: WindowInsets): WindowInsets {
        var insets = insets
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Rebuilds the insets with only the bottom value kept, matching fitSystemWindows on
            // newer platforms.
            insets = super.onApplyWindowInsets(
                insets.replaceSystemWindowInsets(
                    0,
                    0,
                    0,
                    insets.systemWindowInsetBottom
                )
            )
        }
        return insets
    }
}
