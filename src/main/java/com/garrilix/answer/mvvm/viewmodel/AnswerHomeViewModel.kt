package com.garrilix.answer.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.ccy.AnswerPageBean
import com.garrilix.common.bean.ccy.AnswerRedBean
import com.garrilix.common.bean.ccy.AnswerResultBean
import com.garrilix.common.bean.ccy.LiveBean
import com.garrilix.common.bean.ccy.QuestionIdiomBean
import com.garrilix.common.bean.ccy.RedPackageBean
import com.garrilix.common.bean.qcjb.GameTaskBean
import com.garrilix.common.bean.qcjb.RankBean
import com.garrilix.common.network.NetworkRepository
import com.garrilix.common.network.NetworkResult
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * The quiz's data: the question and each answer's result, the page's counters, red packets and lives for the quiz
 * screen; the task tabs (kept per tab in [taskMap]) for the task dialog; the rank for the rank dialog. A failed request
 * leaves the screen as it is, except where a null is posted.
 */
class AnswerHomeViewModel : BaseViewModel() {
    private val repository = NetworkRepository(this)

    val questionData = MutableLiveData<QuestionIdiomBean>()
    val resultData = MutableLiveData<AnswerResultBean>()
    val pageData = MutableLiveData<AnswerPageBean>()
    val redListData = MutableLiveData<List<AnswerRedBean>>()
    val redData = MutableLiveData<RedPackageBean>()

    /** The lives after taking today's free one, or null when it could not be taken. */
    val livesData = MutableLiveData<LiveBean?>()
    val rankData = MutableLiveData<RankBean.Result>()

    val taskMap: MutableMap<Int?, List<GameTaskBean.Result.TaskItemBean>?> = HashMap()
    val taskListData = MutableLiveData<NetworkResult<GameTaskBean.Result>>()

    /** A claimed task's money, or null when the claim was refused. */
    val takeResultData = MutableLiveData<RedPackageBean?>()

    fun loadQuestion() = repository.question { it?.let(questionData::setValue) }

    fun answer(option: String) = repository.submit(option) { it?.let(resultData::setValue) }

    fun refreshUserInfo() = repository.page { it?.let(pageData::setValue) }

    fun loadReds() = repository.reds { reds -> reds?.let { redListData.value = it.toList() } }

    fun openRed(index: String) = repository.openRed(index) { it?.let(redData::setValue) }

    fun takeLives() = repository.takeLives { livesData.value = it?.live }

    fun signIn() = repository.signIn {}

    fun loadRank() = repository.rank { it?.let(rankData::setValue) }

    /** The tasks of [tab] ("1" or "2"), marked with their tab: EMPTY when it has none. */
    fun loadGameTasks(tab: String) = repository.tasks(tab) { result ->
        result?.tab = tab.toIntOrNull()
        taskListData.value = NetworkResult.of(result) { it.taskList.isNullOrEmpty() }
    }

    fun takeTask(id: String) = repository.takeTask(id) { takeResultData.value = it }
}
