package com.garrilix.walk.home.view

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.common.bean.walk.FlowRewardBean
import com.garrilix.common.bean.walk.HomeTask
import com.garrilix.common.bean.walk.HomeWithdrawMoneyInfo
import com.garrilix.common.bean.walk.NewHomeMainUserInfo
import com.garrilix.common.bean.walk.SignRewardBean
import com.garrilix.common.utils.ToastUtils
import com.garrilix.walk.home.presenter.HomeStepPresenter
import me.drakeet.multitype.MultiTypeAdapter
import unnamed.StepViewListener

/**
 * The step home page: the list whose items the step answer gives (the host registers their binders on [adapter]), a
 * line with today's steps or what went wrong, a line with the withdrawal info, and a row for each task. Rewards show
 * a toast and load the page again. Built before the presenter's models, so it calls none of them until asked.
 */
class NewHomeStepView(
    private val activity: Activity,
    private val presenter: HomeStepPresenter,
    private val listener: StepViewListener,
) {
    val adapter = MultiTypeAdapter()

    /** The header item of the latest step answer. */
    var userInfo: NewHomeMainUserInfo? = null

    private var failed = false
    private val pad = (8 * activity.resources.displayMetrics.density).toInt()
    private val loading = ProgressBar(activity)
    private val stepsTv = TextView(activity).apply {
        textSize = 18f
        setTextColor(Color.parseColor("#212121"))
        setPadding(pad, pad, pad, pad)
        setOnClickListener { if (failed) presenter.loadPageData() }
    }
    private val infoTv = TextView(activity).apply {
        setTextColor(Color.parseColor("#C62828"))
        setPadding(pad, 0, pad, 0)
    }
    private val tasksLay = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL }
    private val pulse = ScaleAnimation(1f, 1.1f, 1f, 1.1f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f)
        .apply {
            duration = 600
            repeatMode = Animation.REVERSE
            repeatCount = Animation.INFINITE
        }
    private val root = ScrollView(activity).apply {
        addView(LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            addView(RecyclerView(activity).apply {
                layoutManager = LinearLayoutManager(activity)
                adapter = this@NewHomeStepView.adapter
            })
            addView(loading)
            addView(stepsTv)
            addView(infoTv)
            addView(tasksLay)
        })
    }

    fun startAnimation() = stepsTv.startAnimation(pulse)

    fun stopAnimation() = stepsTv.clearAnimation()

    fun showAnimation() {
        stepsTv.visibility = View.VISIBLE
        startAnimation()
    }

    fun showSteps(items: List<*>) {
        hideLoading()
        failed = false
        adapter.items = items
        adapter.notifyDataSetChanged()
        userInfo = items.filterIsInstance<NewHomeMainUserInfo>().firstOrNull() ?: userInfo
        stepsTv.text = "今日步数 ${userInfo?.getData()?.steps ?: 0}"
    }

    /** A row for each task: open ones can be started, started ones claimed. */
    fun showTasks(tasks: List<*>) {
        tasksLay.removeAllViews()
        for (task in tasks.filterIsInstance<HomeTask.DataBean.ListBean>()) {
            tasksLay.addView(TextView(activity).apply {
                text = "${task.name}  +${task.gold}金币  ${TASK_STATUS.getOrElse(task.status) { "" }}"
                setTextColor(Color.parseColor("#424242"))
                setPadding(pad, pad, pad, pad)
                if (task.status != 2) setOnClickListener { listener.onTaskClick(task) }
            })
        }
    }

    fun showSignReward(reward: SignRewardBean) {
        ToastUtils.show(activity, "签到成功，已连续签到${reward.day}天，+${reward.gold}金币")
        refreshUser()
    }

    fun showFlowReward(reward: FlowRewardBean) {
        ToastUtils.show(activity, "+${reward.gold}金币")
        refreshUser()
    }

    fun refreshCoins() = presenter.loadGoldCoin()

    fun showWithdrawInfo(info: HomeWithdrawMoneyInfo) {
        infoTv.text = "可提现${info.money}元（${info.options.orEmpty().joinToString("/")}元） ${info.tips.orEmpty()}"
    }

    fun refreshUser() = presenter.loadPageData()

    fun hideLoading() {
        loading.visibility = View.GONE
    }

    fun dismissLoading() = hideLoading()

    fun resume() = presenter.loadPageData()

    fun showStepError(msg: String?) {
        hideLoading()
        stepsTv.text = msg ?: "步数获取失败"
    }

    fun showLoadFailed() {
        hideLoading()
        failed = true
        stepsTv.text = "加载失败，点击重试"
    }

    fun getRootView(): View = root

    fun onRtaTarget() = refreshUser()

    fun onShakeGoldDone() = refreshCoins()

    fun refresh() = presenter.loadPageData()

    /** Nothing of the page is kept across a recreation: it is loaded again on resume. */
    fun restoreState(savedInstanceState: Bundle?) {}

    private companion object {
        val TASK_STATUS = listOf("去完成", "领取", "已完成")
    }
}
