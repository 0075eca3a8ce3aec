/*
 * Stand-in for the app's ad wrapper (com.garrilix.ad.msdk) over the mediation ad SDKs, which are not part of this
 * build: the presenters show no ad and report it closed at once, so the flow that follows an ad goes on.
 */
package com.garrilix.ad.msdk.presenter

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import unnamed.AdCallback
import unnamed.AdParams

/** Reward and full-screen ads. */
class BestInterFullRewardAdPresenter private constructor() {
    /** No ad [adId] to show: the callback hears "closed". */
    fun showAd(activity: Activity, adId: Int, callback: AdCallback) = callback.onAdClose()

    companion object {
        private val instance = BestInterFullRewardAdPresenter()

        @JvmStatic
        fun getInstance(activity: Activity) = instance
    }
}

/** Feed ads shown inside a container. */
class ExpressAdPresenter private constructor() {
    fun setAdInfo(preload: Boolean, scene: String, extra: String) {}

    /** No ad: the container stays empty and hidden. */
    fun show(activity: Activity, container: FrameLayout) {
        container.removeAllViews()
        container.visibility = View.GONE
    }

    companion object {
        private val instance = ExpressAdPresenter()

        @JvmStatic
        fun getInstance(activity: Activity) = instance
    }
}

/** Interstitials of one scene. */
class InterFullSinglePresenter private constructor() {
    /** No ad for [scene]: the scene's screen hears "closed". */
    fun showAd(scene: Int, activity: Activity) =
        AdCallback(AdParams(activity, 0).apply { setPosition(scene, "", "") }).onAdClose()

    companion object {
        private val instance = InterFullSinglePresenter()

        @JvmStatic
        fun getInstance(activity: Activity) = instance
    }
}
