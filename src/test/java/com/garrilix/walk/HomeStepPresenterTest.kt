/*
 * Opens the step page, calls the page presenter directly and checks where each answer from the
 * server lands. That can be the recording gold callback, posted events, toasts, cached values or
 * page texts. WalkApi switches change the server's answers mid-test. The waits between calls fix
 * the order in which results arrive, and the list assertions rely on that order.
 */
package com.garrilix.walk

import android.hardware.Sensor
import android.hardware.SensorManager
import android.net.ConnectivityManager
import com.garrilix.common.bean.BaseRequestModel
import com.garrilix.common.bean.GoldBean
import com.garrilix.common.bean.walk.GoldUpdateEvent
import com.garrilix.common.bean.walk.HomeTask
import com.garrilix.common.event.CaptchaResultEvent
import com.garrilix.common.event.LoginResultEvent
import com.garrilix.common.event.WithdrawResultEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.ShadowToast
import server.WalkApi
import unnamed.AdConfig
import unnamed.AdSwitchConfig
import unnamed.CacheHelper
import unnamed.ConfigCallback
import unnamed.CountDownCallback
import unnamed.GoldCallback

/** The step page presenter's calls, each through the stand-in server to where the presenter routes it. */
@RunWith(RobolectricTestRunner::class)
class HomeStepPresenterTest : StepPageTest() {
    private val golds = mutableListOf<GoldBean>()
    private val goldErrors = mutableListOf<String?>()
    /**
     * Keeps every gold and every gold error in arrival order; onGold assumes a non-null bean.
     */
    private val recorder = object : GoldCallback {
        override fun onGold(goldBean: GoldBean?, toastMsg: String?) {
            golds += goldBean!!
        }

        override fun onGoldError(errMsg: String?) {
            goldErrors += errMsg
        }
    }

    @Test
    fun pageShowsTheStepCounterReadingThenTheTasks() {
        // The step counter sensor is added before the page opens, and its reading of 4321 is then
        // expected in the page text.
        val sensors = shadowOf(RuntimeEnvironment.getApplication().getSystemService(SensorManager::class.java))
        val counter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER)
        sensors.addSensor(counter)
        open()
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(counter, floatArrayOf(4321f)).build())
        until { shown("今日步数 4321") }
        until { shown("看视频领金币  +50金币  去完成") }
    }

    @Test
    fun aStartedTaskGetsItsGoldOnceAndEachGoldIsTaggedBySource() {
        open()
        until { shown("看视频领金币") }
        // Starting the task from its row earns its 50 gold and marks the task done.
        textView("看视频领金币  +50金币  去完成").performClick()
        until { toast() == "完成任务，恭喜获得50金币" }
        until { shown("看视频领金币  +50金币  已完成") }

        val p = presenter(recorder)
        // Waiting for one error and one gold before repeating the box claim fixes the order. The
        // task gold, already paid by the click, is refused, and the first box claim pays.
        p.claimTaskGold("t1")
        p.claimBoxGold("b1")
        until { goldErrors.size == 1 && golds.size == 1 }
        // The second claim of the same box is refused, and the did claim pays.
        p.claimBoxGold("b1")
        p.claimDidGold("d1")
        until { goldErrors.size == 2 && golds.size == 2 }
        p.reportEcpmGold("250")
        until { golds.size == 3 }
        p.loadGoldCoin()
        until { golds.size == 4 }
        assertEquals(listOf("奖励已领取", "宝箱已开启"), goldErrors)
        assertEquals(listOf(1 to 20, 2 to 30, 2 to 25, 0 to 0), golds.map { it.type to it.gold })
        // 125 is the sum of the gold earned above: 50 + 20 + 30 + 25.
        assertEquals(125, golds[3].user_gold)
    }

    @Test
    fun shakeGoldIsAskedOnlineOrOfflineAndTakenOnceADay() {
        open()
        val p = presenter(recorder)
        p.requestShakeGoldQuery()
        until { golds.size == 1 }
        @Suppress("DEPRECATION")
        shadowOf(activity.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        p.requestShakeGoldQuery()
        until { golds.size == 2 }
        p.requestShakeGold()
        until { golds.size == 3 }
        // A second take on the same day is refused, and the query afterwards reports 0.
        p.requestShakeGold()
        until { goldErrors.size == 1 }
        p.requestShakeGoldQuery()
        until { golds.size == 4 }
        assertEquals(listOf(20, 10, 10, 0), golds.map { it.gold })
        assertEquals("今日已领取", goldErrors[0])
    }

    @Test
    fun userInfoGivesItsSubsidyOnceAndAlwaysAGoldUpdate() {
        open()
        val p = presenter()
        p.loadUserInfo()
        until { events.of<GoldUpdateEvent>().size == 1 }
        assertEquals("恭喜获得100金币补贴！", toast())
        assertEquals("100", CacheHelper.getString("KEY_USER_GOLD"))
        // Resetting toasts lets the zero count below show that the second load gives no subsidy
        // toast, while a second GoldUpdateEvent still arrives.
        ShadowToast.reset()
        p.loadUserInfo()
        until { events.of<GoldUpdateEvent>().size == 2 }
        assertEquals(0, ShadowToast.shownToastCount())
    }

    @Test
    fun withdrawalsAndPaymentsAreRefusedUntilPayoutsPay() {
        open()
        val p = presenter()
        p.loadWithdrawInfo()
        until { texts(p.getRootView()).any { it.startsWith("可提现0.35元（0.3/1/5元）") } }
        p.withdraw("k1", "T1")
        until { events.of<WithdrawResultEvent>().size == 1 }
        // An empty key is expected to post no result, so the two events destructured below are the
        // refused T1 and the paid T2.
        p.withdraw("", "T1")
        WalkApi.setPayouts(true)
        p.withdraw("k1", "T2")
        until { events.of<WithdrawResultEvent>().size == 2 }
        val (refused, paid) = events.of<WithdrawResultEvent>()
        assertEquals(false to "提现未能打款，请稍后再试", refused.result to refused.message)
        assertEquals(true to "0.35", paid.result to paid.withdrawResult?.money)
        p.submitPay("wx", "1", "r1", "1")
        until { toast() == "提现成功：1元" }
        // With payouts off again, the same payment is refused.
        WalkApi.setPayouts(false)
        p.submitPay("wx", "1", "r1", "1")
        until { toast() == "打款失败，请稍后再试" }
    }

    @Test
    fun signAndFloatingRewardsAndTheStepWaitAreRoutedByRequestCode() {
        open()
        val p = presenter()
        var wait: Long? = null
        p.setCountDownCallback(object : CountDownCallback<Long> {
            override fun onCountDown(time: Long, requestCode: Int) {
                wait = time
            }
        })
        // The step wait is expected to reach the countdown callback as 0.
        p.loadPageData()
        until { wait == 0L }
        // Seeds 5.5 floating gold and a count of 3. Index 0 signs in and leaves both alone; index
        // 2 takes the floating reward and resets both.
        CacheHelper.put("KEY_FLOW_REWARD_GOLD", 5.5)
        CacheHelper.put("KEY_FLOW_COUNT", 3L)
        p.requestRewardByIndex(0)
        until { toast() == "签到成功，已连续签到1天，+10金币" }
        assertEquals("5.5", CacheHelper.getString("KEY_FLOW_REWARD_GOLD"))
        p.requestRewardByIndex(2)
        until { toast() == "+10金币" }
        assertEquals("0.0", CacheHelper.getString("KEY_FLOW_REWARD_GOLD"))
        assertEquals(0L, CacheHelper.getLong("KEY_FLOW_COUNT"))
    }

    @Test
    fun signInAndCaptchaAreNotVerifiedUntilTheServiceSaysSo() {
        open()
        val p = presenter()
        // Sign-in by code fails until the server is told the phone is verified.
        p.loginWithCode("token", "c1")
        until { events.of<LoginResultEvent>().size == 1 }
        WalkApi.setPhoneVerified(true)
        p.loginWithCode("token", "c1")
        until { events.of<LoginResultEvent>().size == 2 }
        assertEquals(listOf(false to "一键登录未通过验证", true to ""), events.of<LoginResultEvent>().map { it.result to it.message })
        // The captcha fails until it is set to pass; loading captcha data afterwards also reports
        // success.
        p.submitCaptcha("v", "c1")
        until { events.of<CaptchaResultEvent>().size == 1 }
        WalkApi.setCaptchaPasses(true)
        p.submitCaptcha("v", "c1")
        until { events.of<CaptchaResultEvent>().size == 2 }
        p.loadCaptchaData()
        until { events.of<CaptchaResultEvent>().size == 3 }
        assertEquals(listOf(false, true, true), events.of<CaptchaResultEvent>().map { it.result })
    }

    @Test
    fun configRequestsAndErrorsShowTheirToasts() {
        open()
        val p = presenter(recorder)
        val answers = mutableListOf<Any?>()
        val callback = object : ConfigCallback<BaseRequestModel> {
            override fun onConfig(config: BaseRequestModel) {
                answers += config.data?.get("text")
            }

            override fun onConfigError(msg: String?) {
                answers += msg
            }
        }
        p.requestConfig("help", callback)
        until { answers.size == 1 }
        p.requestConfig("nope", callback)
        until { answers.size == 2 }
        assertTrue((answers[0] as String).startsWith("每天走路"))
        assertEquals("没有这项配置", answers[1])
        // refreshConfig pays one gold through the recorder, turns on the reward-ad switch and sets
        // the ad unit id.
        p.refreshConfig()
        until { golds.size == 1 }
        assertTrue(AdSwitchConfig.instance.isCd_reward_ad)
        assertEquals("tuia-home-1001", AdConfig.adUnitId)
        // An unknown task id gets an error toast.
        p.startTask(HomeTask.DataBean.ListBean("t9"))
        until { toast() == "任务不存在" }
        // Stopping the server must come last. Both later calls then take the network error path: a
        // failure toast for the config and a retry text on the page.
        server.stop(0)
        p.refreshConfig()
        until { toast() == "网络连接失败" }
        p.loadPageData()
        until { texts(p.getRootView()).contains("加载失败，点击重试") }
    }
}
