package com.garrilix.common.bean.ccy

/** One idiom question: its number (the level), the idiom with its gap, and the characters to choose from. */
class QuestionsBean(var question_num: Int = 0, var question: String? = null, var options: List<String>? = null)
