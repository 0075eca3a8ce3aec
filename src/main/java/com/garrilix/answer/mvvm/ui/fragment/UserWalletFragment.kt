/*
 * Shows the wallet balance and a list of withdrawal tiers, and runs a withdrawal for a tapped tier
 * as a chain of asynchronous steps. A tap checks the balance, may bind an account first, may
 * require phone verification and later a captcha, then calls withdraw with type "1" and, after the
 * first reply, type "2". Each step ends in a LiveData observer, an EventBus subscriber or a
 * listener callback that re-enters requestWithdraw or checkPhonePermission. The steps share
 * selectedRule, clickedPosition, withdrawType and hasWithdrawResult, and pendingRefresh makes
 * onResume reload the wallet once.
 */
package com.garrilix.answer.mvvm.ui.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.answer.R
import com.garrilix.answer.databinding.FragmentUserWalletBinding
import com.garrilix.answer.fragment.AnswerIdiomNewFragment
import com.garrilix.answer.mvvm.ui.activity.AnswerQYActivity
import com.garrilix.answer.mvvm.ui.adapter.WithdrawTaskAdapter
import com.garrilix.answer.mvvm.ui.dialog.EnergyOverDialog
import com.garrilix.answer.mvvm.ui.dialog.LimitedActivityDialog
import com.garrilix.answer.mvvm.ui.dialog.WithdrawAccountDialog
import com.garrilix.answer.mvvm.viewmodel.UserWalletViewModel
import com.garrilix.common.app.AppContext
import com.garrilix.common.bean.qcjb.AnswerWithdrawBean
import com.garrilix.common.bean.qcjb.TakeLivesBean
import com.garrilix.common.bean.qcjb.WithdrawResultBean
import com.garrilix.common.bean.qcjb.YiDunVerifyBean
import com.garrilix.common.bean.qcjb.YiDunVerifyErrorBean
import com.garrilix.common.bean.walk.BindWXEvent
import com.garrilix.common.bean.walk.UserVerityEvent
import com.garrilix.common.decoration.LinearSpacingItemDecoration
import com.garrilix.common.event.EventPosition
import com.garrilix.common.event.UserWalletWithdrawEvent
import com.garrilix.common.network.NetworkResult
import com.garrilix.common.network.RetryCallback
import com.garrilix.common.network.Status
import com.garrilix.common.utils.NetworkUtils
import com.garrilix.common.utils.RouterHelper
import com.garrilix.common.utils.ScreenUtils
import com.garrilix.common.utils.ToastUtils
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.mvvm.base.BaseVmDbFragment
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.lxj.xpopup.core.BasePopupView
import com.netease.nis.captcha.Captcha
import com.netease.nis.captcha.Captcha.CloseType
import com.netease.nis.captcha.CaptchaConfiguration
import com.netease.nis.captcha.CaptchaConfiguration.Builder
import com.netease.nis.captcha.CaptchaListener

import me.hgj.jetpackmvvm.ext.view.gone

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.AdCallback
import unnamed.AdParams
import unnamed.AlipayBindHelper
import unnamed.AlipayBindListener
import unnamed.DensityUtils
import unnamed.LogHelper
import unnamed.ScreenHelper
import unnamed.YiDunAuthHelper
import unnamed.bindClick

/**
 * As RetryCallback, retry reloads the wallet; as AlipayBindListener, it receives the outcome of
 * withdrawHelper.bindAlipay().
 */
class UserWalletFragment : BaseVmDbFragment<UserWalletViewModel, FragmentUserWalletBinding>(),
    RetryCallback, AlipayBindListener {

    // 私有属性：弹窗、适配器、广告/验证资源
    private var clickedPosition = -1
    /**
     * Sent as the third withdraw argument and passed to WithdrawAccountDialog; tryWithdraw sets it
     * to 1 or 2, and it stays -1 before any tap.
     */
    private var withdrawType = -1
    private var withdrawHelper: AlipayBindHelper? = null
    private val withdrawTaskAdapter by lazy { WithdrawTaskAdapter() }
    /**
     * Latest wallet payload. Its bind and bmCgStatus fields are patched locally after a bind or
     * confirm, so later steps skip work already done before the next reload arrives.
     */
    private var withdrawResult: AnswerWithdrawBean.Result? = null
    /**
     * Tier being withdrawn; its is_verify_phone, is_verify_captcha and jlsp_num flags are cleared
     * as each step passes.
     */
    private var selectedRule: AnswerWithdrawBean.Result.Rule_list? = null
    private var adPresenter: BestInterFullRewardAdPresenter? = null
    private var limitedActivityDialog: BasePopupView? = null
    private var energyOverDialog: BasePopupView? = null
    /**
     * False until the first non-null withdraw reply for the current tap. It picks type "1" or "2"
     * in requestWithdraw and the branch taken in onWithdrawResult, and it is reset on each
     * status-2 tap.
     */
    private var hasWithdrawResult = false
    /**
     * Built once in initCaptcha and reused for every later captcha.
     */
    private var captchaListener: CaptchaListener? = null
    /**
     * Set before the user leaves for another screen; onResume reloads the wallet once and clears
     * it.
     */
    private var pendingRefresh = false

    companion object {
        val TAG: String = UserWalletFragment::class.java.simpleName
    }

    override fun layoutId(): Int = R.layout.fragment_user_wallet

    override fun initView(savedInstanceState: Bundle?) {
        // Must be registered before any bind, verify or ad event is posted; onDestroyView
        // unregisters it.
        EventBus.getDefault().register(this)
        mDatabind.statusBarView.root.setBackgroundColor(Color.WHITE)
        withdrawHelper = AlipayBindHelper(activity, this)
        initStatusBar()
        initYiDunAuth()
        initRecyclerView()
        initEvent()
    }

    private fun initStatusBar() {
        ScreenHelper.setTransparentStatusBar(activity)
        ScreenHelper.setLightStatusBar(activity)
        ScreenHelper.applyStatusBarInset(mDatabind.flStatusBar, ScreenHelper.getStatusBarHeight(activity))
    }

    private fun initEvent() {
        mDatabind.ivBack.bindClick(action = { activity?.finish() })
        mDatabind.tvWithdrawDetail.bindClick(action = { RouterHelper.navigation("/b_walk_feed/NewWithDrawDataActivity") })
        mDatabind.tvBtnWithdraw.bindClick(action = { RouterHelper.navigation("/b_walk_feed/AtmWithDrawActivity") })
        // A pull reloads the wallet, and the spinner is stopped after 4000 ms even if no reply
        // comes; onWalletDataResult stops it earlier when data arrives.
        mDatabind.refreshLayout.setOnRefreshListener {
            loadData()
            mDatabind.getRoot().postDelayed({
                hideRefreshing()
            }, 4000
            )
        }
    }

    /**
     * The delayed runnable can run after the view is gone, so the destroyed check comes first.
     */
    private fun hideRefreshing() {
        if (isFragmentDestroyed()) return
        mDatabind.refreshLayout.setRefreshing(false)
    }

    private fun initRecyclerView() {
        val rvWithdrawTask: RecyclerView = mDatabind.rvWithdrawTask
        rvWithdrawTask.setLayoutManager(LinearLayoutManager(rvWithdrawTask.getContext()))
        val dp: Int = DensityUtils.dp2px(13)
        rvWithdrawTask.addItemDecoration(LinearSpacingItemDecoration(dp, 0, false))
        rvWithdrawTask.setAdapter(withdrawTaskAdapter)
        // Only clicks on the status button reach the child click listener below.
        withdrawTaskAdapter.addChildClickViewIds(R.id.stv_status_btn)
        withdrawTaskAdapter.setOnItemChildClickListener { _, view, position ->
            val rule: AnswerWithdrawBean.Result.Rule_list = withdrawTaskAdapter.getItem(position)
            if (view.getId() == R.id.stv_status_btn) {
                val withdrawStatus: Int? = rule.withdraw_status
                // Status 1 starts the answering flow, status 2 starts a withdrawal, and null or
                // any other value does nothing. For example, a tier with withdraw_status 2 at
                // position 3 sets clickedPosition to 3 and calls tryWithdraw.
                if (withdrawStatus == null || withdrawStatus != 1) {
                    if (withdrawStatus != null && withdrawStatus == 2) {
                        // Per-tap state is reset here so the next withdraw request is sent as type
                        // "1".
                        hasWithdrawResult = false
                        selectedRule = rule
                        clickedPosition = position
                        tryWithdraw()
                    }
                } else {
                    pendingRefresh = true
                    startWithdrawFlow()
                }
            }
        }
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun initYiDunAuth() {
        if (activity == null) return
        // The callback opens MessageAuthActivity, but only while the fragment is alive.
        YiDunAuthHelper.getInstance().init(getActivity()!!) {
            if (!isFragmentDestroyed()) {
                this@UserWalletFragment.openMessageAuth()
            }
        }
    }

    override fun initData() {
        // Binds this fragment as the layout's RetryCallback, so the state view's retry reloads the
        // wallet.
        mDatabind.setCallback(this)
        loadData()
    }

    private fun loadData() {
        mViewModel.loadWallet()
    }

    override fun retry() {
        loadData()
    }

    @SuppressLint("UseRequireInsteadOfGet")
    override fun createObserver() {
        // Each result stream is routed to its handler, with the fragment itself as lifecycle
        // owner.
        mViewModel.walletData.observe(this) { onWalletDataResult(it) }
        mViewModel.withdrawLiveData().observe(this) { onWithdrawResult(it) }
        mViewModel.confirmLimitedResult().observe(this) { onWithdrawStatusResult(it) }
        mViewModel.takeLivesResult().observe(this) { onTakeLivesResult(it) }
        mViewModel.bindWx().observe(this) { onBindWxResult(it) }
        mViewModel.phoneVerify().observe(this) { onPhoneVerifyResult(it) }
        mViewModel.captchaVerify().observe(this) { onYiDunVerifyResult(it) }
        mViewModel.captchaError().observe(this) { onCaptchaErrorResult(it) }
    }

    private fun onWalletDataResult(result: NetworkResult<AnswerWithdrawBean.Result>?) {
        // State and spinner are updated before the null check, so even a null result stops
        // refreshing.
        mDatabind.setState(result)
        mDatabind.refreshLayout.setRefreshing(false)
        if (isFragmentDestroyed() || result == null) return
        withdrawResult = result.data
        // The balance text is set for every status, including failures where data may be null.
        mDatabind.tvMoney.text = withdrawResult?.money
        when (result.status) {
            Status.SUCCESS -> {
                val levelWithdraw: AnswerWithdrawBean.Result.Level_withdraw? = withdrawResult?.level_withdraw
                mDatabind.tvLevelTitle.text = levelWithdraw?.title
                mDatabind.tvLevelDesc.text = levelWithdraw?.desc
                val ruleList = levelWithdraw?.rule_list
                // An empty or null rule_list hides the rule block and shows the empty hint, while
                // a list of 2 tiers shows the block and hides the hint.
                mDatabind.flRule.visibility =
                    (if (!(ruleList == null || ruleList.isEmpty())) View.VISIBLE else View.GONE)
                withdrawTaskAdapter.setList(levelWithdraw?.rule_list)
                // 没有可提现档位时显示空提示
                mDatabind.tvNoData.visibility =
                    (if (ruleList == null || ruleList.isEmpty()) View.VISIBLE else View.GONE)
            }
            else -> mDatabind.tvNoData.gone()
        }
    }

    /**
     * First reply: if the tier needs an ad, show it; otherwise request again, possibly after a
     * captcha. Second reply: show the result dialog and reload. A null first reply leaves
     * hasWithdrawResult false, so nothing advances.
     */
    private fun onWithdrawResult(result: WithdrawResultBean.Result?) {
        if (isFragmentDestroyed()) return
        if (!hasWithdrawResult) {
            hasWithdrawResult = result != null
            if (result != null) {
                // With jlsp_num 1 the request is paused for an ad and resumed in
                // onUserWalletWithdrawEvent.
                if (selectedRule?.jlsp_num == 1) {
                    showAdForWithdraw()
                    return
                }
                // hasWithdrawResult is now true, so this sends type "2", or shows the captcha
                // first when the tier needs one.
                requestWithdraw(true)
            }
        } else {
            if (result != null) {
                // The wallet is reloaded now, and pendingRefresh reloads it again when the user
                // returns from whatever the dialog opens.
                pendingRefresh = true
                showWithdrawAccountDialog(
                    result.money ?: "", result.withdraw_tips_title ?: "",
                    result.withdraw_tips ?: ""
                )
                loadData()
            }
        }
    }

    /**
     * Checked in order: limited activity (bmCgStatus 1) shows its dialog, bmCgStatus 2 opens
     * AnswerQYActivity, remaining lives open AnswerIdiomNewFragment, and no lives shows the energy
     * dialog.
     */
    private fun startWithdrawFlow() {
        if (handleLimitedActivity()) return
        val bmCgStatus: Int = withdrawResult?.bmCgStatus ?: 0
        // The elvis binds before the comparison, so null lives counts as 0. For example, lives 3
        // with status 0 opens the idiom screen, and lives 0 with status 0 falls through to the
        // energy dialog.
        if ((bmCgStatus == 2) || !(withdrawResult?.lives ?: 0 <= 0)) {
            if (withdrawResult?.bmCgStatus == 2) {
                startActivity(Intent(activity, AnswerQYActivity::class.java))
                return
            } else {
                BaseReplaceFragmentActivity.start(AnswerIdiomNewFragment(), activity)
                return
            }
        }
        showEnergyOverDialog()
    }

    /**
     * Returns true when it has taken over the flow by showing the dialog, so the caller stops.
     */
    private fun handleLimitedActivity(): Boolean {
        if ((withdrawResult?.bmCgStatus ?: 0) == 1) {
            showLimitedActivityDialog()
            return true
        }
        return false
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun showLimitedActivityDialog() {
        // The dialog is built once and reused; later calls only show it again.
        if (limitedActivityDialog == null && activity != null) {
            val builder = popupBuilder()
            builder.popupWidth(ScreenUtils.getScreenWidth(context))
            val dialog = LimitedActivityDialog(
                getActivity()!!,
                object : LimitedActivityDialog.Listener {
                    override fun onRulesClick() {
                        val rulesLink: String? =
                            withdrawResult?.ctivity_rules_link
                        // With a non-empty rules link a WebViewActivity is opened with it;
                        // otherwise a toast is shown.
                        if (!TextUtils.isEmpty(rulesLink)) {
                            val intent = Intent(
                                getContext(), WebViewActivity::class.java
                            )
                            intent.putExtras(
                                bundleOf(
                                    "Url" to rulesLink,
                                    "web_titlebar_bg_is_alpha" to true
                                )
                            )
                            activity?.startActivity(intent)
                            return
                        }
                        ToastUtils.show("暂无链接")
                    }

                    override fun onDismiss() {
                    }

                    override fun onConfirm() {
                        // The reply arrives in onWithdrawStatusResult, which continues the flow.
                        mViewModel.confirmLimited()
                    }
                })
            builder.asCustom(dialog)
            limitedActivityDialog = dialog
        }
        limitedActivityDialog?.show()
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun showEnergyOverDialog() {
        if (activity == null) return
        // Built once at screen width minus 40dp and reused.
        if (energyOverDialog == null) {
            val builder = popupBuilder()
            builder.popupWidth(ScreenUtils.getScreenWidth(context) - DensityUtils.dp2px(40))
            val dialog = EnergyOverDialog(getActivity()!!) {
                // The reply to takeLives arrives in onTakeLivesResult.
                mViewModel.takeLives()
            }
            builder.asCustom(dialog)
            energyOverDialog = dialog
        }
        energyOverDialog?.show()
    }

    private fun onTakeLivesResult(result: TakeLivesBean.Result?) {
        // The dialog is dismissed whatever the outcome; the success toast appears only for a
        // non-null result.
        energyOverDialog?.dismiss()
        if (result != null) {
            ToastUtils.show("免费领能量成功")
        }
    }

    private fun onWithdrawStatusResult(status: String?) {
        // Only status "1" continues; any other value leaves the limited dialog open.
        if (!isFragmentDestroyed() && TextUtils.equals(status, "1")) {
            limitedActivityDialog?.dismiss()
            // Patching the status to 2 locally makes startWithdrawFlow open AnswerQYActivity
            // without waiting for a reload.
            withdrawResult?.bmCgStatus = 2
            startWithdrawFlow()
        }
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun tryWithdraw() {
        // Example: a tier of 0.3 with a balance of 0.25 shows the insufficient-balance toast and
        // stops.
        val money: Float =
            selectedRule?.money?.toFloat() ?: 0f
        val currentAmount: Float = withdrawResult?.money?.toFloat() ?: 0f
        if (money > currentAmount) {
            ToastUtils.show("账户余额不足\n无法提现")
            return
        }
        val bindWx: Boolean? = withdrawResult?.bind_wx
        val bindZfb: Boolean? = withdrawResult?.bind_zfb
        if (activity == null) return
        // The checks use == false, so a null binding flag counts as bound. With neither account
        // bound, amounts under 0.3 go to bindAlipay as type 2, and larger ones to the view model's
        // withdraw ad as type 1.
        if (bindZfb == false && bindWx == false) {
            AppContext.setFlag(true)
            if (money < 0.3) {
                withdrawType = 2
                withdrawHelper?.bindAlipay()
            } else {
                withdrawType = 1
                mViewModel.showWithdrawAd(getActivity()!!)
            }
            return
        }
        // Only the zfb account is unbound: under 0.3 it binds through withdrawHelper; otherwise
        // type 1 is used and the ad is shown only if wx is also unbound.
        if (bindZfb == false) {
            if (money < 0.3) {
                withdrawType = 2
                AppContext.setFlag(true)
                withdrawHelper?.bindAlipay()
                return
            }
            // Example: money 1.0 with bind_zfb false and bind_wx true keeps type 1 and goes
            // straight on to the verification check.
            withdrawType = 1
            if (bindWx == false) {
                AppContext.setFlag(true)
                mViewModel.showWithdrawAd(getActivity()!!)
                return
            }
        } else {
            // A bound, or null, zfb flag always uses type 2.
            withdrawType = 2
        }
        // This first request never asks for a captcha; that check happens only after the first
        // reply in onWithdrawResult.
        if (selectedRule?.is_verify_phone == 1) {
            checkPhonePermission()
        } else {
            requestWithdraw(false)
        }
    }

    private fun checkPhonePermission() {
        if (isFragmentDestroyed()) return
        // With no network nothing happens, and the withdrawal waits for another tap.
        if (NetworkUtils.isNetworkAvailable()) {
            requestPhonePermission()
        }
    }

    @SuppressLint("UseRequireInsteadOfGet")
    fun requestPhonePermission() {
        val permissions = ArrayList<String>()
        if (context == null) return
        // READ_PHONE_NUMBERS is used on Android R and later, READ_PHONE_STATE below.
        val permission: String =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) "android.permission.READ_PHONE_NUMBERS" else "android.permission.READ_PHONE_STATE"
        try {
            // The list holds the permission only when it is still missing.
            if (ContextCompat.checkSelfPermission(getContext()!!, permission) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(permission)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // If the permission is already held, a one-tap token is fetched at once. Two non-empty
        // values go to verifyPhone; otherwise the SMS-style MessageAuthActivity is opened.
        if (permissions.isEmpty()) {
            YiDunAuthHelper.getInstance().getToken { token, accessCode ->
                if (token.isNotEmpty() && accessCode.isNotEmpty()) {
                    if (!isFragmentDestroyed()) {
                        mViewModel.verifyPhone(token, accessCode)
                    }
                } else if (!isFragmentDestroyed()) {
                    this@UserWalletFragment.openMessageAuth()
                }
            }
            return
        }
        try {
            // Request code 1000 is the one matched in onRequestPermissionsResult; if the request
            // throws, the user goes to MessageAuthActivity instead.
            requestPermissions(permissions.toTypedArray(), 1000)
        } catch (e: Exception) {
            e.printStackTrace()
            openMessageAuth()
        }
    }

    @SuppressLint("UseRequireInsteadOfGet")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 1000) {
            // The token is fetched whatever the grant outcome, with the same fallback to
            // MessageAuthActivity when it comes back empty.
            YiDunAuthHelper.getInstance().getToken { token, accessCode ->
                if (token.isNotEmpty() && accessCode.isNotEmpty()) {
                    if (!isFragmentDestroyed()) {
                        mViewModel.verifyPhone(token, accessCode)
                    }
                } else if (!isFragmentDestroyed()) {
                    this@UserWalletFragment.openMessageAuth()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The reload happens once per flag set.
        if (pendingRefresh) {
            loadData()
            pendingRefresh = false
        }
    }

    private fun openMessageAuth() {
        try {
            // The activity is loaded by class name. If it cannot be found, the exception is
            // printed and nothing opens.
            val intent = Intent(
                activity,
                Class.forName("com.garrilix.walk.auth.activity.MessageAuthActivity")
            )
            intent.putExtra("position", EventPosition.USER_WALLET.toString())
            activity?.startActivity(intent)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun onPhoneVerifyResult(verified: Boolean) {
        if (isFragmentDestroyed()) return
        if (verified) {
            // Clearing the flag on both the list item and selectedRule makes later taps on this
            // tier skip phone verification.
            withdrawTaskAdapter.getItem(clickedPosition).is_verify_phone = 0
            selectedRule?.is_verify_phone = 0
            ToastUtils.show("手机号认证成功")
            requestWithdraw(false)
        } else {
            // On failure the one-tap helper is initialised again, and its callback opens
            // MessageAuthActivity.
            YiDunAuthHelper.getInstance().init(getActivity()!!) {
                if (!isFragmentDestroyed()) {
                    this@UserWalletFragment.openMessageAuth()
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserVerityEvent(event: UserVerityEvent?) {
        if (isFragmentDestroyed()) return
        // A successful verification event clears the phone flag, reloads the wallet and resumes
        // the withdrawal without a captcha check.
        if (event != null && event.isSuccess) {
            selectedRule?.is_verify_phone = 0
            loadData()
            requestWithdraw(false)
        }
    }

    private fun onYiDunVerifyResult(result: YiDunVerifyBean.Result) {
        if (isFragmentDestroyed()) return
        if (result.result == true) {
            // After a passed captcha the phone check still runs if needed; requestWithdraw(false)
            // then skips the captcha check.
            withdrawTaskAdapter.getItem(clickedPosition).is_verify_captcha = false
            selectedRule?.is_verify_captcha = false
            if (selectedRule?.is_verify_phone == 1) {
                checkPhonePermission()
            } else {
                requestWithdraw(false)
            }
        }
    }

    private fun onCaptchaErrorResult(result: YiDunVerifyErrorBean.Result?) {
        if (isFragmentDestroyed()) return
        if (result != null) {
            // When captcha_verify_out is true the captcha instance is destroyed; any text that
            // comes with it is shown as a toast.
            if (result.captcha_verify_out == true) {
                try {
                    Captcha.getInstance().destroy()
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
            if (!TextUtils.isEmpty(result.captcha_verify_out_text)) {
                ToastUtils.show(result.captcha_verify_out_text.toString())
            }
        }
    }

    private fun initCaptcha() {
        AppContext.setFlag(true)
        // The listener is created only on the first call and kept for later ones.
        if (captchaListener == null) {
            captchaListener = object : CaptchaListener {
                override fun onReady() {
                    LogHelper.log(UserWalletFragment.TAG, "YiDunVerify onReady")
                }

                override fun onValidate(res: String, validate: String, msg: String) {
                    LogHelper.log(
                        UserWalletFragment.TAG,
                        "YiDunVerify result = " + res + " validate = " + validate + " msg = " + msg
                    )
                    // A non-empty validate value is sent for server checking with the tier's
                    // captcha_id, or "" if it is null; an empty value is reported as a failure.
                    if (!TextUtils.isEmpty(validate)) {
                        LogHelper.log(UserWalletFragment.TAG, "YiDunVerify 验证成功 ")
                        if (selectedRule != null) {
                            val captchaId: String? =
                                selectedRule?.captcha_id
                            mViewModel.verifyCaptcha(validate, captchaId ?: "")
                        }
                    } else {
                        LogHelper.log(UserWalletFragment.TAG, "YiDunVerify 验证失败 ")
                        mViewModel.onCaptchaFailed()
                    }
                }

                override fun onError(code: Int, msg: String) {
                    LogHelper.log(
                        UserWalletFragment.TAG,
                        "YiDunVerify code = " + code + " msg = " + msg
                    )
                }

                // Close events are only logged and do not move the flow on.
                override fun onClose(closeType: CloseType) {
                    if (closeType == CloseType.USER_CLOSE) {
                        LogHelper.log(UserWalletFragment.TAG, "YiDunVerify onClose 用户关闭验证码 ")
                    } else if (closeType == CloseType.VERIFY_SUCCESS_CLOSE) {
                        LogHelper.log(
                            UserWalletFragment.TAG,
                            "YiDunVerify onClose 校验通过，流程自动关闭 "
                        )
                    } else if (closeType == CloseType.TIP_CLOSE) {
                        LogHelper.log(UserWalletFragment.TAG, "YiDunVerify onClose loading关闭")
                    }
                }
            }
        }
        if (selectedRule != null) {
            // Without a selected tier or a non-empty captcha_id nothing is shown, and the
            // withdrawal stops here.
            if (!TextUtils.isEmpty(selectedRule?.captcha_id)) {
                val captchaId: String? = selectedRule?.captcha_id
                val modeType: String = CaptchaConfiguration.ModeType.MODE_CAPTCHA.toString()
                // A verify_mode equal to the string form of MODE_CAPTCHA picks that mode; any
                // other value, null included, picks MODE_INTELLIGENT_NO_SENSE.
                val isModeCaptcha: Boolean = modeType == selectedRule?.verify_mode
                LogHelper.log(
                    TAG,
                    "YiDunVerify captchaId = " + captchaId + " isModeCaptcha = " + isModeCaptcha
                )
                Captcha.getInstance().init(
                    Builder()
                        .captchaId(captchaId)
                        .size("small")
                        .mode(
                            if (isModeCaptcha) {
                                CaptchaConfiguration.ModeType.MODE_CAPTCHA
                            } else {
                                CaptchaConfiguration.ModeType.MODE_INTELLIGENT_NO_SENSE
                            }
                        )
                        .listener(captchaListener)
                        .timeout(10000L)
                        .debug(AppContext.isDebug())
                        .build(activity)
                ).validate()
            }
        }
    }

    private fun requestWithdraw(checkCaptcha: Boolean) {
        // The captcha replaces the request only when the caller asks for the check and the tier
        // still needs it; onYiDunVerifyResult resumes the flow.
        if (checkCaptcha && (selectedRule?.is_verify_captcha == true)) {
            initCaptcha()
            return
        }
        // 首次请求类型为 "1"，拿到结果后再次请求为 "2"
        val type: String = if (!hasWithdrawResult) "1" else "2"
        // The tier's withdraw_id and the withdrawType chosen in tryWithdraw are sent as strings;
        // the reply arrives in onWithdrawResult.
        mViewModel.withdraw(type, selectedRule?.withdraw_id.toString(), withdrawType.toString())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBindWxEvent(bindWXEvent: BindWXEvent?) {
        if (isFragmentDestroyed()) return
        // Only events with a non-empty code and tagged with the USER_WALLET position are handled,
        // so binds started from other screens are ignored.
        if (bindWXEvent != null && !TextUtils.isEmpty(bindWXEvent.code) && TextUtils.equals(
                bindWXEvent.position,
                "" + EventPosition.USER_WALLET
            )
        ) {
            mViewModel.bindWxCode(bindWXEvent.code)
        }
    }

    private fun onBindWxResult(bound: Boolean) {
        if (bound) {
            ToastUtils.show("绑定微信成功")
            // The local flag is set so a repeat tap skips binding before the next reload.
            withdrawResult?.bind_wx = true
            if (selectedRule?.is_verify_phone == 1) {
                checkPhonePermission()
            } else {
                requestWithdraw(false)
            }
        } else {
            ToastUtils.show("绑定微信失败")
        }
    }

    override fun onBindZfbSuccess() {
        if (isFragmentDestroyed()) return
        ToastUtils.show("绑定支付宝成功")
        // With no selected tier only the toast is shown; otherwise the local zfb flag is set and
        // the flow moves on to phone verification or the request.
        if (selectedRule == null) return
        withdrawResult?.bind_zfb = true
        if (selectedRule?.is_verify_phone == 1) {
            checkPhonePermission()
        } else {
            requestWithdraw(false)
        }
    }

    override fun onBindZfbFailure(msg: String?) {
        if (isFragmentDestroyed()) return
        // A failed bind only shows a toast; the withdrawal stops until the next tap.
        ToastUtils.show("绑定支付宝失败，请稍后再试！")
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun showWithdrawAccountDialog(
        money: String,
        tipsTitle: String,
        tips: String
    ) {
        if (activity == null) return
        // Unlike the other dialogs, a new one is built each time so it shows the latest reply's
        // texts.
        val builder = popupBuilder()
        builder.popupWidth(ScreenUtils.getScreenWidth(context))
        val popupView: BasePopupView = WithdrawAccountDialog(
            getActivity()!!, money, tipsTitle, tips, withdrawType
        ) {
            // The dialog's action marks a reload for resume and restarts the answering flow.
            pendingRefresh = true
            startWithdrawFlow()
        }
        builder.asCustom(popupView)
        popupView.show()
    }

    private fun showAdForWithdraw() {
        // The presenter is fetched once and cached.
        if (adPresenter == null) {
            adPresenter = BestInterFullRewardAdPresenter.getInstance(
                requireActivity()
            )
        }
        val adParams = AdParams(requireActivity(), 1014)
        // Uses the same USER_WALLET_WITHDRAW position that onUserWalletWithdrawEvent checks before
        // it resumes the withdrawal.
        adParams.setPosition(EventPosition.USER_WALLET_WITHDRAW, "", "")
        adParams.setListener(null)
        adPresenter?.showAd(
            requireActivity(),
            adParams.getAdId(),
            AdCallback(adParams)
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserWalletWithdrawEvent(event: UserWalletWithdrawEvent?) {
        if (event != null && event.position == EventPosition.USER_WALLET_WITHDRAW) {
            // Clearing jlsp_num on both copies keeps a later first reply from showing the ad
            // again.
            selectedRule?.jlsp_num = 0
            withdrawTaskAdapter.getItem(clickedPosition).jlsp_num = 0
            // hasWithdrawResult is already true here, so this sends type "2", or shows the captcha
            // first.
            requestWithdraw(true)
        }
    }

    override fun onDestroyView() {
        // Unregistered before super so no event reaches a view that is being torn down.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }
}
