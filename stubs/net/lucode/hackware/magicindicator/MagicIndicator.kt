/*
 * Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which the registry does not serve: a plain
 * layout, as the code only holds it and hands it on.
 */
package net.lucode.hackware.magicindicator

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class MagicIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs)
