/*
 * Shows a bottom popup listing game tasks under two tabs, numbered 1 and 2, and sends each task
 * button to a navigation callback or to a reward claim. Lists are fetched through the view model
 * with the current tab as the type, kept per tab in mVm.taskMap, and rendered by the taskListData
 * observer. When a tab is switched, loadTab either requests that tab again or republishes its
 * cached list into the same LiveData. A claim stores the tapped item and its position first, then
 * calls takeTask, and the takeResultData observer uses them to mark that row as claimed.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.garrilix.answer.R
import com.garrilix.answer.databinding.DialogGameTaskBinding
import com.garrilix.answer.mvvm.ui.adapter.GameTaskAdapter
import com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel
import com.garrilix.common.app.AppContext
import com.garrilix.common.bean.qcjb.GameTaskBean
import com.garrilix.common.decoration.LinearSpacingItemDecoration
import com.garrilix.common.network.NetworkResult
import com.garrilix.common.network.RetryCallback
import com.garrilix.common.network.Status
import com.garrilix.common.utils.ClickUtils
import com.garrilix.common.utils.ToastUtils
import com.lxj.xpopup.core.BottomPopupView
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible
import unnamed.DensityUtils
import unnamed.StatHelper

/**
 * 游戏任务弹窗
 */
@SuppressLint("ViewConstructor")
class GameTaskDialog(
    mContext: Context,
    private val mVm: AnswerHomeViewModel,
    private val goAnswerListener: () -> Unit,
    private val goAnswerWithdraw: () -> Unit,//做任务 赚现金
    private val takeSuccessListener: (Boolean) -> Unit,
    private val goSignInListener: () -> Unit
) : BottomPopupView(mContext), RetryCallback {

    /**
     * Assigned in onCreate; before that every binding?.type read is null.
     */
    private var binding: DialogGameTaskBinding? = null
    private val gameTaskAdapter: GameTaskAdapter by lazy {
        GameTaskAdapter()
    }
    private var selectedTask: GameTaskBean.Result.TaskItemBean? = null
    /**
     * Stays -1 until a status 1 button is tapped; the claim observer indexes the adapter and the
     * cache with it.
     */
    private var selectedPosition: Int = -1

    /**
     * Consumed and reset by onShow; it is set when unfinished items are listed at show time, or
     * when the sign-in button is pressed.
     */
    private var needReload = true
    /**
     * Marks that the other tab's cached list still held unfinished items, so switching to it
     * fetches fresh data instead of using the cache.
     */
    private var needRefreshTab1 = false
    private var needRefreshTab2 = false

    override fun getImplLayoutId() = R.layout.dialog_game_task

    override fun retry() {
        getData()
    }

    override fun onShow() {
        super.onShow()
        // Status 0 is an unfinished task, so if any such row was showing when the popup reopens,
        // the list is fetched again.
        if (gameTaskAdapter.data.filter { it.status == 0 }.isNotEmpty()) {//未完成任务
            needReload = true
        }
        if (needReload) {
            needReload = false
            getData()
        }

        // Picks the tab not currently shown: type 1 gives 2, and any other value gives 1.
        val tab = if (binding?.type == 1) 2 else 1//检查另外一个
        if (mVm.taskMap.isNotEmpty()) {
            val taskList = mVm.taskMap[tab]?.filter { it.status == 0 }
            if (taskList?.isNotEmpty() == true) {
                if (tab == 1) {
                    needRefreshTab1 = true
                } else {
                    needRefreshTab2 = true
                }
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        binding = DataBindingUtil.bind(popupImplView)
        binding?.apply {
            lifecycleOwner = this@GameTaskDialog
            type = 1
            viewModel = mVm
            click = TabClickHandler()
            // The observer stops the spinner when a result arrives; the delayed reset stops it
            // after 4000 ms if none does.
            refreshLayout.setOnRefreshListener {
                getData()
                // 延时收起刷新动画
                root.postDelayed({
                    refreshLayout.isRefreshing = false
                }, 4000)
            }
        }
        initRecyclerView()
        observeViewModel()
        getData()
    }

    private fun getData() {
        // Sends the tab as text, for example "1" or "2".
        mVm.loadGameTasks(binding?.type.toString())
    }

    private fun loadTab(tab: Int) {
        if (binding?.type == tab) {
            return // 防止重复加载同一个 tab
        }
        // The type is set before any fetch, so getData requests the newly selected tab.
        binding?.type = tab

        // For example, with needRefreshTab2 true, tapping tab 2 clears both flags and fetches "2"
        // without reading the cache.
        if ((tab == 1 && needRefreshTab1) || (tab == 2 && needRefreshTab2)) {
            needRefreshTab1 = false
            needRefreshTab2 = false
            getData()
            return
        }
        val data = mVm.taskMap[tab]
        if (data == null || data.isEmpty()) {//本地没数据
            binding?.recyclerView?.gone()
            getData()
            // 触发网络请求
        } else {//本地有数据 取本地数据
            // The cached list goes through the same observer as network data, which caches it
            // again and fills the adapter.
            mVm.taskListData.value = NetworkResult.success(GameTaskBean.Result(data))
        }
    }

    private fun observeViewModel() {
        mVm.taskListData.observe(this@GameTaskDialog) { taskListResult ->
            binding?.apply {//方便databinding处理ui
                refreshLayout.isRefreshing = false
                result = taskListResult
            }

            when (taskListResult.status) {
                Status.SUCCESS -> {
                    // The result is cached under the tab that asked for it, and shown only while that
                    // tab is current.
                    val tab = taskListResult.data?.tab ?: binding?.type
                    mVm.taskMap[tab] = taskListResult.data?.taskList
                    if (tab != binding?.type) return@observe
                    binding?.recyclerView?.visible()
                    gameTaskAdapter.setList(taskListResult.data?.taskList)
                }

                Status.EMPTY -> {
                    // On EMPTY, the current tab's cached list is shown again if it has items;
                    // otherwise the view is left unchanged.
                    val tasks = mVm.taskMap[binding?.type]
                    if (tasks != null && tasks.isNotEmpty()) {
                        gameTaskAdapter.setList(mVm.taskMap[binding?.type])
                        binding?.recyclerView?.visible()
                    }
                }

                else -> {
                }
            }
        }

        mVm.takeResultData.observe(this@GameTaskDialog) { result ->
            if (result != null) {
                // Status 2 means claimed; the item object, the cached entry at the same position
                // and the adapter row are all updated.
                selectedTask?.status = 2
                mVm.taskMap[binding?.type]?.get(selectedPosition)?.status = 2
                gameTaskAdapter.setData(selectedPosition, selectedTask!!)
                // Resetting to null makes the observer fire again, and the null check above
                // ignores that emission.
                mVm.takeResultData.value = null
                ToastUtils.showToast("恭喜您领了${result.red}元")
                val claimableTasks =
                    gameTaskAdapter.data.filter { it.status == 1 }
                // If other rewards are still claimable, the popup stays open and the listener gets
                // false; otherwise the popup closes and the listener gets true.
                if (claimableTasks.isNotEmpty()) {
                    //tab那块刷新用
                    takeSuccessListener(false)
                } else {
                    dismiss()
                    takeSuccessListener(true)
                }

            }
        }
    }

    private fun initRecyclerView() {
        binding?.recyclerView?.apply {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(LinearSpacingItemDecoration(DensityUtils.dp2px(8), 0, false))
            adapter = gameTaskAdapter
        }
        gameTaskAdapter.addChildClickViewIds(R.id.stv_btn)
        gameTaskAdapter.setOnItemChildClickListener { _, view, position ->
            if (!ClickUtils.isClickAllowed()) return@setOnItemChildClickListener

            val item = gameTaskAdapter.getItem(position)
            when (view.id) {
                R.id.stv_btn -> {
                    when (item.status) {
                        0//去完成
                        -> {
                            // Unfinished types 2, 4 and 7 lead to answering, 8 leads to
                            // withdrawal, and 1 leads to sign-in; any other type does nothing.
                            when (item.type) {
                                2, 4, 7//答题类任务
                                -> {
                                    dismiss()
                                    goAnswerListener()
                                }

                                8 -> {
                                    dismiss()
                                    goAnswerWithdraw()
                                }

                                1 -> {//签到
                                    dismiss()
                                    // Makes the next onShow reload, so the sign-in task's new
                                    // status appears.
                                    needReload = true
                                    goSignInListener()
                                }
                            }
                        }

                        1 -> {//领取奖励
                            // Saved before the request because the takeResultData observer updates
                            // this row when the claim succeeds.
                            selectedTask = gameTaskAdapter.getItem(position)
                            selectedPosition = position
                            StatHelper.getInstance()
                                .onEvent(AppContext.context, "cgtasklist_dlqbutton_click")
                            mVm.takeTask(selectedTask?.id.toString())
                        }
                    }
                }
            }
        }
    }

    /**
     * Bound into the layout's click variable in onCreate, so each tab tap goes through loadTab.
     */
    inner class TabClickHandler {
        fun onFirstTabClick() {
            loadTab(1)
        }

        fun onSecondTabClick() {
            loadTab(2)
        }
    }
}
