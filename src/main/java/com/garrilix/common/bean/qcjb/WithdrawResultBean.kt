package com.garrilix.common.bean.qcjb

/** The answer to a withdrawal step: the amount, and for the last step the tips to show. */
class WithdrawResultBean {
    class Result(val money: String? = null, val withdraw_tips_title: String? = null, val withdraw_tips: String? = null)
}
