package com.garrilix.walk.home.fragment

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.garrilix.common.bean.BaseRequestModel
import com.garrilix.common.bean.GoldBean
import com.garrilix.common.bean.walk.HomeSignTask
import com.garrilix.common.bean.walk.HomeTask
import com.garrilix.common.bean.walk.MainHeaderTaskBean
import com.garrilix.common.bean.walk.NewHomeMainUserInfo
import com.garrilix.common.bean.walk.WithdrawResult
import com.garrilix.common.utils.ToastUtils
import com.garrilix.walk.home.presenter.HomeStepPresenter
import com.garrilix.walk.home.view.binder.NewMainStepItemViewBinder
import unnamed.ConfigCallback
import unnamed.FlowTopListener
import unnamed.GoldCallback
import unnamed.StepViewListener

/**
 * The step home tab: hosts HomeStepPresenter and its view, shows the header item with NewMainStepItemViewBinder, and
 * takes what the presenter, the view and the header hand over. The page loads on every resume.
 */
class NewHomeStepFragment : Fragment(), StepViewListener, GoldCallback, FlowTopListener {
    private lateinit var presenter: HomeStepPresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        presenter = HomeStepPresenter(requireActivity(), this, this, this)
        presenter.getStepView().adapter.register(NewHomeMainUserInfo::class.java,
            NewMainStepItemViewBinder(requireActivity(), presenter, this))
        return presenter.getRootView()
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

    override fun onHelpClick() = presenter.requestConfig("help", object : ConfigCallback<BaseRequestModel> {
        override fun onConfig(config: BaseRequestModel) {
            AlertDialog.Builder(activity ?: return).setMessage(config.data?.get("text")).setPositiveButton("知道了", null).show()
        }

        override fun onConfigError(msg: String?) = ToastUtils.show(msg)
    })
}
