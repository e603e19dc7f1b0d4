/*
 * Offers date helpers that parse and format in the default locale and give local-time day bounds
 * as epoch milliseconds. It also checks whether an interval has passed since a timestamp stored in
 * UserPreferences.
 */
package net.symetra.mobile.droid.util

import android.content.Context
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object DateUtil {
    /**
     * These are milliseconds: 24 × 60 × 60 × 1000 = 86400000, and half of that is 43200000.
     */
    const val A_DAY = 86400000L
    const val HALF_A_DAY = 43200000L

    /**
     * If parsing fails, the stack trace is printed and the calendar is returned still holding the
     * current time.
     */
    fun formatDateString(dateString: String, format: String): Calendar {
        val date = Calendar.getInstance()
        val sdf = SimpleDateFormat(format, Locale.getDefault())
        try {
            date.time = sdf.parse(dateString)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return date
    }

    fun formatDate(date: Date, format: String): String = SimpleDateFormat(format, Locale.getDefault()).format(date)

    /**
     * Moves back one calendar day and keeps the time of day. Across a daylight-saving change, the
     * elapsed time is 23 or 25 hours.
     */
    fun Minus24Hours(date: Date): Date {
        val cal = Calendar.getInstance()
        cal.time = date
        cal.add(Calendar.DATE, -1)
        return cal.time
    }

    fun getTodayStart(): Long {
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar.timeInMillis
    }

    fun getTodayEnd(): Long {
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.HOUR_OF_DAY, 23)
        calendar.set(Calendar.MINUTE, 59)
        calendar.set(Calendar.SECOND, 59)
        calendar.set(Calendar.MILLISECOND, 999)
        return calendar.timeInMillis
    }

    /**
     * Adds one calendar day to today's midnight, so the start of tomorrow follows the local
     * calendar.
     */
    fun getTomorrowStart(): Long {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = getTodayStart()
        calendar.add(Calendar.DAY_OF_YEAR, 1)
        return calendar.timeInMillis
    }

    fun getTomorrowEnd(): Long {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = getTodayEnd()
        calendar.add(Calendar.DAY_OF_YEAR, 1)
        return calendar.timeInMillis
    }

    @JvmStatic
    fun isIntervalPassed(context: Context, userPrefTag: String, interval: Long): Boolean {
        val currentTime = System.currentTimeMillis()
        val lastUpdateTime = UserPreferences.with(context).getLong(userPrefTag, -1L)
        // A stored value of -1 means nothing was saved, which counts as passed. For example, with
        // interval A_DAY, a last update 25 hours ago gives true, and exactly 24 hours ago gives
        // false.
        return lastUpdateTime == -1L || currentTime - lastUpdateTime > interval
    }

}
