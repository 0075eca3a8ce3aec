package unnamed

import com.garrilix.walk.home.model.WalkClient

/** One-tap sign-in: the phone token ([code]) and captcha are checked by the server; the answer is the account. */
class LoginModel(private val cb: DataCallback<Any>) {
    val loginCode = WalkClient.nextCode()

    fun login(uid: String, code: String?, captchaId: String?) = WalkClient.post<Any>("/walk/login",
        mapOf("uid" to uid, "code" to code, "captcha_id" to captchaId), Any::class.java,
        { cb.onData(it, loginCode) }, { msg, _ -> cb.onDataError(msg, loginCode) })
}
