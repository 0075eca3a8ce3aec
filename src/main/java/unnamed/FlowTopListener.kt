package unnamed

import com.garrilix.common.bean.walk.HomeSignTask
import com.garrilix.common.bean.walk.MainHeaderTaskBean

/** Header taps that the host handles: a cash slot, the sign-in entry, help. */
interface FlowTopListener {
    fun onCashClick(task: MainHeaderTaskBean?)

    fun onSignClick(signTask: HomeSignTask?)

    fun onHelpClick()
}
