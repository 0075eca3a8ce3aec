package com.garrilix.common.bean.qcjb

/** The quiz rank by right answers, and the user's own row. */
class RankBean {
    class Result(val list: List<RankItemBean>? = null, val mine: RankItemBean? = null) {
        class RankItemBean(val rank: Int = 0, val nickname: String? = null, val score: Int = 0)
    }
}
