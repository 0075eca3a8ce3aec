/*
 * The screen width comes from the given context, or from the application context when that is
 * null.
 */
package com.garrilix.common.utils

import android.content.Context
import com.garrilix.common.app.AppContext

object ScreenUtils {
    /** The screen's width in pixels. */
    @JvmStatic
    fun getScreenWidth(context: Context?): Int = (context ?: AppContext.context).resources.displayMetrics.widthPixels
}
