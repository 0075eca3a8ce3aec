package com.garrilix.walk.home.fragment

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.common.bean.BaseRequestModel
import com.garrilix.common.bean.GoldBean
import com.garrilix.common.bean.walk.HomeSignTask
import com.garrilix.common.bean.walk.HomeTask
import com.garrilix.common.bean.walk.MainHeaderTaskBean
import com.garrilix.common.bean.walk.MoneyWithDrawEvent
import com.garrilix.common.bean.walk.NewHomeMainUserInfo
import com.garrilix.common.bean.walk.WithdrawResult
import com.garrilix.common.bean.walk.YunDongEvent
import com.garrilix.common.event.LuckRedEvent
import com.garrilix.common.utils.ToastUtils
import com.garrilix.walk.home.presenter.HomeStepPresenter
import com.garrilix.walk.home.view.binder.NewMainStepItemViewBinder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AdCallback
import unnamed.AdParams
import unnamed.ConfigCallback
import unnamed.FlowTopListener
import unnamed.GoldCallback
import unnamed.StepViewListener

/**
 * The step home tab: hosts HomeStepPresenter and its view, shows the header item with NewMainStepItemViewBinder, and
 * takes what the presenter, the view and the header hand over, the header's EventBus taps too. The page loads on every
 * resume.
 */
class NewHomeStepFragment : Fragment(), StepViewListener, GoldCallback, FlowTopListener {
    private lateinit var presenter: HomeStepPresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        presenter = HomeStepPresenter(requireActivity(), this, this, this)
        presenter.getStepView().adapter.register(NewHomeMainUserInfo::class.java,
            NewMainStepItemViewBinder(requireActivity(), presenter, this))
        return presenter.getRootView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = EventBus.getDefault().register(this)

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        presenter.resumeStepView()
    }

    /** A payout ended (the presenter has shown a failure's reason); the totals are loaded again. */
    fun onWithdrawFinished(success: Boolean, result: WithdrawResult?) {
        if (success) ToastUtils.show("提现成功：${result?.money}元")
        presenter.refreshUser()
    }

    /** A task was started: its gold is claimed. */
    fun onTaskClicked(task: HomeTask.DataBean.ListBean?) {
        task?.let { presenter.claimTaskGold(it.task_id) }
    }

    override fun onTaskClick(task: HomeTask.DataBean.ListBean) = presenter.startTask(task)

    /** Gold given comes with its text: it is shown and the totals are loaded again. Totals and queries come without. */
    override fun onGold(goldBean: GoldBean?, toastMsg: String?) {
        if (toastMsg.isNullOrEmpty()) return
        ToastUtils.show(toastMsg)
        presenter.refreshUser()
    }

    override fun onGoldError(errMsg: String?) = ToastUtils.show(errMsg)

    override fun onCashClick(task: MainHeaderTaskBean?) = presenter.loadWithdrawInfo()

    override fun onSignClick(signTask: HomeSignTask?) {
        if (signTask?.is_sign == true) ToastUtils.show("今日已签到") else presenter.requestRewardByIndex(0)
    }

    /** A floating slot's or the step reward's gold, by its position; the reward ad first where it asks for one. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onYunDong(event: YunDongEvent) {
        if (!event.withAd) return presenter.requestRewardByIndex(event.position)
        val activity = requireActivity()
        BestInterFullRewardAdPresenter.getInstance(activity)
            .showAd(activity, REWARD_AD, object : AdCallback(AdParams(activity, REWARD_AD)) {
                override fun onAdClose() = presenter.requestRewardByIndex(event.position)
            })
    }

    /** The luck packet is a box that the server fills again when its countdown ends. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLuckRed(event: LuckRedEvent) = presenter.claimBoxGold(event.source)

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMoneyWithdraw(event: MoneyWithDrawEvent) = presenter.loadWithdrawInfo()

    override fun onHelpClick() = presenter.requestConfig("help", object : ConfigCallback<BaseRequestModel> {
        override fun onConfig(config: BaseRequestModel) {
            AlertDialog.Builder(activity ?: return).setMessage(config.data?.get("text")).setPositiveButton("知道了", null).show()
        }

        override fun onConfigError(msg: String?) = ToastUtils.show(msg)
    })

    private companion object {
        const val REWARD_AD = 1015
    }
}
