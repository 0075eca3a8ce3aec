package com.garrilix.common.bean.qcjb

/** Whether the server accepted the captcha's token. */
class YiDunVerifyBean {
    class Result(val result: Boolean? = null)
}
