package com.garrilix.common.bean.qcjb

import com.garrilix.common.bean.ccy.LiveBean

/** The lives after taking the free one. */
class TakeLivesBean {
    class Result(val live: LiveBean? = null)
}
