/*
 * Writes a daily repeating calendar event with an alert at its start, and deletes it again by
 * matching its title. addNotify picks a calendar in calendarId, creating a local one when the
 * phone has none. It then inserts the event, then a reminder row tied to the new event's id. Any
 * exception on that path, such as a denied permission or a malformed time, ends as a failed result
 * and, if asked, a failure toast.
 */
package com.garrilix.common.utils.calendarutil

import android.content.ContentValues
import android.content.Context
import android.provider.CalendarContract
import com.garrilix.common.utils.ToastUtils
import java.util.Calendar
import java.util.TimeZone

/**
 * A daily drink reminder at [time] ("HH:mm") in the system calendar: an event that repeats every day, with an alert
 * when it starts. It is found again by its title.
 */
class CalendarDwNotifyUtil(private val context: Context, private val time: String) {
    /**
     * removeNotify matches on this title alone, so instances built with the same time string
     * address the same events.
     */
    private val title = "喝水提醒 $time"

    /** Adds the reminder; [showToast] tells the user how it went. */
    fun addNotify(showToast: Boolean) {
        val ok = try {
            val calendarId = calendarId()
            // "07:30" gives hour 7 and minute 30; a string without a colon or with a non-number
            // part throws, and the catch turns that into a failed add.
            val (hour, minute) = time.split(":").map { it.toInt() }
            // Today's date at that clock time in the default zone, which may already be past; the
            // daily rule still repeats it on each later day.
            val start = Calendar.getInstance().apply {
                set(Calendar.HOUR_OF_DAY, hour); set(Calendar.MINUTE, minute); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
            }.timeInMillis
            val event = context.contentResolver.insert(CalendarContract.Events.CONTENT_URI, ContentValues().apply {
                put(CalendarContract.Events.CALENDAR_ID, calendarId)
                put(CalendarContract.Events.TITLE, title)
                put(CalendarContract.Events.DESCRIPTION, "该喝水啦")
                put(CalendarContract.Events.DTSTART, start)
                put(CalendarContract.Events.DURATION, "PT10M")
                put(CalendarContract.Events.RRULE, "FREQ=DAILY")
                put(CalendarContract.Events.HAS_ALARM, 1)
                put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().id)
            })!!
            // The add counts as done only if this reminder row is inserted; a null event URI has
            // already thrown at the !! above and been caught.
            context.contentResolver.insert(CalendarContract.Reminders.CONTENT_URI, ContentValues().apply {
                put(CalendarContract.Reminders.EVENT_ID, event.lastPathSegment!!.toLong())
                put(CalendarContract.Reminders.MINUTES, 0)
                put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT)
            }) != null
        } catch (e: Exception) {
            false
        }
        if (showToast) ToastUtils.show(if (ok) "已开启${time}的喝水提醒" else "开启提醒失败")
    }

    /** Removes the reminder. */
    fun removeNotify(showToast: Boolean) {
        val removed = try {
            // Deletes every event with this title, so repeated adds for the same time all go
            // together; the count of matched rows picks the toast.
            context.contentResolver.delete(CalendarContract.Events.CONTENT_URI, "${CalendarContract.Events.TITLE} = ?", arrayOf(title))
        } catch (e: Exception) {
            0
        }
        if (showToast) ToastUtils.show(if (removed > 0) "已关闭${time}的喝水提醒" else "关闭提醒失败")
    }

    /** The first calendar on the phone, or a local one made for the reminders. */
    private fun calendarId(): Long {
        context.contentResolver.query(CalendarContract.Calendars.CONTENT_URI, arrayOf(CalendarContract.Calendars._ID), null, null, null)?.use {
            if (it.moveToFirst()) return it.getLong(0)
        }
        // Creating a calendar needs the sync-adapter flag and the account on the URI as well as in
        // the values.
        val uri = CalendarContract.Calendars.CONTENT_URI.buildUpon()
            .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
            .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT)
            .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL).build()
        return context.contentResolver.insert(uri, ContentValues().apply {
            put(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT)
            put(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
            put(CalendarContract.Calendars.NAME, ACCOUNT)
            put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, ACCOUNT)
            put(CalendarContract.Calendars.OWNER_ACCOUNT, ACCOUNT)
            put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER)
            put(CalendarContract.Calendars.VISIBLE, 1)
            put(CalendarContract.Calendars.SYNC_EVENTS, 1)
        })!!.lastPathSegment!!.toLong()
    }

    private companion object {
        const val ACCOUNT = "喝水提醒"
    }
}
