/*
 * Stand-in for the Tuia ad view (the ad SDK is not part of this build): there is never an ad, so loading one
 * leaves the view hidden.
 */
package com.garrilix.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

class TuiAAdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    /** Asks for an ad of [adUnitId]: no ad. */
    fun loadAd(adUnitId: String, type: Int) {
        visibility = View.GONE
    }
}
