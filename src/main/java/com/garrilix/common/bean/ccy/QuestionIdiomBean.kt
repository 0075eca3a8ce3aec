package com.garrilix.common.bean.ccy

import com.garrilix.common.bean.UserProfileBean

/**
 * The quiz page: the current question with the lives, today's red packets left (`remove_red_num`), the balance that
 * can be withdrawn, the player's profile and the page where lives are explained (`ti_li_url`).
 */
class QuestionIdiomBean(
    var live: LiveBean? = null,
    var remove_red_num: Int = 0,
    var withdrawal_limit: String? = null,
    var questions: QuestionsBean? = null,
    var user_profile: UserProfileBean? = null,
    var ti_li_url: String? = null,
)
