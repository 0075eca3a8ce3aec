package com.garrilix.common.bean.ccy

import com.google.gson.annotations.SerializedName

/** The quiz page's counters, refreshed after a reward or when a life comes back: red packets left, balance, lives. */
class AnswerPageBean(
    val remove_red_num: Int = 0,
    @SerializedName("withdrawal_limit") val withdrawalLimit: String? = null,
    val live: LiveBean? = null,
)
