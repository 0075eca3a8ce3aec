/*
 * Drives the water tab under Robolectric: setting the daily target, picking a cup and a drink,
 * storing drinks, the weekly record and the drink reminders. Tests reach fragments through their
 * bindings and view models. They check results through CacheHelper and the water DAO, and idle the
 * main looper after taps so that dialogs and lists settle. The nested Calendar provider takes the
 * system calendar's place, so reminder switches show up as rows written and deleted.
 */
package com.garrilix.mfcdw.ui

import android.Manifest
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.MatrixCursor
import android.net.Uri
import android.provider.CalendarContract
import android.view.View
import android.widget.TextView
import android.widget.TimePicker
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.garrilix.common.bean.walk.ToolDwNotifyBean
import com.garrilix.mfcdw.R
import com.garrilix.mfcdw.Tools
import com.garrilix.mfcdw.Tools.content
import com.garrilix.mfcdw.Tools.opened
import com.garrilix.mfcdw.Tools.shown
import com.garrilix.mfcdw.Tools.waitUntil
import com.garrilix.mfcdw.Tools.withText
import com.garrilix.mfcdw.ui.fragment.ToolChangeDrinkFragment
import com.garrilix.mfcdw.ui.fragment.ToolDWNotifyFragment
import com.garrilix.mfcdw.ui.fragment.ToolDWRecordFragment
import com.garrilix.mfcdw.ui.fragment.ToolMainWaterFragment
import com.garrilix.mfcdw.ui.fragment.ToolWaterDetailFragment
import com.garrilix.mvvm.room.database.WaterEntity
import com.garrilix.mvvm.room.manager.DatabaseManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import unnamed.CacheHelper

/** The water tab, recording drinks, the record chart and the drink reminders. */
@RunWith(RobolectricTestRunner::class)
class WaterTest {
    /**
     * JUnit builds a new instance for each test, so each test starts its own server, which is
     * handed to Tools.stop once the test ends.
     */
    private val server = Tools.start()

    @After
    fun stop() = Tools.stop(server)

    /**
     * Blocks while the DAO runs on the IO dispatcher; 0 as the lower bound takes every stored
     * drink.
     */
    private fun drinks() = runBlocking { withContext(Dispatchers.IO) { DatabaseManager.getDatabase().getWaterDao().listSince(0) } }

    @Test
    fun targetRoundsUp_cupAndDrinkArePicked_addStoresTheDrinkAndFillsTheRing_yesterdaysTotalIsReset() {
        // Dates the last drink one day (86,400,000 ms) back with 500 ml, so today's total of 0
        // shows that the old day's amount is not carried over.
        CacheHelper.put("DRINK_WATER_TIME_MILLIS", "${System.currentTimeMillis() - 86_400_000L}")
        CacheHelper.put("TODAY_DRINK_WATER", "500")
        val water = Tools.host(ToolMainWaterFragment())
        water.mDatabind.magicIndicator.withText("记录")
        val detail = water.childFragmentManager.fragments.filterIsInstance<ToolWaterDetailFragment>().first()
        val page = detail.requireView()
        assertEquals("0", detail.mViewModel.getTodayTotal().value)

        // Progress 1550 is expected to be stored as a 1600 ml target, the next hundred up.
        detail.mDatabind.bubbleSeekbar.progress = 1550
        assertEquals("1600", CacheHelper.getString("USER_DRINK_WATER"))
        detail.mDatabind.shapeFrame2.performClick()
        Tools.idle(100)
        detail.requireActivity().content.withText("200ml").performClick()
        Tools.idle(100)
        assertEquals("200ml", detail.mDatabind.textView7.text.toString())

        (page.withText("水").parent as View).performClick()
        val drinks = opened(detail.requireActivity()).shown<ToolChangeDrinkFragment>()
        Tools.idle(100)
        // Adapter position 3 is the fourth drink; its holder exists only after the idle has laid
        // out the list.
        drinks.mDatabind.rvDrink.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        assertEquals("茶", CacheHelper.getString("SELECT_DRINK_DRINKS_NAME"))

        detail.mDatabind.shapeFrame1.performClick()
        // Adding stores off the main thread, so the DAO is polled until a row appears. Exactly one
        // row, with the picked drink and 200 ml, is then expected.
        waitUntil("stored") { drinks().isNotEmpty() }
        assertEquals(listOf("茶" to "200"), drinks().map { it.drinkType to it.drinkWater })
        Tools.idle(100)
        // 200, not 700, confirms that yesterday's 500 was dropped; 200 of 1600 ml is 12.5 percent,
        // and the ring is expected at 12.
        assertEquals("200", detail.mDatabind.textView3.text.toString())
        assertEquals(12f, detail.mDatabind.circularProgress.progress)
    }

    @Test
    fun theTargetDraggedToTheFarLeftIs100ml_andAddingADrinkStillWorks() {
        val water = Tools.host(ToolMainWaterFragment())
        val detail = water.childFragmentManager.fragments.filterIsInstance<ToolWaterDetailFragment>().first()
        detail.mDatabind.bubbleSeekbar.progress = 0
        Tools.idle(100)
        assertEquals("100", CacheHelper.getString("USER_DRINK_WATER"))
        assertEquals("100ml", detail.mDatabind.textView4.text.toString())
        // With no cup picked here, one add is expected to fill the ring to half of the 100 ml
        // target.
        detail.mDatabind.shapeFrame1.performClick()
        assertEquals(50f, detail.mDatabind.circularProgress.progress)
    }

    @Test
    fun recordTabShowsTheWeeksDrinksInTheListAndChart() {
        runBlocking {
            withContext(Dispatchers.IO) {
                // The first drink takes the constructor's default time; the second is dated one
                // day back.
                DatabaseManager.getDatabase().getWaterDao().insert(WaterEntity("水", "250"))
                DatabaseManager.getDatabase().getWaterDao().insert(WaterEntity("牛奶", "100", System.currentTimeMillis() - 86_400_000L))
            }
        }
        val water = Tools.host(ToolMainWaterFragment())
        water.mDatabind.vpWater.currentItem = 1
        // A lambda, so each use looks the record fragment up again once the pager has created it.
        val record = { water.childFragmentManager.fragments.filterIsInstance<ToolDWRecordFragment>().first() }
        waitUntil("records") { record().mViewModel.drinks.value?.size == 2 }
        Tools.idle(100)
        assertEquals(2, record().mDatabind.rvWaterList.adapter!!.itemCount)
        // Seven day totals ending with today: 250 last and 100 the day before, and the week text
        // shows 350 = 250 + 100.
        assertEquals(listOf(0, 0, 0, 0, 0, 100, 250), record().mViewModel.dayTotals.value)
        assertEquals("本周共喝水350ml", record().requireView().withText("本周共喝水350ml").let { (it as TextView).text })
    }

    /** The phone's calendar: one calendar; the events and reminders written to it. */
    class Calendar : ContentProvider() {
        val events = mutableListOf<ContentValues>()
        val reminders = mutableListOf<ContentValues>()
        override fun onCreate() = true
        /**
         * Each query answers one row with _id 1, so any calendar lookup finds exactly one
         * calendar.
         */
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?) =
            MatrixCursor(arrayOf("_id")).apply { addRow(arrayOf(1L)) }
        /**
         * Rows go to reminders when the uri path contains "reminders" and to events otherwise; the
         * returned id is the new list size, counting from 1 in each list.
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri {
            val list = if (uri.path!!.contains("reminders")) reminders else events
            list += values!!
            return ContentUris.withAppendedId(uri, list.size.toLong())
        }
        /**
         * Ignores the uri and the selection text, drops the events whose title equals the first
         * selection argument and returns how many went; reminders are never removed.
         */
        override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
            val gone = events.filter { it.getAsString(CalendarContract.Events.TITLE) == selectionArgs!![0] }
            events -= gone.toSet()
            return gone.size
        }
        override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = 0
        override fun getType(uri: Uri): String? = null
    }

    @Test
    fun remindersSeedEightTimes_refuseADuplicate_addATime_andTheSwitchWritesTheCalendar() {
        val calendar = Robolectric.setupContentProvider(Calendar::class.java, CalendarContract.AUTHORITY)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
        val water = Tools.host(ToolMainWaterFragment())
        water.requireView().findViewById<View>(R.id.ivWaterNotify).performClick()
        val notify = opened(water.requireActivity()).shown<ToolDWNotifyFragment>()
        val list = notify.mDatabind.recyclerView
        fun times() = (list.adapter as BaseQuickAdapter<*, *>).data.map { (it as ToolDwNotifyBean).dwNotifyTime }
        assertEquals(listOf("08:00", "09:00", "11:30", "13:30", "15:30", "17:30", "19:30", "20:30"), times())
        // Opens the add dialog, sets the picker and confirms; the idles let the dialog show and
        // the list rebind.
        fun add(hour: Int, minute: Int) {
            notify.requireView().withText("添加提醒").performClick()
            Tools.idle(100)
            val screen = notify.requireActivity().content
            screen.findViewById<TimePicker>(R.id.timePicker).apply { this.hour = hour; this.minute = minute }
            screen.findViewById<View>(R.id.tv_confirm).performClick()
            Tools.idle(100)
        }
        // 08:00 is already in the list, so the add is refused with a toast; 07:15 then sorts to
        // index 0.
        add(8, 0)
        assertEquals("当前时间段提醒已存在！", ShadowToast.getTextOfLatestToast())
        add(7, 15)
        assertEquals("07:15", times()[0])

        // Idles, then fetches the holder again on each call, since a rebind can give position 0 a
        // new holder.
        val row = { Tools.idle(100); list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.switchIv) }
        row().performClick()
        Tools.idle(100)
        // Switching on writes one event titled with its time and one reminder row.
        assertEquals(listOf("喝水提醒 07:15"), calendar.events.map { it.getAsString(CalendarContract.Events.TITLE) })
        assertEquals(1, calendar.reminders.size)
        assertEquals("开启", (row() as TextView).text.toString())
        // A switched-on reminder does not stop adding another.
        add(6, 45)
        assertEquals("06:45", times()[0])
        // 06:45 pushed the 07:15 row to position 1. Switching that row off deletes its event by
        // title, leaving no events, while the reminder row stays in the provider's list.
        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.switchIv).performClick()
        Tools.idle(100)
        assertEquals(emptyList<ContentValues>(), calendar.events)
    }
}
