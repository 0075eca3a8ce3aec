/*
 * Inflates the empty charge-video layout into the given frame and runs the caller's callback when
 * its confirm button is tapped; a null context adds nothing.
 */
package com.garrilix.mfcdw.widget

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import com.garrilix.mfcdw.R

/**
 * 充电视频空状态工具
 */
object EmptyStateHelper {
    fun show(context: Context?, frameView: FrameLayout, onClickCallback: () -> Unit) {
        if (context == null) {
            return
        }
        // Passing the frame as parent with attachToRoot false resolves layout params without
        // attaching, because addView below does that.
        val emptyView = LayoutInflater.from(context)
            .inflate(R.layout.tool_empty_charge_video, frameView, false)
        frameView.addView(emptyView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT))
        emptyView.findViewById<TextView>(R.id.tvConfirm).setOnClickListener {
            onClickCallback()
        }
    }
}
