package unnamed

import com.garrilix.common.bean.RtaIsTargetBean

/** A model's answer, or why it failed, with the request code of the model's request. */
interface DataCallback<T> {
    fun onData(data: T?, requestCode: Int)

    fun onDataError(msg: String?, requestCode: Int)

    /** The RTA check's answer (TimerHelper). */
    fun onRtaTarget(bean: RtaIsTargetBean?) {}
}
