package com.garrilix.common.bean.walk

/** Posted when WeChat has authorised the account binding: the auth code, and the screen (position) that asked. */
class BindWXEvent(val code: String?, val position: String?)
