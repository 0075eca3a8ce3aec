package com.garrilix.answer.mvvm.viewmodel

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.common.bean.qcjb.AnswerWithdrawBean
import com.garrilix.common.bean.qcjb.TakeLivesBean
import com.garrilix.common.bean.qcjb.WithdrawResultBean
import com.garrilix.common.bean.qcjb.YiDunVerifyBean
import com.garrilix.common.bean.qcjb.YiDunVerifyErrorBean
import com.garrilix.common.event.EventPosition
import com.garrilix.common.network.NetworkRepository
import com.garrilix.common.network.NetworkResult
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.AdCallback
import unnamed.AdParams

/** The wallet's data and the steps of a withdrawal. Failed requests post null (false for the yes/no answers). */
class UserWalletViewModel : BaseViewModel() {
    private val repository = NetworkRepository(this)
    private val withdrawData = MutableLiveData<WithdrawResultBean.Result?>()
    private val limitedData = MutableLiveData<String?>()
    private val takeLivesData = MutableLiveData<TakeLivesBean.Result?>()
    private val bindWxData = MutableLiveData<Boolean>()
    private val phoneData = MutableLiveData<Boolean>()
    private val captchaData = MutableLiveData<YiDunVerifyBean.Result>()
    private val captchaErrorData = MutableLiveData<YiDunVerifyErrorBean.Result?>()

    /** The wallet: SUCCESS with it, or ERROR when it could not be loaded. */
    val walletData = MutableLiveData<NetworkResult<AnswerWithdrawBean.Result>?>()

    fun withdrawLiveData(): LiveData<WithdrawResultBean.Result?> = withdrawData

    fun confirmLimitedResult(): LiveData<String?> = limitedData

    fun takeLivesResult(): LiveData<TakeLivesBean.Result?> = takeLivesData

    fun bindWx(): LiveData<Boolean> = bindWxData

    fun phoneVerify(): LiveData<Boolean> = phoneData

    fun captchaVerify(): LiveData<YiDunVerifyBean.Result> = captchaData

    fun captchaError(): LiveData<YiDunVerifyErrorBean.Result?> = captchaErrorData

    fun loadWallet() = repository.wallet { walletData.value = NetworkResult.of(it) { false } }

    /** Joins the limited-time activity: "1" once joined. */
    fun confirmLimited() = repository.confirmLimited { limitedData.value = it }

    fun takeLives() = repository.takeLives { takeLivesData.value = it }

    /**
     * Binding WeChat for a withdrawal begins with an ad; WeChat's authorisation then answers with a BindWXEvent.
     * WeChat's SDK is not part of this build, so only the ad (which the ad wrapper reports closed) runs here.
     */
    fun showWithdrawAd(activity: Activity) {
        val params = AdParams(activity, WITHDRAW_AD).apply { setPosition(EventPosition.USER_WALLET, "", "") }
        BestInterFullRewardAdPresenter.getInstance(activity).showAd(activity, WITHDRAW_AD, AdCallback(params))
    }

    fun verifyPhone(token: String, accessCode: String) =
        repository.verifyPhone(token, accessCode) { phoneData.value = it == true }

    fun verifyCaptcha(validate: String, captchaId: String) =
        repository.verifyCaptcha(validate, captchaId) { captchaData.value = it ?: YiDunVerifyBean.Result(false) }

    fun onCaptchaFailed() = repository.captchaFailed { captchaErrorData.value = it }

    /** Step [type] ("1" check, "2" apply) of withdrawing tier [withdrawId] to account [withdrawType] (1 WeChat, 2 Alipay). */
    fun withdraw(type: String, withdrawId: String, withdrawType: String) =
        repository.withdraw(type, withdrawId, withdrawType) { withdrawData.value = it }

    fun bindWxCode(code: String?) {
        if (code.isNullOrEmpty()) bindWxData.value = false else repository.bindWx(code) { bindWxData.value = it == true }
    }

    private companion object {
        const val WITHDRAW_AD = 1014
    }
}
