/*
 * Each quiz endpoint is a one-line method that chooses GET or POST and passes its path, parameters
 * and expected answer type to ApiRepository.call, which all of them share through one instance.
 * GET puts the parameters in the query string and POST sends them as a form body, both URL-encoded
 * by ApiRepository.send. The callback receives only the parsed value: the failure details that
 * call hands over are dropped here, so a screen cannot tell an HTTP error from a bad answer. The
 * methods share no state besides api, so they may be called in any order.
 */
package com.garrilix.common.network

import com.garrilix.common.bean.ccy.AnswerPageBean
import com.garrilix.common.bean.ccy.AnswerRedBean
import com.garrilix.common.bean.ccy.AnswerResultBean
import com.garrilix.common.bean.ccy.QuestionIdiomBean
import com.garrilix.common.bean.ccy.RedPackageBean
import com.garrilix.common.bean.qcjb.AnswerWithdrawBean
import com.garrilix.common.bean.qcjb.GameTaskBean
import com.garrilix.common.bean.qcjb.RankBean
import com.garrilix.common.bean.qcjb.TakeLivesBean
import com.garrilix.common.bean.qcjb.WithdrawResultBean
import com.garrilix.common.bean.qcjb.YiDunVerifyBean
import com.garrilix.common.bean.qcjb.YiDunVerifyErrorBean
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.SuccessCallback

/**
 * The quiz module's backend client (paths under /answer), through ApiRepository's requests: each runs in the view
 * model's scope and its answer reaches the callback on the main thread, null when the request failed or was refused.
 */
class NetworkRepository(vm: BaseViewModel) {
    /**
     * One repository for all calls, tied to the view model so that pending requests end with it.
     */
    private val api = ApiRepository.getInstance(vm)

    fun question(callback: SuccessCallback<QuestionIdiomBean>) = get("/answer/question", emptyMap(), callback)

    fun submit(answer: String, callback: SuccessCallback<AnswerResultBean>) =
        post("/answer/submit", mapOf("answer" to answer), callback)

    fun page(callback: SuccessCallback<AnswerPageBean>) = get("/answer/page", emptyMap(), callback)

    /**
     * Gson reads the JSON array of the answer into this array type.
     */
    fun reds(callback: SuccessCallback<Array<AnswerRedBean>>) = get("/answer/reds", emptyMap(), callback)

    fun openRed(index: String, callback: SuccessCallback<RedPackageBean>) =
        post("/answer/red/open", mapOf("index" to index), callback)

    /**
     * An empty map still makes a POST, with an empty form body.
     */
    fun takeLives(callback: SuccessCallback<TakeLivesBean.Result>) = post("/answer/lives/take", emptyMap(), callback)

    /**
     * The answer is a bare JSON true or false.
     */
    fun signIn(callback: SuccessCallback<Boolean>) = post("/answer/sign", emptyMap(), callback)

    /** The tasks of [tab] ("1" or "2"). */
    fun tasks(tab: String, callback: SuccessCallback<GameTaskBean.Result>) =
        get("/answer/tasks", mapOf("tab" to tab), callback)

    fun takeTask(id: String, callback: SuccessCallback<RedPackageBean>) =
        post("/answer/task/take", mapOf("id" to id), callback)

    fun rank(callback: SuccessCallback<RankBean.Result>) = get("/answer/rank", emptyMap(), callback)

    fun wallet(callback: SuccessCallback<AnswerWithdrawBean.Result>) = get("/answer/wallet", emptyMap(), callback)

    /**
     * The answer is a JSON string, read as is.
     */
    fun confirmLimited(callback: SuccessCallback<String>) = post("/answer/limited/confirm", emptyMap(), callback)

    /** Step [type] ("1" check, "2" apply) of withdrawing tier [withdrawId] to account [withdrawType] (1 WeChat, 2 Alipay). */
    fun withdraw(type: String, withdrawId: String, withdrawType: String, callback: SuccessCallback<WithdrawResultBean.Result>) =
        post("/answer/withdraw", mapOf("type" to type, "withdraw_id" to withdrawId, "withdraw_type" to withdrawType), callback)

    fun bindWx(code: String, callback: SuccessCallback<Boolean>) = post("/answer/bindwx", mapOf("code" to code), callback)

    fun verifyPhone(token: String, accessCode: String, callback: SuccessCallback<Boolean>) =
        post("/answer/phone", mapOf("token" to token, "accessCode" to accessCode), callback)

    fun verifyCaptcha(validate: String, captchaId: String, callback: SuccessCallback<YiDunVerifyBean.Result>) =
        post("/answer/captcha/verify", mapOf("validate" to validate, "captcha_id" to captchaId), callback)

    fun captchaFailed(callback: SuccessCallback<YiDunVerifyErrorBean.Result>) =
        post("/answer/captcha/fail", emptyMap(), callback)

    /**
     * javaObjectType gives java.lang.Boolean instead of the primitive boolean class for signIn and
     * bindWx, and for every other type it is the same class as T::class.java.
     */
    private inline fun <reified T : Any> get(path: String, params: Map<String, String>, callback: SuccessCallback<T>) =
        api.call(path, params, false, T::class.javaObjectType) { result, _ -> callback.onSuccess(result) }

    /**
     * This is the same as get except for the post flag, which moves the parameters into the body.
     */
    private inline fun <reified T : Any> post(path: String, params: Map<String, String>, callback: SuccessCallback<T>) =
        api.call(path, params, true, T::class.javaObjectType) { result, _ -> callback.onSuccess(result) }
}
