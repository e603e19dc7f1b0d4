/*
 * Sends a job's new appointment to the new_appointment route. The private constructor builds the
 * body from a Job, and sendNewAppointment is the only code here that creates the request; its
 * listeners only log the outcome. The appointment type comes from the job's type id and the reason
 * from the job's paused_reason information when it is present. The reply is read as a
 * GenericResponse.
 */
package net.symetra.mobile.droid.network.volley.v1.request;

import android.content.Context;

import com.android.volley.Request;
import com.lorvavo.bradley.dataobject.node.DataElement;
import com.google.gson.Gson;

import net.symetra.mobile.droid.App;
import net.symetra.mobile.droid.datacontracts.receive.Job;
import net.symetra.mobile.droid.network.volley.base.request.BaseRequest;
import net.symetra.mobile.droid.network.volley.base.response.GenericResponse;
import net.symetra.mobile.droid.network.volley.v1.body.POSTNewAppointmentBody;

public class POSTNewAppointmentRequest extends BaseRequest<GenericResponse, POSTNewAppointmentBody> {

    private POSTNewAppointmentRequest(Context context, Job job) {
        super(context);

        // The type id is stored as text and parsed here, so a non-numeric value throws
        // NumberFormatException before any request is made.
        int type = Integer.parseInt(job.getAtBeforeAfterTypeID());
        String reason = "";
        // The reason stays empty when the key is missing or maps to null, and getValueAsString is
        // given an empty default.
        if (job.helper.jobInformationContains("paused_reason")) {
            DataElement debugDE = job.helper.getJobInformation().get("paused_reason");
            if (debugDE != null) {
                reason = debugDE.getValueAsString("");
            }
        }
        POSTNewAppointmentBody body = new POSTNewAppointmentBody(job.getId(), job.getNewAppointment(), reason, type);
        setBody(body);
    }

    public static void sendNewAppointment(Context context, Job job) {
        POSTNewAppointmentRequest request = new POSTNewAppointmentRequest(context, job);
        request.setErrorResponseListener(error -> {
            App.Log.e(request,"Error sending new Appointment", error);
        });
        request.setResponseListener(response -> {

            // The response is serialized back to JSON only so its contents appear in the verbose
            // log.
            String responseBody = new Gson().toJson(response);
            App.Log.v(request,"Got response from SentNewAppointment: " + responseBody);
        });
        request.send();
    }

    @Override
    public String getRequestUrl() {

        return getRoute(context, "api/v1/job_action/new_appointment/");
    }

    @Override
    public Class<GenericResponse> getResponseClass() {
        return GenericResponse.class;
    }

    @Override
    public int getRequestMethod() {
        return Request.Method.POST;
    }

}
