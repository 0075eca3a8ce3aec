/*
 * Stand-in for Lottie (com.airbnb.lottie), whose served view never ends its animation under Robolectric here: a plain
 * image view that draws no art. Its animation is a one-second timer that reports start and end (or cancel) to its
 * listeners.
 */
package com.airbnb.lottie

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

enum class RenderMode { AUTOMATIC }

class LottieAnimationView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {
    private val animator = ValueAnimator.ofFloat(0f, 1f).setDuration(1000)

    /** Art settings: the stand-in draws no art, so they change nothing. */
    fun setRenderMode(mode: RenderMode) {}
    fun setImageAssetsFolder(folder: String?) {}
    fun setAnimation(assetName: String?) {}

    fun setRepeatCount(count: Int) {
        animator.repeatCount = count
    }

    /** Adds a listener for the animation's start, end, cancel and repeat. */
    fun addAnimatorListener(listener: Animator.AnimatorListener) = animator.addListener(listener)

    /** Plays the animation from its start (callers show the view with it). */
    fun playAnimation() = animator.start()

    /** Plays the animation unless it is already playing (callers show the view with it). */
    fun resumeAnimation() {
        if (!animator.isStarted) animator.start()
    }

    /** Stops the animation (callers hide the view with it). */
    fun cancelAnimation() = animator.cancel()
}
