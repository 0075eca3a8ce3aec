/*
 * Stand-in for hjq ShapeView's layouts (com.hjq.shape.layout), which the registry does not serve: plain layouts.
 * ShapeLinearLayout's builder fills its background with one solid colour.
 */
package com.hjq.shape.layout

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout

class ShapeConstraintLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs)

class ShapeFrameLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs)

class ShapeLinearLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    val shapeDrawableBuilder = ShapeDrawableBuilder(this)
}

class ShapeDrawableBuilder(private val view: View) {
    private var solidColor = 0

    /** The fill colour (callers pass a parsed colour), used by the next intoBackground(). */
    fun setSolidColor(color: Int) = apply { solidColor = color }

    /** Puts the fill colour on the view's background, keeping its shape if it is a GradientDrawable. */
    fun intoBackground() {
        val shape = view.background?.mutate() as? GradientDrawable ?: GradientDrawable()
        shape.setColor(solidColor)
        view.background = shape
    }
}
