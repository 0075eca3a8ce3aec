/*
 * Drives the step page's header item against the server. It covers the user id, the app flipper
 * with download and launch, and the battery text following power broadcasts. It also covers the
 * slot, step, luck-packet and sign rewards with their cooldowns, the entries into
 * InnerSplashActivity, and guide events reshaping the header. openHeader opens the page directly
 * or through the launcher and waits until the flipper holds two apps, so every test starts from a
 * bound header.
 */
package com.garrilix.walk

import android.app.AlertDialog
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.graphics.drawable.GradientDrawable
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.TextView
import android.widget.ViewFlipper
import com.garrilix.common.bean.GoldBean
import com.garrilix.common.bean.walk.GuideTouchEvent
import com.garrilix.common.bean.walk.HomeGuideEvent
import com.garrilix.common.bean.walk.YunDongEvent
import com.garrilix.common.event.LuckRedEvent
import com.garrilix.common.event.SingleTaskVideoEvent
import com.garrilix.walk.guide.GuideMainUtils
import com.garrilix.walk.guide.GuideMainUtils.GuideType
import com.garrilix.walk.home.activity.InnerSplashActivity
import com.garrilix.walk.home.model.EcpmGoldModel
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowSystemClock
import unnamed.AdSwitchConfig
import unnamed.CacheHelper
import unnamed.GoldCallback
import java.io.File
import java.time.Duration

/** The step page's header item, bound from the server's header answer. */
@RunWith(RobolectricTestRunner::class)
class NewMainStepItemViewBinderTest : StepPageTest() {
    private val app get() = RuntimeEnvironment.getApplication()

    private fun openHeader(fromLauncher: Boolean = false) {
        if (fromLauncher) launch() else open()
        // Two children in the flipper are taken as the sign that the header answer has been bound.
        until { view<ViewFlipper?>(R.id.vf_app_flow)?.childCount == 2 }
    }

    @Test
    fun headerShowsTheUserAndTheAppsAndTheBatteryFollowsCharging() {
        // The id is cached before opening, so the header reads it when it binds.
        CacheHelper.put("USER_ID", "u7")
        openHeader()
        assertEquals("u7", view<TextView>(R.id.uidTv).text)
        val flipper = view<ViewFlipper>(R.id.vf_app_flow)
        assertTrue(flipper.isFlipping)
        assertEquals(4000, flipper.flipInterval)
        val battery = view<TextView>(R.id.battery_view)
        // Each broadcast is delivered by idling the main looper before the text is checked.
        app.sendBroadcast(Intent(Intent.ACTION_POWER_CONNECTED))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("充电中", battery.text)
        app.sendBroadcast(Intent(Intent.ACTION_POWER_DISCONNECTED))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("未充电", battery.text)
    }

    @Test
    fun anAppIsDownloadedAfterTheConfirmUnderItsOwnNameOrOpenedWhenInstalled() {
        openHeader()
        val flipper = view<ViewFlipper>(R.id.vf_app_flow)
        tap(flipper.getChildAt(0).findViewById(R.id.tv_btn))
        // Confirming the dialog starts the download into the app's external Downloads folder,
        // under the package name plus .apk.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        val apk = File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "com.example.jizhang.apk")
        until { toast() == "下载完成：com.example.jizhang.apk" }
        assertEquals("PK stand-in apk com.example.jizhang.apk", apk.readText())

        val packages = shadowOf(app.packageManager)
        val launcher = ComponentName("com.example.tianqi", "com.example.tianqi.Main")
        // Installs a package with a MAIN/LAUNCHER activity so that a launch intent for it
        // resolves. Tapping its flipper button then starts that activity instead of a download,
        // and the flipper is left with one child.
        packages.installPackage(PackageInfo().apply {
            packageName = launcher.packageName
            applicationInfo = ApplicationInfo().apply { packageName = launcher.packageName }
        })
        packages.addActivityIfNotPresent(launcher)
        packages.addIntentFilterForActivity(launcher, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        tap(flipper.getChildAt(1).findViewById(R.id.tv_btn))
        assertEquals(1, flipper.childCount)
        assertEquals(launcher, shadowOf(app).nextStartedActivity.component)
    }

    @Test
    fun slotTapsEarnTheirGoldOnThePageThenTheSlotsCool() {
        openHeader(fromLauncher = true)
        val (leftTop, leftBottom, rightTop) = listOf(R.id.task_lay_left_top, R.id.task_lay_left_bottom, R.id.task_lay_right_top)
            .map { view<View>(it) }
        // Each slot tap posts a YunDongEvent at once with its task id and position; the header
        // gold reads 20 once the rewards land.
        tap(leftTop)
        tap(rightTop)
        assertEquals(listOf("f1" to YunDongEvent.POSITION_MONEY_RED, "f3" to YunDongEvent.POSITION_RED),
            events.of<YunDongEvent>().map { it.taskId to it.position })
        until { toast() == "+10金币" && view<TextView>(R.id.userGoldTv).text == "20" }
        // Tapping the same slot again right away is refused as cooling.
        tap(rightTop)
        assertEquals("红包冷却中，请稍后再来!", toast())
        tap(leftBottom)
        until { shown("可提现0.35元") }
    }

    @Test
    fun theStepRewardComesAfterItsAdThenWaitsForMoreSteps() {
        // The reward-ad switch is turned off before opening, yet the step event still carries
        // withAd true.
        AdSwitchConfig.instance.isCd_reward_ad = false
        openHeader(fromLauncher = true)
        tap(view(R.id.stepClickGetGoldBtn))
        val step = events.of<YunDongEvent>().single()
        assertEquals(YunDongEvent.POSITION_STEP to true, step.position to step.withAd)
        until { toast() == "+20金币" && view<TextView>(R.id.userGoldTv).text == "20" }
        // A second tap without new steps is refused.
        tap(view(R.id.stepClickGetGoldBtn))
        assertEquals("你刚兑换了金币，请再积累步数后来领取吧!", toast())
    }

    @Test
    fun theLuckPacketGivesItsGold() {
        openHeader(fromLauncher = true)
        assertEquals("立即领取", view<TextView>(R.id.count_down_tips_1).text)
        tap(view(R.id.count_down_lay_1))
        until { toast() == "手气红包，恭喜获得30金币" && view<TextView>(R.id.userGoldTv).text == "30" }
    }

    @Test
    fun aReloadDuringTheLuckCountdownLeavesThePacketCooling() {
        openHeader(fromLauncher = true)
        // Claiming the luck box through a separate presenter starts its countdown on the header. A
        // tap during the countdown toasts cooling and posts no LuckRedEvent.
        presenter().claimBoxGold("limitSqhb")
        until { view<View>(R.id.count_down_view_1).visibility == View.VISIBLE }
        tap(view(R.id.count_down_lay_1))
        assertEquals("手气红包冷却中，请稍后再来", toast())
        assertEquals(0, events.of<LuckRedEvent>().size)
    }

    @Test
    fun aUserWithOneGoldSeesOne() {
        var given = false
        // Reports an ecpm of 1 before the page opens, so the header gold is expected to read
        // exactly 1.
        EcpmGoldModel(object : GoldCallback {
            override fun onGold(goldBean: GoldBean?, toastMsg: String?) {
                given = true
            }

            override fun onGoldError(errMsg: String?) {}
        }).report("1")
        until { given }
        openHeader(fromLauncher = true)
        assertEquals("1", view<TextView>(R.id.userGoldTv).text)
    }

    @Test
    fun stepRewardSignHelpAndWithdrawEntries() {
        openHeader()
        tap(view(R.id.qd_img))
        until { toast() == "签到成功，已连续签到1天，+10金币" }
        // The tap is repeated inside the wait because the first sign may not have finished. Once
        // it has, the retap reports that the day is already signed.
        until { tap(view(R.id.qd_img)); toast() == "今日已签到" }
        tap(view(R.id.helpTv))
        until { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.startsWith("每天走路"))
        // Each entry starts InnerSplashActivity with its own EXTRA_TYPE; a missing extra reads as
        // 0 and fails the check.
        for ((entry, type) in listOf(R.id.withdrawTv to 10, R.id.chb_img to 3, R.id.charge_img to 4)) {
            tap(view(entry))
            val started = shadowOf(activity).nextStartedActivity
            assertEquals(InnerSplashActivity::class.java.name to type,
                started.component?.className to started.getIntExtra(InnerSplashActivity.EXTRA_TYPE, 0))
        }
        tap(view(R.id.withdrawMoneyTv))
        until { shown("可提现0.35元") }
    }

    @Test
    fun guideEventsTapTheirEntriesAndChangeTheHeader() {
        openHeader()
        val bus = EventBus.getDefault()
        // The clock is moved 600 ms forward before the guide touch, which is expected to post
        // exactly one step event.
        ShadowSystemClock.advanceBy(Duration.ofMillis(600))
        bus.post(GuideTouchEvent(1))
        assertEquals(YunDongEvent.POSITION_STEP, events.of<YunDongEvent>().single().position)
        bus.post(HomeGuideEvent(GuideMainUtils.positionOf(GuideType.MONEY_FORCE_WITHDRAW_GUIDE), HomeGuideEvent.Status.START))
        // Starting the force-withdraw guide paints the withdraw layout's background opaque green,
        // 0xFF28C445.
        assertEquals(0xFF28C445.toInt(), (view<View>(R.id.money_withdraw_lay).background as GradientDrawable).color!!.defaultColor)
        val lmk = GuideMainUtils.positionOf(GuideType.LMK_RED_PACKET_GUIDE)
        bus.post(HomeGuideEvent(lmk, HomeGuideEvent.Status.START))
        // INVISIBLE, not GONE: the slot keeps its space while the guide runs and is shown again
        // when the guide ends.
        until { view<View>(R.id.task_lay_left_top).visibility == View.INVISIBLE }
        bus.post(HomeGuideEvent(lmk, HomeGuideEvent.Status.END))
        until { view<View>(R.id.task_lay_left_top).visibility == View.VISIBLE }
        val video = GuideMainUtils.positionOf(GuideType.SINGLE_TASK_VIDEO_GUIDE)
        // After both ends, exactly one SingleTaskVideoEvent is expected.
        bus.post(HomeGuideEvent(video, HomeGuideEvent.Status.END, isNext = true))
        bus.post(HomeGuideEvent(video, HomeGuideEvent.Status.END))
        assertEquals(1, events.of<SingleTaskVideoEvent>().size)
    }
}
