/*
 * Request body pairing a job id with a NewAppointment. The constructors differ only in how the
 * appointment time arrives: as a Date that is formatted here, or as text that the caller has
 * already formatted.
 */
package net.symetra.mobile.droid.network.volley.v1.body;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

import net.symetra.mobile.droid.network.volley.base.body.BaseBody;
import net.symetra.mobile.droid.network.volley.v1.body.models.NewAppointment;

public class POSTNewAppointmentBody extends BaseBody {

    @SerializedName("job_id")
    private long jobId;

    @SerializedName("appointment")
    private NewAppointment appointment;

    public POSTNewAppointmentBody(long jobId, Date time, String reason, int type) {
        this.jobId = jobId;
        // The Date is turned into text with the formatter that NewAppointment supplies, so both
        // public constructors store the time in the same text form.
        String timeAsText = NewAppointment.getSimpleDateFormat().format(time);
        appointment = new NewAppointment(timeAsText, reason, type);
    }

    /**
     * Package-private, so only code in this package can pass an appointment that is already built.
     */
    POSTNewAppointmentBody(long jobId, NewAppointment appointment) {
        this.jobId = jobId;
        this.appointment = appointment;
    }

    public POSTNewAppointmentBody(long jobId, String timeAsText, String reason, int type) {
        this.jobId = jobId;
        appointment = new NewAppointment(timeAsText, reason, type);
    }
}
