package com.garrilix.common.bean.qcjb

/**
 * The wallet: balance, level with its withdrawal tiers, the limited-time activity's state (`bmCgStatus` 1 open, 2
 * joined), lives, the activity's rules page and which payout accounts are bound.
 */
class AnswerWithdrawBean {
    class Result(
        val money: String? = null,
        val level_withdraw: Level_withdraw? = null,
        var bmCgStatus: Int? = null,
        val lives: Int? = null,
        val ctivity_rules_link: String? = null,
        var bind_wx: Boolean? = null,
        var bind_zfb: Boolean? = null,
    ) {
        class Level_withdraw(val title: String? = null, val desc: String? = null, val rule_list: List<Rule_list>? = null)

        /**
         * A tier: `withdraw_status` 1 play on to unlock, 2 can be withdrawn, 3 applied for; `jlsp_num` 1 a reward ad
         * first; `is_verify_phone` 1 and `is_verify_captcha` the checks before the request.
         */
        class Rule_list(
            val withdraw_id: Int? = null,
            val money: String? = null,
            val desc: String? = null,
            val withdraw_status: Int? = null,
            var jlsp_num: Int? = null,
            var is_verify_phone: Int? = null,
            var is_verify_captcha: Boolean? = null,
            val captcha_id: String? = null,
            val verify_mode: String? = null,
        )
    }
}
