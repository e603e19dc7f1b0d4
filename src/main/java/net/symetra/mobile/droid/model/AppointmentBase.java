/*
 * Holds the appointment fields that subclasses share: the start and end of the time range as
 * strings, and a numeric type meant to be after, before or at. Type ids map to fixed English
 * labels or to localized resource strings. setTime writes rangeStart in the same DATE_TIME_FORMAT
 * that Appointment uses to parse it.
 */
package net.symetra.mobile.droid.model;

import android.content.Context;

import androidx.annotation.IntDef;
import androidx.annotation.StringDef;

import com.google.gson.annotations.SerializedName;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Date;

import net.symetra.mobile.droid.R;
import net.symetra.mobile.droid.util.DateTimeUtil;

public class AppointmentBase {

    /**
     * "None" stays here until JSON or a setter supplies a value.
     */
    @SerializedName("range_start")
    protected String rangeStart = "None";

    @SerializedName("range_end")
    protected String rangeEnd = "None";

    @SerializedName("appointment_type")
    protected int type;

    /**
     * SOURCE retention lets lint check arguments at compile time only. Nothing is enforced at run
     * time, so setType accepts any int.
     */
    @IntDef({TYPE_AFTER, TYPE_BEFORE, TYPE_AT})
    @Retention(RetentionPolicy.SOURCE)
    public @interface AppointmentType {}

    @StringDef({TYPE_STRING_AFTER, TYPE_STRING_BEFORE, TYPE_STRING_AT})
    @Retention(RetentionPolicy.SOURCE)
    public @interface AppointmentTypeString {}

    public static final int TYPE_AFTER = 4;
    public static final int TYPE_BEFORE = 5;
    public static final int TYPE_AT = 6;

    public static final String TYPE_STRING_AFTER = "After";
    public static final String TYPE_STRING_BEFORE = "Before";
    public static final String TYPE_STRING_AT = "At";


    public void setRangeStart(String rangeStart) {
        this.rangeStart = rangeStart;
    }

    public void setRangeEnd(String rangeEnd) {
        this.rangeEnd = rangeEnd;
    }

    /**
     * Sets the range start
     * @param time time to set
     */
    public void setTime(Date time) {
        rangeStart = DateTimeUtil.INSTANCE.formatDate(time, Appointment.DATE_TIME_FORMAT);
    }

    public String getRangeStart() {
        // Gson can overwrite the default with an explicit null. The getter then replaces it with
        // an empty string and stores that, so later reads also see "".
        if (rangeStart == null) {
            rangeStart = "";
        }
        return rangeStart;
    }

    public String getRangeEnd() {
        if (rangeEnd == null) {
            rangeEnd = "";
        }
        return rangeEnd;
    }

    public @AppointmentType
    int getType() {
        return type;
    }

    public void setType(@AppointmentType int type) {
        this.type = type;
    }

    public String getTypeString() {
        return getTypeString(type);
    }

    public String getLocalizedTypeString(Context context) {

        switch (type) {
            case TYPE_AFTER:
                return context.getResources().getString(R.string.appointment_type_after);

            case TYPE_AT:
                return context.getResources().getString(R.string.appointment_type_at);

            case TYPE_BEFORE:
                return context.getResources().getString(R.string.appointment_type_before);

            // Unknown type ids give an empty label here, whereas getTypeString falls back to
            // "After".
            default:
                return "";
        }
    }


    public static String getTypeString(@AppointmentType int typeId) {

        switch (typeId) {
            case TYPE_BEFORE:
                return TYPE_STRING_BEFORE;

            case TYPE_AT:
                return TYPE_STRING_AT;

            case TYPE_AFTER:
            // Any id other than before or at, including 0 or an unknown value, is reported as
            // "After".
            default:
                return TYPE_STRING_AFTER;
        }
    }
}
