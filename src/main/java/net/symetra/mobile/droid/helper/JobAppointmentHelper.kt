/*
 * Turns an appointment date string and a numeric appointment type into display text: a day label,
 * a type-prefixed time and a relative description. Dates are parsed and compared through
 * DateTimeUtil. Today's appointments get an hour, minute or second countdown, the adjacent days
 * get fixed labels, and other days get a day count. A separate check decides whether a job
 * appointment counts as passed, and type 4 keeps the rest of its day.
 */
package net.symetra.mobile.droid.helper

import java.util.Calendar
import kotlin.math.abs
import net.symetra.mobile.droid.util.DateTimeUtil

object JobAppointmentHelper {

    fun getAppointmentDateDisplay(appointment: String, appointmentTypeId: Int): AppointmentDateDisplay {
        return when {
            // An empty string, or "None" in any casing, means there is no appointment, and parsing
            // is skipped.
            appointment.isEmpty() || appointment.equals("None", ignoreCase = true) -> AppointmentDateDisplay("No date set", "", "No Apt time set")
            else -> {
                val date = DateTimeUtil.mapDateStringToDate(appointment)
                val timeDisplay = getAppointmentTimeByType(
                    appointment,
                    appointmentTypeId
                )
                when {
                    DateTimeUtil.isToday(date) -> AppointmentDateDisplay("Today", timeDisplay, getTodayAppointInfo(date))
                    DateTimeUtil.isTomorrow(date) -> AppointmentDateDisplay("Tomorrow", timeDisplay, "Apt is tomorrow $timeDisplay")
                    DateTimeUtil.wasYesterday(date) -> AppointmentDateDisplay("Yesterday", timeDisplay, "Apt was yesterday $timeDisplay")
                    else -> {
                        val formattedDateString: String = DateTimeUtil.getFormattedDateString(date)
                        val appInfo = when {
                            // The absolute value drops the sign of the day difference, because
                            // hasPassed has already chosen between the past and future wording.
                            DateTimeUtil.hasPassed(date) -> "Apt was ${abs(
                                DateTimeUtil.getDaysDifference(
                                    date
                                )
                            )} days ago"
                            else -> "Apt is in ${abs(
                                DateTimeUtil.getDaysDifference(
                                    date
                                )
                            )} days"
                        }
                        AppointmentDateDisplay(formattedDateString, timeDisplay, appInfo)
                    }
                }
            }
        }
    }

    private fun getSameHourAppointDisplay(appointmentDate: Calendar): String {
        val todayDate = Calendar.getInstance()

        // Compare only the time of day by moving the appointment onto today's date
        val appDate: Calendar = appointmentDate.clone() as Calendar
        appDate[Calendar.YEAR] = todayDate[Calendar.YEAR]
        appDate[Calendar.MONTH] = todayDate[Calendar.MONTH]
        appDate[Calendar.DAY_OF_MONTH] = todayDate[Calendar.DAY_OF_MONTH]

        // A positive diff means the appointment time is still ahead of now.
        val diff = appDate.timeInMillis - todayDate.timeInMillis


        // Long division truncates toward zero, so a negative diff makes the hours, minutes and
        // seconds all negative. For example, 8,400,000 ms gives 2 h 20 min, and -3,900,000 ms
        // gives -1 h -5 min, shown as "Apt was 1 Hr (s) 5 min ago".
        val diffHours = diff / (60 * 60 * 1000)
        val diffMinutes = (diff % (60 * 60 * 1000) / (60 * 1000))
        val diffSeconds = (diff % (60 * 60 * 1000) % (60 * 1000) / 1000)

        // Seconds are shown only when the appointment is less than a minute away. A diff under one
        // second in either direction leaves all three parts at zero and falls through to the empty
        // string.
        return when {
            diffHours == 0L && diffMinutes == 0L && diffSeconds < 0L -> {
                "Apt was ${-diffSeconds} sec ago"
            }
            diffHours == 0L && diffMinutes == 0L && diffSeconds > 0L -> {
                "Apt in $diffSeconds sec"
            }
            diffHours == 0L && diffMinutes < 0L -> {
                "Apt was ${-diffMinutes} min ago"
            }
            diffHours == 0L && diffMinutes > 0L -> {
                "Apt in $diffMinutes min"
            }
            diffHours < 0L -> {
                // A zero minute remainder prints whole hours only; otherwise the minutes are
                // negated for display.
                when {
                    -59 > diffMinutes || diffMinutes > -1 -> "Apt was ${-diffHours} hr (s) ago"
                    else -> "Apt was ${-diffHours} Hr (s) ${-diffMinutes} min ago"
                }
            }
            diffHours > 0L -> {
                when {
                    1 > diffMinutes || diffMinutes >= 60 -> "Apt in $diffHours hr (s)"
                    else -> "Apt in $diffHours Hr(s) $diffMinutes min"
                }
            }
            else -> ""
        }
    }

    private fun getTodayAppointInfo(appointmentDate: Calendar): String {
        return getSameHourAppointDisplay(appointmentDate)
    }

    /**
     * For type 4, an appointment that has passed still counts as not passed until its day ends.
     * For example, one set for 09:00 and checked at 15:00 the same day returns false.
     */
    fun hasJobAppointmentPassed(appointmentDateString: String, appointmentType: Int): Boolean {
        val appointmentDate = DateTimeUtil.mapDateStringToDate(appointmentDateString)
        val itHapPassed = DateTimeUtil.hasPassed(appointmentDate)
        return if (itHapPassed && appointmentType == 4) {
            !DateTimeUtil.isToday(appointmentDate)
        } else itHapPassed
    }

    private fun getAppointmentTimeByType(appointment: String, appointmentType: Int): String {
        // An unknown type id gives an empty name, so the result then starts with a space.
        return getAppointmentTypeName(appointmentType) + " " + DateTimeUtil.getFormattedTime(DateTimeUtil.mapDateStringToDate(appointment))
    }

    private fun getAppointmentTypeName(appointmentTypeId: Int?): String {
        return when (appointmentTypeId) {
            1 -> "A.S.A.P"
            2 -> "Any Time"
            3 -> "Between"
            4 -> "After"
            5 -> "Before"
            6 -> "At"
            else -> ""
        }
    }
}
