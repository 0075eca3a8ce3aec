/* Stand-in for hjq ShapeView's ShapeTextView (com.hjq.shape.view), which the registry does not serve: a TextView. */
package com.hjq.shape.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class ShapeTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs)
