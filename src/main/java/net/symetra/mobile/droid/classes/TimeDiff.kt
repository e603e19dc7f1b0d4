package net.symetra.mobile.droid.classes

import java.util.Calendar

/** The time from [from] back to [to], split into whole days, hours, minutes and seconds. */
class TimeDiff(from: Calendar, to: Calendar) {
    @JvmField var days: Int
    @JvmField var hours: Int
    @JvmField var minutes: Int
    @JvmField var seconds: Int

    init {
        val total = (from.timeInMillis - to.timeInMillis) / 1000
        days = (total / 86400).toInt()
        hours = (total % 86400 / 3600).toInt()
        minutes = (total % 3600 / 60).toInt()
        seconds = (total % 60).toInt()
    }

    /** The non-zero parts, e.g. "2 days 3 hr"; empty when all are zero. */
    fun getJobCardDisplayString(): String =
        listOf(days to if (days == 1) "day" else "days", hours to "hr", minutes to "min", seconds to "sec")
            .filter { it.first > 0 }.joinToString(" ") { "${it.first} ${it.second}" }

    override fun toString() = getJobCardDisplayString()
}
