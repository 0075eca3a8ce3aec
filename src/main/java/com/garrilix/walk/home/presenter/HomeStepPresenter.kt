/*
 * Connects the home step screen to its network models and turns their results into screen updates,
 * cache writes and EventBus events. The presenter builds a NewHomeStepView and a set of request
 * models, most of which take the presenter as their listener, and their results come back through
 * onData or onDataError. These two methods pick a branch by comparing the requestCode with each
 * model's code. The gold models use small callbacks that set GoldBean.type before passing the
 * result to goldListener. A step-list result schedules the BaiYuan list load 300 ms later, and
 * isRequesting blocks a second countdown until onRtaTarget clears it.
 */
package com.garrilix.walk.home.presenter

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import com.garrilix.common.bean.BaseRequestModel
import com.garrilix.common.bean.GoldBean
import com.garrilix.common.bean.RtaIsTargetBean
import com.garrilix.common.bean.YiDunVerifyBean
import com.garrilix.common.bean.walk.BaiYuanListBean
import com.garrilix.common.bean.walk.BaiYuanTKEvent
import com.garrilix.common.bean.walk.FlowRewardBean
import com.garrilix.common.bean.walk.GoldUpdateEvent
import com.garrilix.common.bean.walk.HomeTask
import com.garrilix.common.bean.walk.HomeWithdrawMoneyInfo
import com.garrilix.common.bean.walk.SignRewardBean
import com.garrilix.common.bean.walk.WithdrawResult
import com.garrilix.common.event.CaptchaResultEvent
import com.garrilix.common.event.LoginResultEvent
import com.garrilix.common.event.WithdrawResultEvent
import com.garrilix.common.utils.ToastUtils
import com.garrilix.walk.home.fragment.NewHomeStepFragment
import com.garrilix.walk.home.model.AdConfigModel
import com.garrilix.walk.home.model.BoxGoldModel
import com.garrilix.walk.home.model.BaiYuanModel
import com.garrilix.walk.home.model.CaptchaModel
import com.garrilix.walk.home.model.ConfigModel
import com.garrilix.walk.home.model.DidGoldModel
import com.garrilix.walk.home.model.EcpmGoldModel
import com.garrilix.walk.home.model.GoldCoinModel
import com.garrilix.walk.home.model.NewHomeStepModel
import com.garrilix.walk.home.model.PayModel
import com.garrilix.walk.home.model.RewardModel
import com.garrilix.walk.home.model.StepDataPresenter
import com.garrilix.walk.home.model.TaskGoldModel
import com.garrilix.walk.home.model.TaskModel
import com.garrilix.walk.home.model.UserInfoModel
import com.garrilix.walk.home.model.WithdrawInfoModel
import com.garrilix.walk.home.model.WithdrawModel
import com.garrilix.walk.home.view.NewHomeStepView
import com.garrilix.walk.utils.NetworkUtils
import org.greenrobot.eventbus.EventBus
import unnamed.CacheHelper
import unnamed.ConfigCallback
import unnamed.CountDownCallback
import unnamed.DataCallback
import unnamed.DelayedTask
import unnamed.ErrorCallback
import unnamed.GoldCallback
import unnamed.HandlerHelper
import unnamed.LogHelper
import unnamed.LoginModel
import unnamed.ShakeGoldModel
import unnamed.StepViewListener
import unnamed.TaskCallback
import unnamed.TimerHelper
import unnamed.UserManager
import unnamed.WithdrawCallback

/**
 * Implements four callback interfaces, so every model built with this presenter reports to the
 * same object; the Activity is kept for the destroyed check, for toasts and for the network check.
 */
class HomeStepPresenter(
    context: Activity,
    fragment: NewHomeStepFragment,
    listener: StepViewListener,
    private val goldListener: GoldCallback
) : DataCallback<Any>, WithdrawCallback, TaskCallback, ErrorCallback {


    private val activity: Activity = context
    private val fragment: NewHomeStepFragment = fragment

    /**
     * Read once when the presenter is built, so every later request sends the id that was current
     * at that moment.
     */
    private val uid = UserManager.getInstance().userId
    /**
     * The view gets this presenter and the listener, so user actions in the view call back into
     * the methods below.
     */
    private val stepView: NewHomeStepView = NewHomeStepView(context, this, listener)

    /**
     * Only stored and returned through setCursor and getCursor; nothing in this class reads it.
     */
    private var cursor: String = ""
    /**
     * -1 means no index has been set yet; it changes only through setCurrentIndex.
     */
    private var currentIndex: Int = -1
    private var timerHelper: TimerHelper? = TimerHelper(this)
    private var countDownCallback: CountDownCallback<Long>? = null
    private var isPaused: Boolean = false
    /**
     * Guards startCountDown against starting the timer again; only onRtaTarget sets it back to
     * false.
     */
    private var isRequesting: Boolean = false

    companion object {
        /**
         * JvmField makes these plain static fields that Java code can reach without getters.
         */
        @JvmField
        var sLastTabIndex: Int = -1
        @JvmField
        var sAutoLoadEnabled: Boolean = false
    }

    /**
     * 检查 Activity 是否已销毁
     */
    private fun isActivityDestroyed(): Boolean {
        // Either flag means the screen is going away, so onData stops before it touches the view
        // or shows a toast.
        return activity.isFinishing || activity.isDestroyed
    }

    private val rewardModel = RewardModel(this)
    private val baiYuanModel = BaiYuanModel(this)
    private val stepModel = NewHomeStepModel(this)
    private val configModel = AdConfigModel(this)
    private val withdrawInfoModel = WithdrawInfoModel(this)
    private val captchaModel = CaptchaModel(this)
    private val loginModel = LoginModel(this)
    private val withdrawModel = WithdrawModel(this)
    private val userInfoModel = UserInfoModel(this)
    private val stepDataPresenter = StepDataPresenter(this)
    /**
     * Gets goldListener directly, without a wrapper, so its GoldBean.type is passed on as the
     * model set it.
     */
    private val taskGoldModel = TaskGoldModel(goldListener)
    private val taskModel = TaskModel(this)
    private val payModel = PayModel(this)

    // 金币回调统一转发给 goldListener
    private val goldCoinModel = GoldCoinModel(object : GoldCallback {
        override fun onGold(goldBean: GoldBean?, toastMsg: String?) {
            // Marks coin results as type 0; a null bean is still forwarded as null.
            goldBean?.type = 0
            goldListener.onGold(goldBean, toastMsg)
        }
        override fun onGoldError(errMsg: String?) {
            goldListener.onGoldError(errMsg)
        }
    })

    private val boxGoldModel = BoxGoldModel(object : GoldCallback {
        override fun onGold(goldBean: GoldBean?, toastMsg: String?) {
            // Box rewards are marked as type 1.
            goldBean?.type = 1
            goldListener.onGold(goldBean, toastMsg)
        }
        override fun onGoldError(errMsg: String?) {
            goldListener.onGoldError(errMsg)
        }
    })

    private val ecpmGoldModel = EcpmGoldModel(object: GoldCallback {
        override fun onGold(goldBean: GoldBean?, toastMsg: String?) {
            // ECPM rewards are marked as type 2.
            goldBean?.type = 2
            goldListener.onGold(goldBean, toastMsg)
        }
        override fun onGoldError(errMsg: String?) {
            goldListener.onGoldError(errMsg)
        }
    })

    private val didGoldModel = DidGoldModel(object : GoldCallback {
        override fun onGold(goldBean: GoldBean?, toastMsg: String?) {
            // Uses type 2 as well, so by type alone goldListener cannot tell a DID reward from an
            // ECPM reward.
            goldBean?.type = 2
            goldListener.onGold(goldBean, toastMsg)
        }
        override fun onGoldError(errMsg: String?) {
            goldListener.onGoldError(errMsg)
        }
    })

    private val shakeGoldModel = ShakeGoldModel(object: GoldCallback {
        override fun onGold(goldBean: GoldBean?, toastMsg: String?) {
            // Shake results are forwarded without changing the type.
            goldListener.onGold(goldBean, toastMsg)
        }
        override fun onGoldError(errMsg: String?) {
            goldListener.onGoldError(errMsg)
        }
    })

    fun getCurrentIndex(): Int {
        return currentIndex
    }

    /**
     * Starts the page chain: the step result comes back to onData, which then schedules
     * loadBaiYuan.
     */
    fun loadPageData() {
        LogHelper.log("HomeStepView", "loadPageData--presenter")
        stepModel.loadSteps(uid)
    }

    fun requestConfig(type: String, callBack: ConfigCallback<BaseRequestModel>) {
        // A new ConfigModel is made for each call and reports straight to the caller's callback,
        // so these results never go through onData.
        ConfigModel(callBack).request(type)
    }

    fun setCursor(cursor: String) {
        this.cursor = cursor
    }

    fun submitPay(payType: String, prepay: String, ruleId: String, money: String) {
        payModel.pay(payType, prepay, ruleId, money)
    }

    fun startStepAnimation() {
        stepView.startAnimation()
    }

    fun stopStepAnimation() {
        stepView.stopAnimation()
    }

    fun loginWithCode(code: String?, captchaId: String?) {
        // The result arrives in onData or onDataError under loginCode and is posted as a
        // LoginResultEvent.
        loginModel.login(uid, code, captchaId)
    }

    fun loadStepData() {
        stepDataPresenter.load(uid)
    }

    /**
     * Branches are checked in order and the first match wins; codes from models not listed here
     * are ignored.
     */
    override fun onData(data: Any?, requestCode: Int) {
        if (isActivityDestroyed()) return
        if (requestCode == stepModel.stepCode()) {
            // If the data is not a list, nothing is shown, but the BaiYuan load below is still
            // scheduled.
            if (data is List<*>) {
                stepView.showSteps(data)
            }
            // Runs 300 ms later; its result passes through onData again, which checks again that
            // the Activity is still alive.
            HandlerHelper.postDelayed(object : DelayedTask() {
                override fun run() {
                    loadBaiYuan()
                }
            }, 300L)
            return
        }
        if (requestCode == stepModel.timeCode()) {
            if (data != null) {
                // The value is taken as whole seconds and turned into milliseconds, for example 5
                // becomes 5000L; if no callback is set, the value is dropped.
                countDownCallback?.onCountDown((data as Int) * 1000L, requestCode)
            }
        } else if (requestCode == baiYuanModel.code()) {
            // The is-check already returns false for null.
            if (data != null && data is List<*>) {
                stepView.showTasks(data)
            }
        } else if (requestCode == rewardModel.signCode()) {
            if (data != null && data is SignRewardBean) {
                stepView.showSignReward(data)
            }
        } else if (requestCode == rewardModel.flowCode()) {
            if (data != null && data is FlowRewardBean) {
                stepView.showFlowReward(data)
                // After the flow reward is shown, the stored flow gold and flow count are reset to
                // 0.0 and 0L, as a Double and a Long.
                CacheHelper.put("KEY_FLOW_REWARD_GOLD", 0.0)
                CacheHelper.put("KEY_FLOW_COUNT", 0L)
            }
        } else if (requestCode == configModel.code()) {
            // The data is ignored; a config result only causes the coin display to refresh.
            stepView.refreshCoins()
        } else if (requestCode == withdrawInfoModel.code()) {
            if (data != null && data is HomeWithdrawMoneyInfo) {
                stepView.showWithdrawInfo(data)
            }
        } else if (requestCode == captchaModel.captchaCode) {
            if (data != null && data is YiDunVerifyBean) {
                // Passes the verification result on as a CaptchaResultEvent for whoever is
                // subscribed.
                EventBus.getDefault().post(CaptchaResultEvent(data.isResult))
            }
        } else if (requestCode == loginModel.loginCode) {
            // Logs only whether the login data is null.
            Log.d("一键登录请求", (data == null).toString())
            if (data != null) {
                // Any non-null data counts as a successful login.
                EventBus.getDefault().post(LoginResultEvent(true))
            }
        } else if (requestCode == withdrawModel.withdrawCode) {
            if (data != null && data is WithdrawResult) {
                EventBus.getDefault()
                    .post(WithdrawResultEvent().apply {
                        withdrawResult = data
                        result = true
                    })
            }
        } else if (requestCode == userInfoModel.code()) {
            if (data != null && data is GoldBean) {
                // Sets the sign_tips flag on the view's user data; if any link in the chain is
                // null, nothing happens.
                getStepView().userInfo?.data?.sign_tips = true
                // For gold 50 the toast reads 恭喜获得50金币补贴！
                val rewardMsg = "恭喜获得${data.gold}金币补贴！"
                ToastUtils.show(activity, rewardMsg)
                // Stores the user's gold total as a string.
                CacheHelper.put("KEY_USER_GOLD", "${data.user_gold}")
            }
            // Posted even when the data is not a GoldBean, so listeners refresh gold anyway.
            EventBus.getDefault().post(GoldUpdateEvent())
        } else if (requestCode == stepDataPresenter.code()) {
            if (data != null && data is BaiYuanListBean) {
                // Results from stepDataPresenter go out as a BaiYuanTKEvent, not to the view.
                EventBus.getDefault().post(BaiYuanTKEvent(data))
            }
        }
    }

    fun refreshUser() {
        stepView.refreshUser()
    }

    override fun onError(errMsg: String) {
        // Empty or blank-free empty messages show no toast.
        if (!TextUtils.isEmpty(errMsg)) {
            ToastUtils.show(errMsg)
        }
    }

    fun hideStepLoading() {
        stepView.hideLoading()
    }

    fun submitCaptcha(validate: String, captchaId: String) {
        captchaModel.verify(validate, captchaId)
    }

    fun startCountDown() {
        // A second call before onRtaTarget returns does nothing.
        if (isRequesting) return
        isRequesting = true
        timerHelper?.start()
    }

    override fun onWithdrawResult(result: WithdrawResult?) {
        // Success path from the WithdrawCallback; the fragment gets true and the result.
        fragment.onWithdrawFinished(true, result)
    }

    fun loadUserInfo() {
        userInfoModel.load(uid)
    }

    fun resumeStepView() {
        stepView.resume()
    }

    fun requestRewardByIndex(index: Int) {
        // The index is sent as its decimal string, for example 2 becomes "2".
        rewardModel.requestReward(uid, index.toString())
    }

    fun startTask(task: HomeTask.DataBean.ListBean) {
        taskModel.startTask(task)
    }

    fun getStepView(): NewHomeStepView {
        return stepView
    }

    fun isPaused(): Boolean {
        return isPaused
    }

    fun loadBaiYuan() {
        baiYuanModel.load(uid)
    }

    fun claimTaskGold(taskId: String) {
        taskGoldModel.claim(uid, taskId)
    }

    fun getCursor(): String {
        return cursor
    }

    fun dismissLoading() {
        stepView.dismissLoading()
    }

    fun showStepAnimation() {
        stepView.showAnimation()
    }

    fun loadWithdrawInfo() {
        withdrawInfoModel.load()
    }

    fun setPaused(paused: Boolean) {
        isPaused = paused
    }

    fun withdraw(keyLineId: String?, outTradeNo: String?) {
        // TextUtils.isEmpty is true for null or "", so a missing id makes the method return
        // without a request.
        if (TextUtils.isEmpty(keyLineId)) return
        if (TextUtils.isEmpty(outTradeNo)) return
        // Both values are known to be non-null here, so toString passes them through unchanged.
        withdrawModel.withdraw(uid, keyLineId.toString(), outTradeNo.toString())
    }

    fun requestShakeGoldQuery() {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            // Sends "1" when the network is available and "2" when it is not.
            shakeGoldModel.query("1")
        } else {
            shakeGoldModel.query("2")
        }
    }

    fun loadGoldCoin() {
        goldCoinModel.load()
    }

    /**
     * Only step, config, captcha, login and withdraw codes are handled; other failures are
     * ignored, and there is no destroyed check here.
     */
    override fun onDataError(msg: String?, requestCode: Int) {
        if (requestCode == stepModel.stepCode()) {
            stepView.showStepError(msg)
        } else if (requestCode == configModel.code()) {
            ToastUtils.show(msg)
        } else if (requestCode == captchaModel.captchaCode) {
            EventBus.getDefault().post(CaptchaResultEvent(false))
        } else if (requestCode == loginModel.loginCode) {
            EventBus.getDefault().post(LoginResultEvent(false).apply {
                // A null message becomes an empty string on the event.
                message = msg ?: ""
            })
        } else if (requestCode == withdrawModel.withdrawCode) {
            EventBus.getDefault()
                .post(WithdrawResultEvent().apply {
                    result = false
                    message = msg?:""
                })
        }
    }

    fun loadCaptchaData() {
        captchaModel.loadCaptcha()
    }

    fun getRootView(): View {
        return stepView.getRootView()
    }

    override fun onRtaTarget(bean: RtaIsTargetBean?) {
        // Clears the guard so startCountDown can run again; the bean itself is not read.
        isRequesting = false
        stepView.onRtaTarget()
    }

    fun claimDidGold(did: String) {
        didGoldModel.claim(uid, did)
    }

    override fun onTaskOpen(info: HomeTask.DataBean.ListBean?) {
        fragment.onTaskClicked(info)
    }

    override fun onWithdrawError(errMsg: String) {
        // The error is shown first, then the fragment is told the withdrawal failed, with no
        // result.
        ToastUtils.show(errMsg)
        fragment.onWithdrawFinished(false, null)
    }

    fun requestShakeGold() {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            shakeGoldModel.request("1")
        } else {
            shakeGoldModel.request("2")
        }
    }

    override fun onHomeError(errMsg: String) {
        // The message is not shown; the view only switches to its load-failed state.
        stepView.showLoadFailed()
    }

    fun setCountDownCallback(callback: CountDownCallback<Long>?) {
        // Passing null stops countdown values from reaching anyone.
        countDownCallback = callback
    }

    fun setCurrentIndex(index: Int) {
        currentIndex = index
    }

    fun refreshConfig() {
        configModel.refresh()
    }

    fun claimBoxGold(taskId: String) {
        boxGoldModel.claim(taskId)
    }

    fun onShakeGoldDone() {
        stepView.onShakeGoldDone()
    }

    fun reportEcpmGold(ecpm: String) {
        ecpmGoldModel.report(ecpm)
    }

    fun refreshStepView() {
        stepView.refresh()
    }

    fun restoreState(savedInstanceState: Bundle?) {
        stepView.restoreState(savedInstanceState)
    }
}
