/*
 * Date helpers built on Calendar and SimpleDateFormat in the device time zone. The two toDate
 * overloads turn numeric parts into a Date by building a "yyyy-MM-dd'T'HH:mm:ss'Z'" string and
 * parsing it, and both CompareDate24Hour and toDateTime go through them. The 'Z' is a quoted
 * literal, so the results are local times, not UTC. The remaining methods format dates for
 * display, check working hours and shift dates by fixed amounts with Calendar.add.
 */
package net.symetra.mobile.droid.lib.types;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import net.symetra.mobile.droid.App;

/** Support Date routines */
public class DateUtil
{
    final static String LOG = "DateTimeUtil";

    /**
     * Returns the same instant as new Date(); the Calendar round trip does not change it.
     */
    public static Date getDate()
    {
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        return cal.getTime();
    }

    // Compare dates by calendar day
    public static boolean CompareDate24Hour(Date date1, Date date2)
    {
        // Both dates are reduced to 00:00:01 local time on their own calendar day, so any two
        // times on the same day match. Calendar.MONTH is zero-based, hence the +1 that toDate
        // expects.
        Boolean match = false;
        Calendar cal = Calendar.getInstance();
        cal.setTime(date1);
        Date newDate1 = toDate(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1,
                cal.get(Calendar.DAY_OF_MONTH));

        cal = Calendar.getInstance();
        cal.setTime(date2);
        Date newDate2 = toDate(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1,
                cal.get(Calendar.DAY_OF_MONTH));

        if (newDate1.getTime() == newDate2.getTime())
            match = true;

        return match;
    }

    public static Date toDate(int year, int month, int day)
    {
        Date dt;
        String strDate;
        // Any zero part selects the fixed fallback string instead of the given parts.
        boolean blnAnyZero = ((year == 0) | (month == 0) | (day == 0));
        if (blnAnyZero)
        {
            strDate = "1900-01-01T00:00:01Z";
        } else
        {
            // yyyy-MM-dd'T'HH:mm:ss'Z'
            strDate = String.valueOf(month);
            // Only the month is zero-padded, not the day. Month 5 and day 7 give "-05-7T00:00:01Z"
            // after the year, and SimpleDateFormat still reads the single digit because a
            // separator follows it.
            strDate = ((month < 10) ?
                    "0" + strDate
                    :
                    strDate) + "-";

            strDate = String.valueOf(year) + "-" + strDate + String.valueOf(day) + "T" + "00" + ":" + "00" + ":01Z";
        }


        SimpleDateFormat dfDateTime = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        // If parsing fails, the caller gets the current time, not null.
        dt = new Date();
        try
        {
            dt = dfDateTime.parse(strDate);
        } catch (ParseException ex)
        {
            App.Log.d(LOG, "Error in date parsing: ", ex);
        }

        return dt;
    }

    /**
     * Check if date is within working hours
     *
     * @param date : date to check, or 'null/empty' to use current date
     * @return true if inside
     */
    public static boolean IsInsideWorkingHours(Date date)
    {
        boolean insideWorkingHours = false;
        if (date == null)
        {
            // Get time now
            date = new Date();
        }

        // Monday is 0, Sunday is 7
        String day = new SimpleDateFormat("EE", Locale.ENGLISH).format(date).toUpperCase(Locale.ENGLISH);
        // The HHmm text is read as one integer, so 07:45 becomes 745 and 17:29 becomes 1729, and
        // hours and minutes compare as a single number.
        int time24Hour = Integer.parseInt(FormatDate(date, "HHmm"));
        int value;
        // "EE" in English gives abbreviations such as "Mon", upper-cased to "MON". The value 6 is
        // never assigned, and both SUN's 7 and the unknown -1 fall to the default branch.
        switch (day)
        {
            case "MON":
                value = 0;
                break;
            case "TUE":
                value = 1;
                break;
            case "WED":
                value = 2;
                break;
            case "THU":
                value = 3;
                break;
            case "FRI":
                value = 4;
                break;
            case "SAT":
                value = 5;
                break;
            case "SUN":
                value = 7;
                break;
            default:
                value = -1;
                break;
        }

        // Working hours: after 7:30 and before 17:30
        switch (value)
        {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
                // monday to friday
                insideWorkingHours = ((time24Hour > 730) && (time24Hour < 1730));
                break;
            case 5:
                // saturday after 7:30 and before 14:00
                insideWorkingHours = ((time24Hour > 730) && (time24Hour < 1400));
                break;
            default:
                // not working on sunday
                insideWorkingHours = false;
                break;
        }

        return insideWorkingHours;
    }

    /**
     * @param adate:    Date and time
     * @param pattern:  pattern - "dd-MMM-yy"
     * @return formatted date in String
     */
    public static String FormatDate(Date adate, String pattern)
    {
        // Uses the default locale, so month names in patterns such as "dd MMM yyyy" follow the
        // device language.
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
        return sdf.format(adate);
    }

    /**
     * Returns "TODAY" or "YESTERDAY" for those dates, otherwise the formatted date.
     *
     * @param aDate date to check
     * @return Formatted date
     */
    public static String DisplayDate(Date aDate)
    {
        Date dateNow = new Date();

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(dateNow);
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        Date dateYesterday = calendar.getTime();

        // Days are compared by their formatted text, so any time on today's or yesterday's
        // calendar day matches. Yesterday is one calendar day back from now.
        String date24Hours = FormatDate(aDate, "dd MMM yyyy");
        if (date24Hours.equals(FormatDate(dateNow, "dd MMM yyyy")))
        {
            return "TODAY";
        } else
            if (FormatDate(dateYesterday, "dd MMM yyyy").equals(
                    FormatDate(aDate, "dd MMM yyyy")))
            {
                return "YESTERDAY";
            } else

                return FormatDate(aDate, "dd MMM yyyy");
    }

    public static Date Minus24Hours(Date date)
    {
        Date dateNow = new Date();
        Calendar calendar = Calendar.getInstance();
        // A null date means counting back from the current time. Subtracting one from DAY_OF_MONTH
        // moves back one calendar day and rolls into the previous month when needed.
        calendar.setTime(date != null ? date : dateNow);
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        Date yesterdayDate = calendar.getTime();

        return yesterdayDate;
    }

    public static Date Minus1Hour(Date date1)
    {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date1);
        // Calendar.add carries across day boundaries, so 00:30 minus one hour gives 23:30 on the
        // previous day.
        calendar.add(Calendar.HOUR, -1);
        return calendar.getTime();
    }

    public static Date Minus1Min(Date date1)
    {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date1);
        calendar.add(Calendar.MINUTE, -1);
        return calendar.getTime();
    }

    public static Date Minus5Min(Date date1)
    {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date1);
        calendar.add(Calendar.MINUTE, -5);
        return calendar.getTime();
    }

    /**
     * Converts a DateTime String to (DateTime)
     *
     * @param pdt: String with DateTime
     * @return DateTime object
     */
    public static Date toDateTime(String pdt)
    {
        // This is the result when the input is null, "None" or unparseable: the value of
        // toDate(1970, 1, 1).
        Date dt = toDate(1970, 1, 1);

        if (!((pdt == null) || ("None".equals(pdt))))
        {
            try
            {
                // Text from the first underscore onward is dropped.
                int idx = pdt.contains("_") ? pdt.indexOf('_') : pdt.length();
                pdt = pdt.substring(0, idx);
                // 0000-00-00 00:00:00.0000 or 0000-00-00 00:00:00
                String[] tempArr = pdt.split(" ");
                String[] dateArr = tempArr[0].split("-");
                // Replacing "." with "-" lets the split drop fractional seconds. For example,
                // "12:34:56.789" becomes "12:34:56-789", then "12:34:56", then 12, 34 and 56.
                tempArr[1] = tempArr[1].replace(".", "-");
                String[] timeArr = tempArr[1].split("-");
                timeArr = timeArr[0].split(":");
                dt = toDate(Integer.parseInt(dateArr[0]), Integer.parseInt(dateArr[1]),
                        Integer.parseInt(dateArr[2]), Integer.parseInt(timeArr[0]),
                        Integer.parseInt(timeArr[1]), Integer.parseInt(timeArr[2]));
            } catch (IndexOutOfBoundsException | NumberFormatException e)
            {
                // Input without the space or with too few time parts raises
                // IndexOutOfBoundsException, and non-digits raise NumberFormatException. Both are
                // logged and the default date is kept.
                App.Log.e(DateUtil.class, "toDateTime: Input=" + pdt, e);
            }
        }

        return dt;
    }

    /**
     * Builds a Date from its parts
     *
     * @param year:    Date Year
     * @param month:   Date month
     * @param day:     Date day
     * @param hours:   Date hours
     * @param Minutes: Date minutes
     * @param seconds: Date seconds
     * @return Date
     */
    public static Date toDate(int year, int month, int day, int hours, int Minutes, int seconds)
    {
        Date dt;
        String strDate;

        boolean bln = ((year == 0) | (month == 0) | (day == 0));
        if (bln)
        {
            strDate = "1900-01-01T00:00:01Z";
        } else
        {
            // yyyy-MM-dd'T'HH:mm:ss'Z'
            strDate = String.valueOf(month);
            // Only the month is padded, so 9, 5 and 3 for the time give "T9:5:3Z". Each single
            // digit still parses because a separator follows it.
            strDate = ((month < 10) ? "0" + strDate : strDate) + "-";

            strDate = String.valueOf(year) + "-" + strDate + String.valueOf(day) + "T" + hours + ":" + Minutes + ":" + seconds + "Z";
        }

        // Unlike the three-part overload, this one passes the locale explicitly. A parse failure
        // again leaves the current time.
        SimpleDateFormat dfDateTime = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault());
        dt = new Date();
        try
        {
            dt = dfDateTime.parse(strDate);
        } catch (ParseException ex)
        {
            App.Log.d(LOG, "Error in date parsing: ", ex);
        }

        return dt;
    }

    /**
     * Get Today date in formatted String
     *
     * @return Today String date formatted
     */
    public static String getToday()
    {
        // "yyy" is not the two-letter year form, so SimpleDateFormat prints the full year rather
        // than two digits.
        return FormatDate(getTodayDate().getTime(), "yyy-MM-dd");
    }

    public static Calendar getTodayDate()
    {
        // Each call returns a fresh Calendar, so callers can add to it without affecting anyone
        // else.
        return Calendar.getInstance();
    }

    /**
     * Get Tomorrow date in formatted String
     *
     * @return Tomorrow String date formatted
     */
    public static String getTomorrow()
    {
        return FormatDate(getTomorrowDate().getTime(), "yyy-MM-dd");
    }


    public static Calendar getTomorrowDate()
    {
        Calendar calendar = getTodayDate();
        // Adding one to DAY_OF_YEAR carries into the next year at year end.
        calendar.add(Calendar.DAY_OF_YEAR, 1);
        return calendar;
    }

    public static String getTimeNow()
    {
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(Calendar.getInstance().getTimeInMillis()));
    }

    public static String getTimeNowPlusSec(long add)
    {
        // add is in seconds and is converted to milliseconds, so add = 90 moves 90 000 ms ahead
        // before formatting as HH:mm.
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(
                Calendar.getInstance().getTimeInMillis() + add * 1000
        ));
    }
}
