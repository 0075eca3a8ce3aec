package com.garrilix.common.event

import com.garrilix.common.bean.walk.WithdrawResult

/** A withdrawal's outcome: the payout, or the reason it was refused. */
class WithdrawResultEvent {
    var withdrawResult: WithdrawResult? = null
    var result: Boolean = false
    var message: String = ""
}
