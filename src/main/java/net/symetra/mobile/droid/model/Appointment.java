/*
 * An appointment model read from JSON by Gson. It parses the inherited rangeStart string into a
 * Calendar and answers date questions about it: whether it falls today or tomorrow, whether it has
 * passed, and how long until or since it. Each check parses rangeStart with DATE_TIME_FORMAT
 * through getAppointmentCalendar and compares it with a fresh Calendar.getInstance(), so results
 * depend on the current clock and the default time zone. The nested TimeDiff splits a time gap
 * into days, hours and minutes for display.
 */
package net.symetra.mobile.droid.model;

import com.google.gson.annotations.SerializedName;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import net.symetra.mobile.droid.util.DateTimeUtil;

public class Appointment extends AppointmentBase {

    @SerializedName("id")
    private Long id;

    @SerializedName("reason")
    private String reason = "";

    @SerializedName("state")
    private int stateId;

    @SerializedName("job")
    private long jobId;

    @SerializedName("after_hours")
    private boolean afterHours = false;

    public static final String DATE_TIME_FORMAT = "yyyy-MM-dd'T'HH:mm";
    public static final String DATE_FORMAT = "yyyy-MM-dd";
    public static final String TIME_FORMAT = "HH:mm";


    public String getReason() {
        return reason;
    }

    public void setReason(String argInReason) {
        this.reason = argInReason;
    }

    public int getStateId() {
        return this.stateId;
    }

    public void setStateId(int argInStateId) {
        this.stateId = argInStateId;
    }

    public long getJobId() {
        return jobId;
    }

    public void setJobId(long argInJobId) {
        this.jobId = argInJobId;
    }

    public String getLatestAppointmentTime() {
        // Parses rangeStart, then formats the same instant again into separate date and time parts
        // joined by a space. The result always ends with a trailing space.
        Calendar cal = DateTimeUtil.INSTANCE.formatDateString(rangeStart, DATE_TIME_FORMAT);
        SimpleDateFormat year = new SimpleDateFormat(DATE_FORMAT, Locale.getDefault());
        SimpleDateFormat time = new SimpleDateFormat(TIME_FORMAT, Locale.getDefault());
        String dateValue = year.format(cal.getTime());
        String timeValue = time.format(cal.getTime());

        return dateValue + " " + timeValue + " ";
    }

    public boolean isPassed(Calendar argTargetAptCal) {
        return isPassed(argTargetAptCal, false);
    }

    public boolean isToday() {
        return isToday(getAppointmentCalendar());
    }

    public boolean isToday(Calendar argTargetAptCal) {
        return isSameDay(argTargetAptCal, Calendar.getInstance());
    }

    public boolean isSameDay(Calendar argTarget, Calendar argSource) {
        boolean isSameDate = false;

        // Compares year, month and day of month one field at a time, so two times on the same
        // calendar day match whatever their hour.
        if ((argSource.get(Calendar.YEAR) == argTarget.get(Calendar.YEAR))
                && (argSource.get(Calendar.MONTH) == argTarget.get(Calendar.MONTH))
                && (argSource.get(Calendar.DATE) == argTarget.get(Calendar.DATE))
                ) {
            isSameDate = true;
        }

        return isSameDate;
    }

    public boolean isTomorrow() {
        return isTomorrow(getAppointmentCalendar());
    }

    public boolean isTomorrow(Calendar argTargetAptCal) {
        // check for tomorrow
        Calendar tomorrowCal = Calendar.getInstance();
        // Adding one to DAY_OF_YEAR rolls over month and year boundaries.
        tomorrowCal.add(Calendar.DAY_OF_YEAR, 1);

        return isSameDay(argTargetAptCal, tomorrowCal);
    }

    public boolean isPassed(Calendar argTargetAptCal, Boolean argIsNewApt) {
        Calendar nowCal = Calendar.getInstance();

        // if target appt is before now
        boolean isUpdatedPassed = argTargetAptCal.before(nowCal);

        // An existing "after" appointment is not passed while it is still today.
        if (isUpdatedPassed && type == AppointmentBase.TYPE_AFTER) {
            // For an "after" type, an existing appointment from earlier today still counts as
            // pending. A new one, where argIsNewApt is true, is judged by time alone.
            if (!argIsNewApt) {
                if (isSameDay(argTargetAptCal, Calendar.getInstance()))
                    isUpdatedPassed = false;
            }
        }

        return isUpdatedPassed;
    }

    public boolean isPassed(Boolean argIsNewApt) {
        return isPassed(getAppointmentCalendar(), argIsNewApt);
    }

    public Calendar getAppointmentCalendar() {
        return DateTimeUtil.INSTANCE.formatDateString(this.rangeStart, Appointment.DATE_TIME_FORMAT);
    }

    public boolean isPassed() {
        return isPassed(false);
    }

    public String getTimeToApt() {
        Calendar now = Calendar.getInstance();
        Calendar aptTime = getAppointmentCalendar();
        TimeDiff diff;

        // A passed appointment reports the time elapsed since it, and drops hours and minutes once
        // at least a day has gone by. An upcoming appointment reports the time remaining.
        if (isPassed(aptTime)) {
            diff = new TimeDiff(now, aptTime);

            if ( diff.days >= 1)         {
                diff.seconds = diff.minutes = diff.hours = 0;        }
        }
        else
            diff = new TimeDiff(aptTime, now);

        return diff.toString();
    }


    public Long getId() {
        return this.id;
    }

    public void setId(Long argInId) {
        this.id = argInId;
    }

    public boolean isAfterHours() {
        return afterHours;
    }

    public void setAfterHours(boolean afterHours) {
        this.afterHours = afterHours;
    }

    /**
     * Expects begin to be at or after end. If begin is earlier, every loop is skipped and only
     * seconds ends up negative, which toString does not show.
     */
    private static class TimeDiff {
        int days, hours, minutes, seconds;

        /* Time intervals in seconds */
        private static final int aDay = 86400;
        private static final int anHour = 3600;
        private static final int aMinute = 60;

        TimeDiff(Calendar begin, Calendar end) {
            days = hours = minutes = seconds= 0;

            /* Get the millisecond difference and convert it to seconds */
            long secondsLeft = (begin.getTimeInMillis() - end.getTimeInMillis()) / 1000;

            // Integer division above drops the milliseconds. For example, a gap of 90061 seconds
            // yields 1 day, 1 hour, 1 minute and 1 second.
            while (secondsLeft >= aDay) {
                days++;
                secondsLeft -= aDay;
            }

            while (secondsLeft >= anHour) {
                hours++;
                secondsLeft -= anHour;
            }

            while (secondsLeft >= aMinute) {
                minutes++;
                secondsLeft -= aMinute;
            }

            // Seconds are stored, but toString never prints them.
            seconds = (int) secondsLeft;
        }

        @Override
        public String toString() {
            // For example, 1 day, 1 hour and 5 minutes gives "1 d:01 h:05 m". Days alone give "1
            // day" or "2 days", and a gap under one minute gives an empty string.
            String out = "";
            if (days > 0)
                out = days + " d";

            if (hours > 0) {
                if (!out.isEmpty()) {
                    out += ":";
                    if (hours < 10)
                        out += "0";
                }

                out += hours + " h";
            }

            if (minutes > 0) {
                if (!out.isEmpty()) {
                    out += ":";
                    if (minutes < 10)
                        out += "0";
                }

                out += minutes + " m";
            }

            if (out.endsWith("d")) {
                out += "ay";
                if (days > 1)
                    out += "s";
            }

            return out;
        }
    }


}
