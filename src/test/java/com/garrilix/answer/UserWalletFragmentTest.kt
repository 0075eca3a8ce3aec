/*
 * Robolectric tests of the quiz module's wallet screen and rank dialog, run against StubServer
 * through QuizTestBase. Each test opens a screen, taps with tap (which first moves the looper past
 * the click throttle), waits with until for the server's answers to land, then checks texts,
 * toasts and the intents the screen started. The switches that tests flip (AlipayBindHelper.binds,
 * Captcha.validateToken, the stub.answer properties) are process-wide, and QuizTestBase's @After
 * puts them back, so no test sees another's settings.
 */
package com.garrilix.answer

import android.app.Activity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.answer.mvvm.ui.activity.AnswerQYActivity
import com.garrilix.answer.mvvm.ui.dialog.RankDialog
import com.garrilix.answer.mvvm.ui.fragment.UserWalletFragment
import com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.lxj.xpopup.XPopup
import com.netease.nis.captcha.Captcha
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.StubServer
import unnamed.AlipayBindHelper

class UserWalletFragmentTest : QuizTestBase() {

    /**
     * The Activity passed to createIntent is built but never set up; it only serves as the source
     * for the intent. Waiting until tv_money has text means the wallet's first answer has come in,
     * so the tests never read empty fields.
     */
    private fun wallet(): BaseReplaceFragmentActivity {
        val intent = BaseReplaceFragmentActivity.createIntent(UserWalletFragment(), Robolectric.buildActivity(Activity::class.java).get())
        return launch(BaseReplaceFragmentActivity::class.java, intent).also { until("the wallet") { it.text(R.id.tv_money).isNotEmpty() } }
    }

    /**
     * Goes through row(), which waits for the list to lay the row out. Calling it again after a
     * tap reads whatever holder is bound now, which is how later checks see a button's new text.
     */
    private fun Activity.tier(position: Int) = findViewById<RecyclerView>(R.id.rv_withdraw_task).row(position, R.id.stv_status_btn)

    @Test
    fun aTierIsWithdrawnAfterTheBalanceAndAccountChecksButNothingIsPaid() {
        val wallet = wallet()
        assertEquals("0.25", wallet.text(R.id.tv_money))
        assertEquals("答题新人", wallet.text(R.id.tv_level_title))
        // Four tiers: the first three are withdrawals and the last one is to play for.
        assertEquals(listOf("提现", "提现", "提现", "去闯关"), (0..3).map { wallet.tier(it).text.toString() })

        // Tier 2 fails on the balance (0.25) before any account check, since no Alipay binding is
        // possible at this point. Tier 0 passes that check but fails at binding.
        tap(wallet.tier(2))
        assertEquals("账户余额不足\n无法提现", ShadowToast.getTextOfLatestToast())
        tap(wallet.tier(0))
        assertEquals("绑定支付宝失败，请稍后再试！", ShadowToast.getTextOfLatestToast())

        // Once binding succeeds, tier 0 reaches the server. The outcome dialog shows 0.20元 under
        // review and the row turns to "已申请", while tv_money still reads 0.25: no money leaves the
        // balance.
        AlipayBindHelper.binds = true
        tap(wallet.tier(0))
        until("the outcome") { wallet.shown(R.id.tv_withdraw_title) }
        assertEquals("提现审核中", wallet.text(R.id.tv_withdraw_title))
        assertEquals("0.20元", wallet.text(R.id.tv_withdraw_money))
        assertEquals("提现到支付宝", wallet.text(R.id.tv_withdraw_account))
        until("the tier applied for") { wallet.tier(0).text == "已申请" }
        assertEquals("0.25", wallet.text(R.id.tv_money))
    }

    @Test
    fun aTierWithAnAdAndACaptchaGoesToTheSecondStepOnlyOnceTheCaptchaPasses() {
        AlipayBindHelper.binds = true
        val wallet = wallet()
        // No token has been set by this test yet, so the captcha is refused. The outcome dialog
        // must then stay hidden.
        tap(wallet.tier(1))
        until("the captcha refused") { ShadowToast.getTextOfLatestToast() == "验证未通过，请重试" }
        assertFalse(wallet.shown(R.id.tv_withdraw_title))

        // With a token, the same tier gets past the captcha and shows its own amount, 0.10元.
        Captcha.validateToken = "token"
        tap(wallet.tier(1))
        until("the outcome") { wallet.shown(R.id.tv_withdraw_title) }
        assertEquals("0.10元", wallet.text(R.id.tv_withdraw_money))
    }

    @Test
    fun aTierToPlayForOpensTheLimitedActivityWithItsRulesThenItsQuiz() {
        val wallet = wallet()
        tap(wallet.tier(3))
        until("the limited-time activity") { wallet.shown(R.id.tv_action) }
        tap(wallet.findViewById(R.id.iv_share))
        // nextStartedActivity takes the rules intent off the queue. The Url extra is built from
        // the server base, so it follows the random port.
        val rules = shadowOf(wallet).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, rules.component!!.className)
        assertEquals(StubServer.baseUrl(server) + "/answer/rules", rules.getStringExtra("Url"))

        tap(wallet.findViewById(R.id.tv_action))
        // Peeking leaves the intent queued, so checking it on every pass of until consumes
        // nothing. The activity view must close once the quiz starts.
        until("the activity's quiz") {
            shadowOf(wallet).peekNextStartedActivity()?.component?.className == AnswerQYActivity::class.java.name
        }
        assertFalse(wallet.shown(R.id.tv_action))
    }

    @Test
    fun withoutTheActivityOrLivesATierToPlayForOffersTheFreeEnergy() {
        // The server reads this property only when it starts, hence the restart. The three
        // submissions go in as another client before the wallet opens, so its first answers
        // already reflect them.
        System.setProperty("stub.answer.limited_activity", "0")
        restartServer()
        repeat(3) { post("/answer/submit", "answer=x") }
        val wallet = wallet()
        tap(wallet.tier(3))
        until("the energy dialog") { wallet.shown(R.id.tv_energy_take) }
        // Taking the energy must give the success toast and close the dialog.
        tap(wallet.findViewById(R.id.tv_energy_take))
        until("the energy") { ShadowToast.getTextOfLatestToast() == "免费领能量成功" }
        assertFalse(wallet.shown(R.id.tv_energy_take))
    }

    @Test
    fun rankDialogShowsTheRankFromTheServerWithTheUsersOwnRow() {
        val activity = quiz()
        val vm = ViewModelProvider(activity)[AnswerHomeViewModel::class.java]
        // The dialog is shown with the quiz screen's own AnswerHomeViewModel, so it loads through
        // the same model the screen uses.
        XPopup.Builder(activity).asCustom(RankDialog(activity, vm)).show()
        // The wait holds until the user's row reads "第6名", not just until it shows, because it may
        // become visible before the answer fills it.
        until("the user's own row") { activity.shown(R.id.tv_rank) && activity.text(R.id.tv_rank) == "第6名" }
        assertEquals("共6人", activity.text(R.id.tv_count))
        assertEquals("我", activity.text(R.id.tv_name))
        // Six people in all but three list rows, so the user's place is shown by the separate row,
        // not by the list.
        assertEquals(3, activity.findViewById<RecyclerView>(R.id.rv_rank).adapter?.itemCount)
        activity.find("成语达人")!!
        tap(activity.find("关闭")!!)
        assertFalse(activity.shown(R.id.tv_count))
    }
}
