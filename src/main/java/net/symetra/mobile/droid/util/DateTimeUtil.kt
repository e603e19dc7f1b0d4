package net.symetra.mobile.droid.util

import android.content.Context

import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import net.symetra.mobile.droid.App
import net.symetra.mobile.droid.lib.types.DateUtil

/**
 * Utility class for Date calculations
 *
 */
object DateTimeUtil {

    /**
     * A day in milliseconds
     */
    const val A_DAY = 86400000L

    /**
     * Half a day in milliseconds
     */
    const val HALF_A_DAY = A_DAY / 2

    // The "now" calendar used by the last comparison
    private lateinit var currentDate: Calendar

    /**
     * Parses with the device locale. If parsing fails, the ParseException is only printed and the
     * returned calendar keeps the current time, so callers cannot tell a failed parse from a value
     * of "now".
     */
    fun formatDateString(dateString: String, format: String): Calendar {
        val c = Calendar.getInstance()
        val sdf = SimpleDateFormat(format, Locale.getDefault())
        try {
            sdf.parse(dateString)?.apply {
                c.time = this
            }
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return c
    }

    fun formatDate(date: Date, format: String): String {
        val dateFormat = SimpleDateFormat(format, Locale.getDefault())
        return dateFormat.format(date)
    }

    fun minus24Hours(date: Date): Date {
        val cal = Calendar.getInstance()
        cal.time = date
        // Steps back one calendar day in the default time zone, not a fixed 86,400,000 ms, so on a
        // daylight-saving change day the real gap is 23 or 25 hours.
        cal.add(Calendar.DATE, -1)
        return cal.time
    }

    fun getTodayStart(): Long {
        val calendar = Calendar.getInstance()
        // Keeps today's date in the default time zone and clears the time fields, giving local
        // midnight as epoch milliseconds.
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0

        return calendar.timeInMillis
    }

    fun getTodayEnd(): Long {
        val calendar = Calendar.getInstance()
        calendar[Calendar.HOUR_OF_DAY] = 23
        calendar[Calendar.MINUTE] = 59
        calendar[Calendar.SECOND] = 59
        // 23:59:59.999 is the last millisecond of the day, so on a normal day getTodayEnd() + 1
        // equals getTomorrowStart().
        calendar[Calendar.MILLISECOND] = 999

        return calendar.timeInMillis
    }

    fun getTomorrowStart(): Long {
        val calendar: Calendar = Calendar.getInstance()
        // Adds one calendar day to local midnight instead of adding A_DAY, so the result stays at
        // 00:00 even across a daylight-saving change.
        calendar.setTimeInMillis(getTodayStart())
        calendar.add(Calendar.DAY_OF_YEAR, 1)
        return calendar.getTimeInMillis()
    }

    fun getTomorrowEnd(): Long {
        val calendar: Calendar = Calendar.getInstance()
        calendar.timeInMillis = getTodayEnd()
        calendar.add(Calendar.DAY_OF_YEAR, 1)
        return calendar.timeInMillis
    }

    /**
     * Checks if an interval has passed since the time stored in a user preference
     *
     * @param context The current context
     * @param userPrefTag the preference Tag
     * @param interval The interval of time in Milliseconds
     * @return true if the user preference interval has passed or if the user preference is not set (no prior checks).
     * */
    @JvmStatic
    fun isIntervalPassed(context: Context, userPrefTag: String, interval: Long): Boolean {
        val currentTime = System.currentTimeMillis()
        val lastCheckTime = UserPreferences.with(context).getLong(userPrefTag, -1L)
        // -1 marks "never checked". The comparison is strict: with interval 60000 and last check
        // 100000, now 160000 gives false and 160001 gives true.
        return lastCheckTime == -1L || (currentTime - lastCheckTime) > interval
    }

    /**
     * Gets the current Date
     * @return a Calendar set to the current time
     */
    private fun getCurrentDate(): Calendar {
        return Calendar.getInstance()
    }

    //*
    // * Calendar (date) extension methods
    //*

    /**
     * Checks how many days have passed (from a given date) up until the current date
     * @return The difference in days value.
     */
    fun getDaysDifference(date: Calendar): Int {
        currentDate = getCurrentDate()
        // DAY_OF_YEAR values are subtracted and the length of each year between is added; the
        // time of day is ignored. Example: now on day 45, this on day 40 gives 5, now on 2 January
        // and this on 30 December before gives 3, and a later date gives a negative value.
        var days = currentDate.get(Calendar.DAY_OF_YEAR) - date.get(Calendar.DAY_OF_YEAR)
        val year = date.clone() as Calendar
        while (year.get(Calendar.YEAR) < currentDate.get(Calendar.YEAR)) {
            days += year.getActualMaximum(Calendar.DAY_OF_YEAR)
            year.add(Calendar.YEAR, 1)
        }
        while (year.get(Calendar.YEAR) > currentDate.get(Calendar.YEAR)) {
            year.add(Calendar.YEAR, -1)
            days -= year.getActualMaximum(Calendar.DAY_OF_YEAR)
        }
        return days
    }

    /**
     * Checks if a date was yesterday.
     * @return true if the date was "yesterday"
     */
    fun wasYesterday(date: Calendar): Boolean {
        currentDate = getCurrentDate()
        // Moves "now" back one calendar day, then uses the same year, month and date comparison as
        // isToday().
        currentDate.add(Calendar.DAY_OF_YEAR, -1)
        return isSameDay(date, currentDate)
    }

    /**
     * Checks if a date has passed (is before now)
     * @return true if now is after this date
     */
    fun hasPassed(date: Calendar): Boolean {
        currentDate = Calendar.getInstance()
        // Strictly before, so a calendar equal to the current millisecond does not count as
        // passed.
        return date.before(currentDate)
    }

    /**
     * Checks if a date is "Today"
     * @return true if the date is the same as "Today"
     */
    fun isToday(date: Calendar): Boolean {
        currentDate = getCurrentDate()
        return isSameDay(currentDate, date)
    }

    /**
     * Checks if a date is "Tomorrow"
     * @return true if the date is the same as "Tomorrow"
     */
    fun isTomorrow(date: Calendar): Boolean {
        // We need the today date to know what the next day is
        currentDate = getCurrentDate()
        currentDate.add(Calendar.DAY_OF_YEAR, 1)
        return isSameDay(date, currentDate)
    }

    /**
     * Checks if 2 dates are on the same day
     * @param dateOne The first date
     * @param dateTwo The second date
     * @return true if the dates are the same day
     */
    fun isSameDay(dateOne: Calendar, dateTwo: Calendar): Boolean {
        // Compares only year, month and day-of-month, each read in its own calendar's time zone.
        // Hours and minutes do not matter.
        return (
            (
                dateOne.get(Calendar.YEAR) == dateTwo.get(Calendar.YEAR) &&
                    dateOne.get(Calendar.MONTH) == dateTwo.get(Calendar.MONTH) &&
                    dateOne.get(Calendar.DATE) == dateTwo.get(Calendar.DATE)
                )
            )
    }

    /**
     * Checks if this calendar is on the same hour of the day as now
     * @return true if the calendars are the same hours, otherwise false
     */
    fun Calendar.isSameHour(): Boolean {
        currentDate = getCurrentDate()
        // Only the hour field is compared; the date is ignored, so the same hour on another day
        // also matches.
        val sameHour = (this.get(Calendar.HOUR_OF_DAY) == currentDate.get(Calendar.HOUR_OF_DAY))

        return (sameHour)
    }

    /**
     * Checks if this calendar is on the same minute of the hour as now
     * @return true if the calendars are the same minute, otherwise false
     */
    fun Calendar.isSameMinute(): Boolean {
        currentDate = getCurrentDate()
        val sameMinute = (this.get(Calendar.MINUTE) == currentDate.get(Calendar.MINUTE))

        return (sameMinute)
    }

    /**
     * Checks how many hours have passed (from a given date) up until the current date
     * @return The difference in hours value.
     */
    fun Calendar.getHoursDifference(): Int {
        currentDate = getCurrentDate()
        // Subtracts the hour fields alone. Example: now 14:05 and this 11:50 gives 3, because
        // minutes do not count.
        return currentDate.get(Calendar.HOUR_OF_DAY) - this.get(Calendar.HOUR_OF_DAY)
    }

    /**
     * Checks how many minutes have passed (from a given date) up until the current date
     * @return The difference in minutes value.
     */
    fun Calendar.getMinutesDifference(): Int {
        currentDate = getCurrentDate()
        return currentDate.get(Calendar.MINUTE) - this.get(Calendar.MINUTE)
    }

    /**
     * Checks how many seconds have passed (from a given date) up until the current date
     * @return The difference in seconds value.
     */
    fun Calendar.getSecondsDifference(): Int {
        currentDate = getCurrentDate()
        return currentDate.get(Calendar.SECOND) - this.get(Calendar.SECOND)
    }

    /**
     * Maps a date to a String of the short day name followed by the date
     * @return String - The mapped date expression
     */
    fun getFormattedDateString(date: Calendar): String {
        val format: DateFormat = SimpleDateFormat("dd/MM/yy", Locale.getDefault())

        val dayName = date.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault())

        return dayName + " " + format.format(date.time)
    }

    /**
     * Maps the time of a date to a String in the HH:mm format
     * @return String - The mapped time expression
     */
    fun getFormattedTime(date: Calendar): String {

        val dateFormat = SimpleDateFormat("HH:mm", Locale.getDefault())

        return dateFormat.format(date.time)

    }

    /**
     * Takes a date string and maps it to be a proper Calendar Date
     * @return Calendar - The mapped date, or the current date if the string can't be parsed
     */
    fun mapDateStringToDate(dateString: String): Calendar {

        val calendar = Calendar.getInstance()

        try {
            // The pattern has no zone, so the value is read in the default time zone.
            // parse(String) may stop before the end of the text, so trailing text such as
            // fractional seconds is ignored.
            val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
            sdf.parse(dateString)?.apply {
                calendar.time = this
            }
        } catch (e: Exception) {

            // Any exception from the first pattern falls through to DateUtil.toDateTime. If that
            // also fails, the current time is used and the error is logged.
            try {
                val date = DateUtil.toDateTime(dateString)
                calendar.time = date
            } catch (f: Exception) {
                calendar.time = Date()
                App.Log.e(this, "getAppointmentCalendar(): appointment=$dateString", f)
            }
        }

        return calendar
    }
}
