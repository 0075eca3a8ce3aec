package com.garrilix.common.bean

/**
 * Gold that the server gave: [gold] this time, [user_gold] the user's total, [msg] the text to show. [type] tags the
 * source where the step page forwards it (0 coin, 1 box, 2 ecpm or device).
 */
class GoldBean(var type: Int = 0, val gold: Int = 0, val user_gold: Int = 0, val msg: String? = null)
