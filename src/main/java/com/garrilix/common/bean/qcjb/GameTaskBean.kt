package com.garrilix.common.bean.qcjb

/** A tab of the quiz tasks ([Result.tab] 1 or 2, when it came from the server). `type`: 1 sign in, 2/4/7 answer questions, 8 withdraw; `status`: 0 to do, 1 to claim, 2 claimed. */
class GameTaskBean {
    class Result(val taskList: List<TaskItemBean>? = null, var tab: Int? = null) {
        class TaskItemBean(
            val id: String? = null,
            val title: String? = null,
            val red: String? = null,
            val type: Int = 0,
            var status: Int = 0,
        )
    }
}
