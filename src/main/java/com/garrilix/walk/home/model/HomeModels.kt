package com.garrilix.walk.home.model

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import com.garrilix.common.app.AppContext
import com.garrilix.common.bean.BaseRequestModel
import com.garrilix.common.bean.GoldBean
import com.garrilix.common.bean.YiDunVerifyBean
import com.garrilix.common.bean.walk.BaiYuanListBean
import com.garrilix.common.bean.walk.FlowRewardBean
import com.garrilix.common.bean.walk.HomeTask
import com.garrilix.common.bean.walk.HomeWithdrawMoneyInfo
import com.garrilix.common.bean.walk.NewHomeMainUserInfo
import com.garrilix.common.bean.walk.SignRewardBean
import com.garrilix.common.bean.walk.WithdrawResult
import unnamed.AdConfig
import unnamed.AdSwitchConfig
import unnamed.ConfigCallback
import unnamed.DataCallback
import unnamed.ErrorCallback
import unnamed.TaskCallback
import unnamed.UserManager
import unnamed.WithdrawCallback

/*
 * The step page's models. Each asks the server through WalkClient and reports to its callback, a DataCallback with
 * request codes of its own unless said otherwise. Requests whose callers pass no uid send the signed-in user's.
 */

internal val currentUid: String get() = UserManager.getInstance().userId

/** A DataCallback model: [request] reports the answer, or the error, under [code]. */
abstract class DataModel(protected val cb: DataCallback<Any>) {
    protected fun request(path: String, params: Map<String, String?>, type: Class<*>, code: Int, map: (Any?) -> Any? = { it }) =
        WalkClient.post<Any>(path, params, type, { cb.onData(map(it), code) }, { msg, _ -> cb.onDataError(msg, code) })
}

class NewHomeStepModel(private val cb: DataCallback<Any>) {
    private val stepCode = WalkClient.nextCode()
    private val timeCode = WalkClient.nextCode()

    fun stepCode() = stepCode

    fun timeCode() = timeCode

    /**
     * Reads the device's step counter once (a device without one sends no steps) and sends it with the uid. The answer
     * is the page's items (its header), then the seconds until the step reward. A server that cannot be reached is a
     * home error, a refusal a step error.
     */
    fun loadSteps(uid: String) = readStepCounter { steps ->
        WalkClient.post<NewHomeMainUserInfo>("/walk/home", mapOf("uid" to uid, "steps" to steps?.toString()),
            NewHomeMainUserInfo::class.java, { info ->
                cb.onData(listOfNotNull(info), stepCode)
                info?.getData()?.let { cb.onData(it.yundong_red_time, timeCode) }
            }, { msg, reached -> if (reached) cb.onDataError(msg, stepCode) else (cb as? ErrorCallback)?.onHomeError(msg) })
    }

    private fun readStepCounter(then: (Int?) -> Unit) {
        val manager = AppContext.context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        val counter = manager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER) ?: return then(null)
        manager.registerListener(object : SensorEventListener {
            private var read = false

            override fun onSensorChanged(event: SensorEvent) {
                manager.unregisterListener(this)
                if (read) return
                read = true
                then(event.values[0].toInt())
            }

            override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
        }, counter, SensorManager.SENSOR_DELAY_NORMAL)
    }
}

class RewardModel(cb: DataCallback<Any>) : DataModel(cb) {
    private val signCode = WalkClient.nextCode()
    private val flowCode = WalkClient.nextCode()

    fun signCode() = signCode

    fun flowCode() = flowCode

    /**
     * Index "0" signs in for today (SignRewardBean); a YunDongEvent position takes the step reward's or a floating slot's
     * gold (FlowRewardBean).
     */
    fun requestReward(uid: String, index: String) {
        val sign = index == "0"
        request("/walk/reward", mapOf("uid" to uid, "index" to index),
            if (sign) SignRewardBean::class.java else FlowRewardBean::class.java, if (sign) signCode else flowCode)
    }
}

/** The task list (a list of HomeTask.DataBean.ListBean). */
class BaiYuanModel(cb: DataCallback<Any>) : DataModel(cb) {
    private val code = WalkClient.nextCode()

    fun code() = code

    fun load(uid: String) =
        request("/walk/tasks", mapOf("uid" to uid), HomeTask::class.java, code) { (it as HomeTask?)?.data?.list }
}

/** The server's step data (BaiYuanListBean). */
class StepDataPresenter(cb: DataCallback<Any>) : DataModel(cb) {
    private val code = WalkClient.nextCode()

    fun code() = code

    fun load(uid: String) = request("/walk/stepdata", mapOf("uid" to uid), BaiYuanListBean::class.java, code)
}

/** The ad settings: they are kept in AdConfig and AdSwitchConfig, then reported. */
class AdConfigModel(cb: DataCallback<Any>) : DataModel(cb) {
    private class AdSettings(val ad_unit_id: String = "", val cd_reward_ad: Boolean = false)

    private val code = WalkClient.nextCode()

    fun code() = code

    fun refresh() = request("/walk/adconfig", emptyMap(), AdSettings::class.java, code) {
        (it as AdSettings?)?.apply {
            AdConfig.adUnitId = ad_unit_id
            AdSwitchConfig.instance.isCd_reward_ad = cd_reward_ad
        }
    }
}

class WithdrawInfoModel(cb: DataCallback<Any>) : DataModel(cb) {
    private val code = WalkClient.nextCode()

    fun code() = code

    fun load() = request("/walk/withdraw/info", mapOf("uid" to currentUid), HomeWithdrawMoneyInfo::class.java, code)
}

/** The captcha: a check's verdict, or whether this user has already passed one (YiDunVerifyBean both). */
class CaptchaModel(cb: DataCallback<Any>) : DataModel(cb) {
    val captchaCode = WalkClient.nextCode()

    fun verify(validate: String, captchaId: String) = request("/walk/captcha/verify",
        mapOf("uid" to currentUid, "validate" to validate, "captcha_id" to captchaId), YiDunVerifyBean::class.java, captchaCode)

    fun loadCaptcha() = request("/walk/captcha", mapOf("uid" to currentUid), YiDunVerifyBean::class.java, captchaCode)
}

class WithdrawModel(cb: DataCallback<Any>) : DataModel(cb) {
    val withdrawCode = WalkClient.nextCode()

    fun withdraw(uid: String, keyLineId: String, outTradeNo: String) = request("/walk/withdraw",
        mapOf("uid" to uid, "key_line_id" to keyLineId, "out_trade_no" to outTradeNo), WithdrawResult::class.java, withdrawCode)
}

/** The user's gold subsidy: a GoldBean the first time, nothing after. */
class UserInfoModel(cb: DataCallback<Any>) : DataModel(cb) {
    private val code = WalkClient.nextCode()

    fun code() = code

    fun load(uid: String) = request("/walk/user", mapOf("uid" to uid), GoldBean::class.java, code)
}

/** Starts a task on the server; a refusal goes to the callback's onError when it has one. */
class TaskModel(private val cb: TaskCallback) {
    fun startTask(task: HomeTask.DataBean.ListBean) = WalkClient.post<HomeTask.DataBean.ListBean>("/walk/task/start",
        mapOf("uid" to currentUid, "task_id" to task.task_id), HomeTask.DataBean.ListBean::class.java,
        { cb.onTaskOpen(it) }, { msg, _ -> (cb as? ErrorCallback)?.onError(msg) })
}

/** Pays out a withdrawal rule's money to the chosen account. */
class PayModel(private val cb: WithdrawCallback) {
    fun pay(payType: String, prepay: String, ruleId: String, money: String) = WalkClient.post<WithdrawResult>("/walk/pay",
        mapOf("uid" to currentUid, "pay_type" to payType, "prepay" to prepay, "rule_id" to ruleId, "money" to money),
        WithdrawResult::class.java, { cb.onWithdrawResult(it) }, { msg, _ -> cb.onWithdrawError(msg) })
}

/** A config section by type. */
class ConfigModel(private val cb: ConfigCallback<BaseRequestModel>) {
    fun request(type: String) = WalkClient.post<BaseRequestModel>("/walk/config", mapOf("type" to type),
        BaseRequestModel::class.java, { if (it != null) cb.onConfig(it) else cb.onConfigError(null) }, { msg, _ -> cb.onConfigError(msg) })
}
