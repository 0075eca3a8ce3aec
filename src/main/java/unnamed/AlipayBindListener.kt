package unnamed

/** The outcome of binding an Alipay account for withdrawals. */
interface AlipayBindListener {
    fun onBindZfbSuccess()

    fun onBindZfbFailure(msg: String?)
}
