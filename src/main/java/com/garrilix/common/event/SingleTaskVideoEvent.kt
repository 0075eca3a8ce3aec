package com.garrilix.common.event

/** The single-task video guide is over: the video task may start. */
class SingleTaskVideoEvent(val start: Boolean)
