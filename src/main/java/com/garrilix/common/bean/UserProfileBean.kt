package com.garrilix.common.bean

/** The quiz player's profile: `close_red_num` counts the right answers, and from 2 on the next question follows an ad. */
class UserProfileBean(var close_red_num: Int = 0)
