package com.garrilix.common.bean.walk

/** Posted by the SMS verification screen when it is done. */
class UserVerityEvent(val isSuccess: Boolean)
