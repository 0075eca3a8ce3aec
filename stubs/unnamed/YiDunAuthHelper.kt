/*
 * Stand-in for the app's wrapper of YiDun one-tap phone sign-in (NetEase's number verification service), which is not
 * part of this build: it verifies no number. getToken answers two empty values ("not verified") unless a test's own
 * call has set [YiDunAuthHelper.token].
 */
package unnamed

import android.app.Activity

class YiDunAuthHelper private constructor() {
    /** Prepares the service for [activity]; [onFail] is for a failed start, which the stand-in never has. */
    fun init(activity: Activity, onFail: () -> Unit) {}

    /** The phone token and access code, for the server to check. */
    fun getToken(callback: (String, String) -> Unit) = callback(token.first, token.second)

    companion object {
        private val instance = YiDunAuthHelper()

        /** Only a test sets it. */
        @JvmStatic
        var token = "" to ""

        @JvmStatic
        fun getInstance() = instance
    }
}
