/*
 * Reports a payout's result, possibly null, or its error message.
 */
package unnamed

import com.garrilix.common.bean.walk.WithdrawResult

/** A payout's outcome. */
interface WithdrawCallback {
    fun onWithdrawResult(result: WithdrawResult?)

    fun onWithdrawError(errMsg: String)
}
