/*
 * Stand-in for the app's Alipay account binding (the Alipay SDK's authorisation for payouts), which is not part of
 * this build: it binds no account and reports failure, unless a test's own call has set [AlipayBindHelper.binds].
 */
package unnamed

import android.app.Activity

class AlipayBindHelper(activity: Activity?, private val listener: AlipayBindListener) {
    fun bindAlipay() {
        if (binds) listener.onBindZfbSuccess() else listener.onBindZfbFailure("alipay not bound")
    }

    companion object {
        /** Only a test sets it. */
        @JvmStatic
        var binds = false
    }
}
