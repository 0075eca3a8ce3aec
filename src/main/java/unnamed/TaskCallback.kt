package unnamed

import com.garrilix.common.bean.walk.HomeTask

/** A task was started on the server. */
interface TaskCallback {
    fun onTaskOpen(info: HomeTask.DataBean.ListBean?)
}
