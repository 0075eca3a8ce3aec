/*
 * Looks up app string resources through the shared application context.
 */
package unnamed

import androidx.annotation.StringRes
import com.garrilix.common.app.AppContext

object ResHelper {
    @JvmStatic
    fun getString(@StringRes id: Int): String = AppContext.context.getString(id)
}
