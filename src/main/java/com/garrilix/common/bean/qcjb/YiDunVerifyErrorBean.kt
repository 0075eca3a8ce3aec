package com.garrilix.common.bean.qcjb

/** The server's word on a failed captcha: whether the attempts are used up, and what to tell the user. */
class YiDunVerifyErrorBean {
    class Result(val captcha_verify_out: Boolean? = null, val captcha_verify_out_text: String? = null)
}
