package com.garrilix.common.bean.ccy

import com.google.gson.annotations.SerializedName

/** The result of an answer: right or wrong, the withdrawal tip (HTML) and the lives after it. */
class AnswerResultBean(
    @SerializedName("is_right") val isRight: Boolean = false,
    val withdraw_rule_msg: String? = null,
    val user_live: LiveBean? = null,
)
