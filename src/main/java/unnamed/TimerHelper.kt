package unnamed

import com.garrilix.common.bean.RtaIsTargetBean
import com.garrilix.walk.home.model.WalkClient

/** The RTA check: asks the server whether this user is an ad target; no answer counts as none (null). */
class TimerHelper(private val cb: DataCallback<*>) {
    fun start() = WalkClient.post<RtaIsTargetBean>("/walk/rta", mapOf("uid" to UserManager.getInstance().userId),
        RtaIsTargetBean::class.java, { cb.onRtaTarget(it) }, { _, _ -> cb.onRtaTarget(null) })
}
