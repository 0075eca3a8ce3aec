package unnamed

import com.garrilix.common.bean.walk.HomeTask

/** What the step view leaves to its host: a tapped task. */
interface StepViewListener {
    fun onTaskClick(task: HomeTask.DataBean.ListBean)
}
