/*
 * Drives the battery broadcasts, the charging-voice service, the voice-setting screens and the
 * charge-animation flow under Robolectric, against the local HTTP server from Tools.start, and
 * reads the results from CacheHelper keys, from the service's MediaPlayer shadow and from
 * MusicPlayerManager. Before each test, voices() registers media info for the three voice files so
 * the shadow player can play them. voice() reaches the bound service's player by reflection, so it
 * only works once MusicController.binder is set. Each test builds its own activity or hosts its
 * own fragment, and stop() shuts the server down afterwards.
 */
package com.garrilix.mfcdw.ui

import android.content.Intent
import android.media.MediaPlayer
import android.os.BatteryManager
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.garrilix.common.model.callshow.SoundTypeListBean.Result.Data.Data_2
import com.garrilix.mfcdw.MainActivity
import com.garrilix.mfcdw.R
import com.garrilix.mfcdw.Tools
import com.garrilix.mfcdw.Tools.content
import com.garrilix.mfcdw.Tools.opened
import com.garrilix.mfcdw.Tools.shown
import com.garrilix.mfcdw.Tools.texts
import com.garrilix.mfcdw.Tools.waitUntil
import com.garrilix.mfcdw.charge.ChargeAnimActivity
import com.garrilix.mfcdw.charge.ToolChargeAnimFragment
import com.garrilix.mfcdw.player.music.MusicPlayerManager
import com.garrilix.mfcdw.player.video.VideoPlayer
import com.garrilix.mfcdw.ui.dialog.MusicChargeSettingHuaWeiDialog
import com.garrilix.mfcdw.ui.fragment.ToolBatteryVoiceSettingDetailFragment
import com.garrilix.mfcdw.ui.fragment.ToolBatteryVoiceSettingFragment
import com.garrilix.mfcdw.ui.fragment.ToolChargeVideoFragment
import com.garrilix.mfcdw.ui.fragment.ToolUserFragment
import com.garrilix.mfcdw.ui.fragment.ToolVideoTypeFragment
import com.garrilix.mvvm.music.MusicController
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.google.android.exoplayer2.Player
import com.lxj.xpopup.XPopup
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import unnamed.CacheHelper

/** Battery events and the charging voices, the voice settings, the charging animation and its choice. */
@RunWith(RobolectricTestRunner::class)
class ChargingTest {
    /**
     * The server starts in a field initializer, and JUnit makes a new instance for each test
     * method, so each test gets its own server and base is built from that server's port; stop()
     * must run after every test to release it.
     */
    private val server = Tools.start()
    private val base = "http://127.0.0.1:${server.address.port}/media/"
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun voices() {
        // ShadowMediaPlayer can only play sources whose media info was added, so each of s01 to
        // s03 is given a 60 000 ms duration and a preparation delay of 0; any other URL, such as
        // short.wav in the paused-music test, has to be registered separately.
        listOf("s01", "s02", "s03").forEach { ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("$base$it.wav"), ShadowMediaPlayer.MediaInfo(60_000, 0)) }
    }

    @After
    fun stop() = Tools.stop(server)

    /** The charging-voice service's player: what it plays, and whether it plays. */
    private fun voice(): Pair<DataSource?, Boolean> {
        // The binder is an inner-class object of the service, so its synthetic this$0 field holds
        // the service, and the private mediaPlayer field is then read from that service; binder
        // must be non-null, which is why callers wait for "service bound" first.
        val service = MusicController.binder!!.javaClass.getDeclaredField("this$0").apply { isAccessible = true }.get(MusicController.binder)
        val player = service.javaClass.getDeclaredField("mediaPlayer").apply { isAccessible = true }.get(service) as MediaPlayer
        val shadow = Shadow.extract<ShadowMediaPlayer>(player)
        // Returning the source together with isPlaying lets one assertEquals check both against
        // sound(id) to true; a null source means no voice was ever set on the player.
        return shadow.dataSource to player.isPlaying
    }

    /**
     * Builds the DataSource the same way voices() registers it, so equality with voice().first
     * holds only for exactly "$base$id.wav".
     */
    private fun sound(id: String) = DataSource.toDataSource("$base$id.wav")

    private fun battery(action: String, status: Int = 0) {
        // EXTRA_STATUS is read by the receiver only for the full-battery case here; the connect
        // and disconnect calls send the default 0.
        app.sendBroadcast(Intent(action).putExtra(BatteryManager.EXTRA_STATUS, status))
        // The broadcast is delivered and handled on the main looper, so idling 200 ms lets the
        // receiver and the service act before the caller asserts.
        Tools.idle(200)
    }

    @Test
    fun powerEventsPlayTheStoredVoices_unlessSwitchedOff() {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        waitUntil("service bound") { MusicController.binder != null }
        battery(Intent.ACTION_POWER_CONNECTED)
        // With no voice stored yet, a connection leaves the player untouched: no source and not
        // playing.
        assertEquals(null to false, voice())
        CacheHelper.put("BATTERY_CHARGING_CONNECT_VOICE", "${base}s01.wav")
        CacheHelper.put("BATTERY_CHARGING_DISCONNECT_VOICE", "${base}s02.wav")
        CacheHelper.put("BATTERY_CHARGING_FULL_VOICE", "${base}s03.wav")
        // After the three keys are stored, each event type plays its own URL: connect plays s01,
        // full plays s03 and disconnect plays s02.
        battery(Intent.ACTION_POWER_CONNECTED)
        assertEquals(sound("s01") to true, voice())
        battery(Intent.ACTION_BATTERY_CHANGED, BatteryManager.BATTERY_STATUS_FULL)
        assertEquals(sound("s03") to true, voice())
        battery(Intent.ACTION_POWER_DISCONNECTED)
        assertEquals(sound("s02") to true, voice())
        // With the switch turned off, a connection must not replace the source; only the source is
        // compared, because s02's 60-second playback may still be running.
        CacheHelper.put("IS_OPEN_CHARGING_VOICE", false)
        battery(Intent.ACTION_POWER_CONNECTED)
        assertEquals(sound("s02"), voice().first)
    }

    @Test
    fun musicThatAVoicePausedPlaysOnWhenTheVoiceEnds() {
        // A 5 000 ms voice ends within the later wait, whereas the 60 000 ms voices would outlast
        // it.
        ShadowMediaPlayer.addMediaInfo(sound("short"), ShadowMediaPlayer.MediaInfo(5_000, 0))
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // The hot rank's preload loads its first sound into the player, plays it and pauses it.
        waitUntil("service bound, the preload paused") {
            // Starting playback before the preload's own pause lands would let that pause stop the
            // music this test starts, so the wait needs all three conditions.
            MusicController.binder != null && MusicPlayerManager.musicData != null && !MusicPlayerManager.player.isPlayRequested()
        }
        Tools.loopMusic()
        MusicPlayerManager.startPlayback()
        waitUntil("music") { MusicPlayerManager.isPlaying }
        CacheHelper.put("BATTERY_CHARGING_CONNECT_VOICE", "${base}short.wav")
        battery(Intent.ACTION_POWER_CONNECTED)
        assertEquals(sound("short") to true, voice())
        // While the voice plays, the music player no longer has a play request.
        assertFalse(MusicPlayerManager.player.isPlayRequested())
        // Once the 5-second voice has finished, the music plays on without the test starting it
        // again.
        waitUntil("voice ends, music plays on") { !voice().second && MusicPlayerManager.isPlaying }
    }

    /**
     * Casts every adapter entry to Data_2, so an adapter holding any other type makes the helper
     * throw.
     */
    private fun items(list: RecyclerView) = (list.adapter as BaseQuickAdapter<*, *>).data.map { it as Data_2 }

    @Test
    fun voiceSettingsMarkTheVoiceInUse_pickingMovesTheMark_andTheVoiceCanBeCleared() {
        val settings = Tools.host(ToolBatteryVoiceSettingFragment())
        val connect = settings.childFragmentManager.fragments.filterIsInstance<ToolBatteryVoiceSettingDetailFragment>().first()
        val list = connect.mDatabind.rvBatteryVoice
        // All twelve sounds come from the server asynchronously; asserting before they arrive
        // would see an empty list.
        waitUntil("sounds") { items(list).size == 12 }
        fun used() = items(list).filter { it.isUse }.map { it.title }
        assertEquals(emptyList<String>(), used())
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so each
        // lookup scrolls and idles first; the !! fails the test if the row still is not there.
        val row = { i: Int -> list.scrollToPosition(i); Tools.idle(100); list.findViewHolderForAdapterPosition(i)!!.itemView }
        // The tap chain is the row's more button, then set-as-voice, then the connect event, then
        // confirm; each popup needs an idle before its views can be found in the activity's
        // content.
        row(3).findViewById<View>(R.id.ivMore).performClick()
        Tools.idle(100)
        val screen = settings.requireActivity().content
        screen.findViewById<View>(R.id.llSetSound).performClick()
        Tools.idle(100)
        screen.findViewById<View>(R.id.connectTv).performClick()
        screen.findViewById<View>(R.id.tvConfirm).performClick()
        Tools.idle(100)
        // Exactly one title is marked, the picked row's, and the row's in-use label is visible.
        assertEquals(listOf(items(list)[3].title), used())
        assertEquals(View.VISIBLE, row(3).findViewById<View>(R.id.tvUse).visibility)

        row(5).findViewById<View>(R.id.ivMore).performClick()
        Tools.idle(100)
        screen.findViewById<View>(R.id.llSetSound).performClick()
        Tools.idle(100)
        screen.findViewById<View>(R.id.connectTv).performClick()
        screen.findViewById<View>(R.id.tvConfirm).performClick()
        Tools.idle(100)
        // Picking row 5 moves the mark: row 3 loses it, so the used list again holds a single
        // title.
        assertEquals(listOf(items(list)[5].title), used())

        // The no-voice row clears the stored connect voice and takes the in-use marker itself.
        connect.requireView().findViewById<View>(R.id.llNoVoice).performClick()
        Tools.idle(100)
        assertEquals(emptyList<String>(), used())
        assertEquals("", CacheHelper.getString("BATTERY_CHARGING_CONNECT_VOICE"))
        assertEquals(View.VISIBLE, connect.requireView().findViewById<View>(R.id.tvNoVoiceUse).visibility)
    }

    @Test
    fun powerConnectedPlaysTheChosenAnimation_loopedAndMuted_untilDisconnected_andTheChoiceScreenSetsIt() {
        val choice = Tools.host(ToolChargeVideoFragment())
        // Confirm opens the video-type screen in the same activity, which
        // shown<ToolVideoTypeFragment>() checks.
        choice.requireView().findViewById<View>(R.id.tvConfirm).performClick()
        opened(choice.requireActivity()).shown<ToolVideoTypeFragment>()
        choice.mDatabind.tvLoop.performClick()
        // The default of true makes this fail if the tap did not write the key; the second tap
        // puts looping back on for the animation checked below.
        assertFalse(CacheHelper.getBoolean("KEY_BATTERY_VIDEO_ISLOOP", true))
        choice.mDatabind.tvLoop.performClick()

        CacheHelper.put("KEY_BATTERY_CHARGE_ANIM_FILE", "${base}v01.mp4")
        CacheHelper.put("BATTERY_CHARGING_CONNECT_VOICE", "${base}s01.wav")
        battery(Intent.ACTION_POWER_CONNECTED)
        // nextStartedActivity consumes the recorded intent, which is why the later assertNull can
        // prove that disconnecting starts nothing new.
        val started = shadowOf(app).nextStartedActivity
        assertEquals(ChargeAnimActivity::class.java.name, started.component!!.className)
        // Robolectric records started activities but does not launch them, so the test builds
        // ChargeAnimActivity from that intent to keep its extras.
        val activity = Robolectric.buildActivity(ChargeAnimActivity::class.java, started).setup().get()
        val anim = activity.shown<ToolChargeAnimFragment>()
        // The player is a private field, so it is read by reflection; a rename breaks this test.
        val player = ToolChargeAnimFragment::class.java.getDeclaredField("videoPlayer").apply { isAccessible = true }.get(anim) as VideoPlayer
        waitUntil("animation plays") { player.isPlaying }
        // Repeat-one follows from the loop flag restored above, and a volume of 0 keeps the
        // animation silent while the connect voice plays.
        assertEquals(Player.REPEAT_MODE_ONE, player.repeatMode)
        assertEquals(0f, player.volume)
        battery(Intent.ACTION_POWER_DISCONNECTED)
        assertTrue(activity.isFinishing)
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun theLoopSwitchShowsTheStoredValueEachTimeTheScreenShows() {
        val main = Tools.launcher("我的")
        val user = main.supportFragmentManager.fragments.filterIsInstance<ToolUserFragment>().first()
        // The quick-entry list fills asynchronously; the extra idle lets its rows be laid out
        // before they are read as children.
        waitUntil("quick taps") { user.mDatabind.rvMore.adapter!!.itemCount == 5 }
        Tools.idle(100)
        val more = user.mDatabind.rvMore
        (0 until more.childCount).map { more.getChildAt(it) }.first { "充电动画" in texts(it) }.performClick()
        val screen = Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        val choice = screen.get().shown<ToolChargeVideoFragment>()
        assertTrue(choice.mDatabind.tvLoop.isSelected)

        // A video page, opened on top, sets its video as the animation, played once.
        screen.pause().stop()
        CacheHelper.put("KEY_BATTERY_VIDEO_ISLOOP", false)
        screen.restart().start().resume()
        assertFalse(choice.mDatabind.tvLoop.isSelected)
        choice.mDatabind.tvLoop.performClick()
        // The default of false proves that the tap wrote true.
        assertTrue(CacheHelper.getBoolean("KEY_BATTERY_VIDEO_ISLOOP", false))
    }

    @Test
    fun aRowThatAnotherTabTookThePlayerFrom_playsAgainWhenTapped() {
        val settings = Tools.host(ToolBatteryVoiceSettingFragment())
        // Tabs are told apart by their TYPE argument; here 1 is the connect tab and 2 the
        // disconnect tab.
        fun tab(type: Int) = settings.childFragmentManager.fragments.filterIsInstance<ToolBatteryVoiceSettingDetailFragment>()
            .first { it.requireArguments().getInt("TYPE") == type }
        fun row(list: RecyclerView, i: Int): View {
            // Each tab loads its own list, so every row lookup waits for that tab's twelve sounds.
            waitUntil("sounds") { items(list).size == 12 }
            list.scrollToPosition(i)
            Tools.idle(100)
            return list.findViewHolderForAdapterPosition(i)!!.itemView
        }
        val connect = tab(1).mDatabind.rvBatteryVoice
        row(connect, 2).performClick()
        waitUntil("playing") { MusicPlayerManager.isPlaying && MusicPlayerManager.currentTrack == items(connect)[2] }
        // withText is an extension declared in Tools, so with(Tools) brings it into scope for the
        // indicator.
        with(Tools) { settings.mDatabind.magicIndicator.withText("断开充电").performClick() }
        Tools.idle(100)
        val disconnect = tab(2).mDatabind.rvBatteryVoice
        row(disconnect, 4).performClick()
        waitUntil("the other tab plays") { MusicPlayerManager.isPlaying && MusicPlayerManager.currentTrack == items(disconnect)[4] }
        with(Tools) { settings.mDatabind.magicIndicator.withText("连接充电").performClick() }
        Tools.idle(100)
        // Tapping the same row after another tab took the player must start it again rather than
        // being read as a pause of its own sound.
        row(connect, 2).performClick()
        waitUntil("the tapped row plays") { MusicPlayerManager.isPlaying && MusicPlayerManager.currentTrack == items(connect)[2] }
    }

    @Test
    fun theHuaweiVoiceDialogSetsTheVoiceForTheChosenEvents_andCancelSetsNone() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val screen = activity.content
        val answers = mutableListOf<Boolean?>()
        // A bare FragmentActivity is enough to host the popup; the callback records each answer in
        // order.
        XPopup.Builder(activity).asCustom(MusicChargeSettingHuaWeiDialog(activity, "${base}s02.wav") { answers += it }).show()
        screen.findViewById<View>(R.id.connectTv).performClick()
        screen.findViewById<View>(R.id.fullTv).performClick()
        // Only the chosen events, connect and full, get the URL; disconnect stays empty.
        screen.findViewById<View>(R.id.tvConfirm).performClick()
        assertEquals("${base}s02.wav", CacheHelper.getString("BATTERY_CHARGING_CONNECT_VOICE"))
        assertEquals("", CacheHelper.getString("BATTERY_CHARGING_DISCONNECT_VOICE"))
        assertEquals("${base}s02.wav", CacheHelper.getString("BATTERY_CHARGING_FULL_VOICE"))
        // Confirming dismisses the popup, so its views leave the content view.
        assertNull(screen.findViewById(R.id.tvConfirm))

        XPopup.Builder(activity).asCustom(MusicChargeSettingHuaWeiDialog(activity, "${base}s03.wav") { answers += it }).show()
        screen.findViewById<View>(R.id.disconnectTv).performClick()
        // Cancel discards the disconnect choice and answers false, so answers ends as [true,
        // false].
        screen.findViewById<View>(R.id.tvCancel).performClick()
        assertEquals(listOf<Boolean?>(true, false), answers)
        assertEquals("", CacheHelper.getString("BATTERY_CHARGING_DISCONNECT_VOICE"))
    }
}
