/*
 * Stand-in for XPopup's popup views (com.lxj.xpopup.core), which the registry does not serve. A popup is an overlay
 * on the activity's content: show() inflates getImplLayoutId() once (then onCreate()), adds the overlay and calls
 * onShow(); dismiss() removes it. It is a LifecycleOwner: resumed while shown, created while hidden.
 */
package com.lxj.xpopup.core

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

/**
 * Unlike XPopup, the popup appears and goes with no show or dismiss animation: show() adds the
 * overlay at once and dismiss() removes it at once.
 */
abstract class BasePopupView(context: Context?) : FrameLayout(context), LifecycleOwner {
    private val registry = LifecycleRegistry(this)
    override val lifecycle: Lifecycle get() = registry
    lateinit var popupImplView: View
        private set
    internal var builderWidth = 0
    internal var dismissOnTouchOutside = true
    internal var dismissOnBackPressed = true
    internal abstract val popupGravity: Int

    init {
        setBackgroundColor(0x80000000.toInt())
        setOnClickListener { if (dismissOnTouchOutside) dismiss() }
        isFocusableInTouchMode = true
    }

    protected open fun getImplLayoutId(): Int = 0
    protected open fun getPopupWidth() = 0
    protected open fun getPopupHeight() = 0
    protected open fun onCreate() {}
    protected open fun onShow() {}

    open fun show(): BasePopupView {
        if (parent != null) return this
        var c = context
        while (c !is Activity && c is ContextWrapper) c = c.baseContext
        val host = (c as? Activity)?.findViewById<ViewGroup>(android.R.id.content) ?: return this
        if (!::popupImplView.isInitialized) {
            val impl = LayoutInflater.from(context).inflate(getImplLayoutId(), this, false)
            val lp = impl.layoutParams as LayoutParams
            lp.gravity = popupGravity
            val width = if (getPopupWidth() > 0) getPopupWidth() else builderWidth
            if (width > 0) lp.width = width
            if (getPopupHeight() > 0) lp.height = getPopupHeight()
            impl.isClickable = true
            addView(impl, lp)
            popupImplView = impl
            registry.currentState = Lifecycle.State.CREATED
            onCreate()
        }
        host.addView(this, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        requestFocus()
        registry.currentState = Lifecycle.State.RESUMED
        onShow()
        return this
    }

    open fun dismiss() {
        (parent as? ViewGroup ?: return).removeView(this)
        registry.currentState = Lifecycle.State.CREATED
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.keyCode != KeyEvent.KEYCODE_BACK) return super.dispatchKeyEvent(event)
        if (event.action == KeyEvent.ACTION_UP && dismissOnBackPressed) dismiss()
        return true
    }
}

abstract class CenterPopupView(context: Context?) : BasePopupView(context) {
    override val popupGravity = Gravity.CENTER
}

abstract class BottomPopupView(context: Context?) : BasePopupView(context) {
    override val popupGravity = Gravity.BOTTOM
}
