/*
 * Robolectric tests of the idiom quiz screen, written with QuizTestBase's helpers. Each test opens
 * the quiz at its first question, answers by tapping an option's text in the options row and waits
 * for the result page, marked by levelTv, then taps next to leave it. Checks cover lives lost and
 * restored, the red packets and wallet, the life timer, and the task dialog's tabs and claims.
 */
package com.garrilix.answer

import android.app.Activity
import android.view.View
import android.widget.GridView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.answer.mvvm.ui.dialog.GameTaskDialog
import com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast

class AnswerIdiomNewFragmentTest : QuizTestBase() {

    private fun Activity.option(text: String): View = find(findViewById(R.id.ll_options), text)!!

    /**
     * The result page is up once levelTv shows, so callers may read its counters right away.
     */
    private fun Activity.answer(option: String) {
        tap(option(option))
        until("the result of $option") { shown(R.id.levelTv) }
    }

    /** Next (or revive), and the question that it loads. */
    private fun Activity.next() {
        // Waits for the result page to close, then settles so the next question has loaded before
        // any check.
        tap(findViewById(R.id.toNextIv))
        until("the result page closed") { !shown(R.id.levelTv) }
        settle()
    }

    private fun firstQuestion() = quiz().also { until("the question") { it.text(R.id.tv_question) == "画龙点（ ）" } }

    @Test
    fun answersShowTheirResultAndLeadOnToTheNextQuestionTheRedPacketsAndTheWallet() {
        val activity = firstQuestion()
        // 晴 is the wrong option here: lives drop from 3 to 2, the level stays 1 and the same
        // question comes back.
        activity.answer("晴")
        assertEquals("第1关", activity.text(R.id.levelTv))
        assertEquals("2", activity.text(R.id.lifeSumTv))
        assertFalse(activity.shown(R.id.toExplainIv))
        activity.next()
        assertEquals("画龙点（ ）", activity.text(R.id.tv_question))

        // 睛 is right: the explain button shows and the next question follows.
        activity.answer("睛")
        assertTrue(activity.shown(R.id.toExplainIv))
        assertEquals("再答对4题可提现1元", activity.text(R.id.getMoneyTipsTv))
        activity.next()
        until("the next question") { activity.text(R.id.tv_question) == "守株待（ ）" }

        activity.answer("兔")
        assertEquals("第2关", activity.text(R.id.levelTv))
        // Passing a level gives red packets; opening one of the six adds 0.05 and lowers the count
        // from 3 to 2.
        assertEquals("3", activity.text(R.id.topRedPackageTipsTv))
        tap(activity.findViewById(R.id.topRedPackageIv))
        val grid = activity.findViewById<GridView>(R.id.openRedGv)
        until("the red packets") { grid.isShown && grid.adapter?.count == 6 }
        grid.performItemClick(null, 0, 0)
        until("the money") { activity.text(R.id.addMoneyTv) == "+0.05" }
        until("the counters") { activity.text(R.id.topRedPackageTipsTv) == "2" }
        assertEquals("0.30元", activity.text(R.id.txMoneyTv))

        tap(activity.findViewById(R.id.toTxIv))
        val wallet = started(activity)
        until("the wallet") { wallet.text(R.id.tv_money) == "0.30" }
    }

    @Test
    fun withNoLivesLeftNextOffersTheFreeEnergy() {
        val activity = firstQuestion()
        for (left in listOf("2", "1", "0")) {
            tap(activity.option("晴"))
            until("$left lives") { activity.shown(R.id.levelTv) && activity.text(R.id.lifeSumTv) == left }
            // At 0 lives next is not tapped in the loop, since the tap after it opens the energy
            // dialog instead.
            if (left != "0") activity.next()
        }
        tap(activity.findViewById(R.id.toNextIv))
        until("the energy dialog") { activity.shown(R.id.tv_energy_take) }
        tap(activity.findViewById(R.id.tv_energy_take))
        until("a life") { activity.text(R.id.lifeSumTv) == "1" }
        assertEquals("增加体力成功！", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.shown(R.id.tv_energy_take))
    }

    @Test
    fun aLostLifeComesBackWhenItsTimerRunsOut() {
        // Set before the quiz opens; with it the lost life comes back within the polling below,
        // checked every 100 ms.
        System.setProperty("stub.answer.life_seconds", "2")
        val activity = firstQuestion()
        activity.answer("晴")
        assertEquals("2", activity.text(R.id.lifeSumTv))
        until("the life back", stepMs = 100) { activity.text(R.id.lifeSumTv) == "3" }
        assertEquals("已满", activity.text(R.id.lifeTimeTv))
    }

    @Test
    fun taskDialogKeepsEachTabsListLeadsToTheTaskAndClaimsUntilNothingIsLeft() {
        val activity = firstQuestion()
        activity.answer("睛")
        tap(activity.findViewById(R.id.tv_tasks))
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        until("tab 1") { list.adapter?.itemCount == 3 }
        tap(activity.find("成长任务")!!)
        until("tab 2") { list.row(0, R.id.tv_task_title).text == "申请1次提现" }
        tap(activity.find("每日任务")!!)
        // Tab 1 reloads, and tab 2 is chosen before tab 1's list comes: each list stays with its own tab.
        generateSequence(list as View) { it.parent as? View }.filterIsInstance<GameTaskDialog>().first().retry()
        // check fails the test unless this tab's view had a click listener to run.
        check(activity.find("成长任务")!!.performClick())
        val vm = ViewModelProvider(activity.supportFragmentManager.fragments.first())[AnswerHomeViewModel::class.java]
        // Waits until tab 1's late list has reached the view model, while tab 2 stays chosen.
        until("tab 1's late list") { vm.taskListData.value?.data?.tab == 1 }
        settle()
        assertEquals(listOf("申请1次提现", "答对10题"), (0..1).map { list.row(it, R.id.tv_task_title).text.toString() })
        tap(activity.find("每日任务")!!)
        assertEquals(listOf("去完成", "领取", "去完成"), (0..2).map { list.row(it, R.id.stv_btn).text.toString() })

        // The first daily task is a sign-in: its button closes the dialog, and reopening shows it
        // ready to claim.
        tap(list.row(0, R.id.stv_btn))
        until("the dialog closed for the sign-in") { !activity.shown(R.id.recycler_view) }
        settle()
        tap(activity.findViewById(R.id.tv_tasks))
        until("the sign-in to claim") { list.row(0, R.id.stv_btn).text == "领取" }

        tap(list.row(0, R.id.stv_btn))
        until("the reward") { ShadowToast.getTextOfLatestToast() == "恭喜您领了0.05元" }
        until("the claimed row") { list.row(0, R.id.stv_btn).text == "已领取" }
        assertTrue(activity.shown(R.id.recycler_view))
        // Claiming the one reward still open closes the dialog, where the earlier claim left it
        // open.
        tap(list.row(1, R.id.stv_btn))
        until("the last reward") { ShadowToast.getTextOfLatestToast() == "恭喜您领了0.10元" }
        assertFalse(activity.shown(R.id.recycler_view))
    }

    @Test
    fun livesFilledWhileTheirTimerRunsStayShownAsFull() {
        val activity = firstQuestion()
        activity.answer("晴")
        until("the timer") { activity.text(R.id.lifeTimeTv).startsWith("04:") }
        // Fills the lives on the server while the timer still runs; the screen must then show them
        // full, not a countdown.
        assertEquals(200, post("/answer/lives/take", ""))
        activity.next()
        until("full lives") { activity.text(R.id.lifeSumTv) == "3" }
        settle()
        assertEquals("已满", activity.text(R.id.lifeTimeTv))
    }
}
