package unnamed

import android.view.View
import com.garrilix.common.utils.ClickUtils

/** A click listener that drops repeated taps (ClickUtils). */
fun View.bindClick(action: () -> Unit) {
    setOnClickListener { if (ClickUtils.isClickAllowed()) action() }
}
