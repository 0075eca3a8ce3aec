/*
 * Stand-in for LabelsView (com.donkingliang.labels), which the registry does not serve: a plain horizontal
 * layout, as the code only holds it in a binding.
 */
package com.donkingliang.labels

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

class LabelsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs)
