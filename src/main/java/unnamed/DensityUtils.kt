/*
 * Converts dp to whole pixels at screen density, rounding to nearest.
 */
package unnamed

import com.garrilix.common.app.AppContext

object DensityUtils {
    /** Density-independent pixels to pixels. */
    @JvmStatic
    fun dp2px(dp: Int): Int = (dp * AppContext.context.resources.displayMetrics.density + 0.5f).toInt()
}
