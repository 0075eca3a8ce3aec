package com.garrilix.common.event

/** The captcha check's verdict. */
class CaptchaResultEvent(val result: Boolean)
