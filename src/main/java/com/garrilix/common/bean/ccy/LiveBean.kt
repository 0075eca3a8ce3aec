package com.garrilix.common.bean.ccy

/** The quiz lives: how many are left and the seconds until the next one comes back (-1 when full). */
class LiveBean(var lives: Int = 0, var next_live_time: Int = -1)
