package com.garrilix.mfcdw.player.music

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import java.lang.ref.WeakReference

/** Puts the mini-player bar at the bottom of an activity's content, below the rest of it. */
class MusicBarController(activity: Activity) {
    var activityRef: WeakReference<Activity> = WeakReference(activity)

    /** Adds [view] to the activity's content, shown or hidden by [visible]. Without a live activity nothing happens. */
    fun attachBar(view: View, visible: Boolean) {
        val activity = activityRef.get() ?: return
        if (activity.isFinishing || activity.isDestroyed) return
        val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        view.visibility = if (visible) View.VISIBLE else View.GONE
        // The content keeps room for the bar while it shows, so that its last rows stay above the bar and can be tapped.
        view.measure(0, 0)
        for (i in 0 until content.childCount) {
            (content.getChildAt(i).layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin = if (visible) view.measuredHeight else 0
        }
        content.addView(
            view,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM)
        )
    }
}
