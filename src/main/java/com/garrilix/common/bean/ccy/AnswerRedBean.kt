package com.garrilix.common.bean.ccy

/** A red packet of the grid: its index, and status 1 while it can be opened, 0 once opened. */
class AnswerRedBean(var index: Int = 0, var status: Int = 0)
