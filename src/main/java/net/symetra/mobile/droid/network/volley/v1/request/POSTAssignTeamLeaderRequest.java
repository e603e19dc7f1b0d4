/*
 * POST request that assigns a team to a job. The static executeCall overloads create the request,
 * attach listeners, fill a POSTAssignTeamLeaderBody and send it in one step. The shorter overloads
 * pass null for the listeners they leave out. The Volley callbacks forward success to
 * CallSuccessListener and errors to CallFailListener, but only when that listener is non-null.
 */
package net.symetra.mobile.droid.network.volley.v1.request;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import net.symetra.mobile.droid.network.volley.base.request.BaseRequest;
import net.symetra.mobile.droid.network.volley.v1.body.POSTAssignTeamLeaderBody;
import net.symetra.mobile.droid.network.volley.v1.response.POSTAssignTeamLeaderResponse;

public class POSTAssignTeamLeaderRequest extends BaseRequest<POSTAssignTeamLeaderResponse, POSTAssignTeamLeaderBody> {

    public POSTAssignTeamLeaderRequest(Context context) {
        super(context);
    }

    @Override
    public String getRequestUrl() {
        return getRoute(context, "api/v1/job_action/assign_team/");
    }

    /**
     * Fire-and-forget form: both listeners are null, so the outcome is not reported to the caller.
     */
    public static void executeCall(Context context, int jobID, int teamLeaderId) {

        executeCall(context, jobID, teamLeaderId, null, null);
    }

    public static void executeCall(Context context, int jobID, int teamLeaderId, CallSuccessListener callSuccessListener) {

        executeCall(context, jobID, teamLeaderId, callSuccessListener, null);
    }

    /**
     * Listeners are attached before send is called. The int ids widen to the long fields of the
     * body, so jobID 42 is sent as 42.
     */
    public static void executeCall(Context context, int jobID, int teamLeaderId, CallSuccessListener callSuccessListener, CallFailListener callFailListener) {

        final POSTAssignTeamLeaderRequest postAssignTeamLeaderRequest = new POSTAssignTeamLeaderRequest(context);
        postAssignTeamLeaderRequest.setResponseListener(
                new Response.Listener<POSTAssignTeamLeaderResponse>() {
                    @Override
                    public void onResponse(POSTAssignTeamLeaderResponse response) {

                        // This null check lets the shorter overloads skip the success callback;
                        // the error callback below has the same check.
                        if (null != callSuccessListener) {
                            callSuccessListener.onCallSuccess(response);
                        }
                    }
                }
        );
        postAssignTeamLeaderRequest.setErrorResponseListener(
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        if (null != callFailListener) {
                            callFailListener.onCallFail(error);
                        }
                    }
                }
        );
        POSTAssignTeamLeaderBody requestBody = new POSTAssignTeamLeaderBody();
        requestBody.setJobId(jobID);
        requestBody.setTeamLeaderId(teamLeaderId);
        // setBody returns an object on which send is called, so the body is set and the request
        // sent in one chained statement.
        postAssignTeamLeaderRequest.setBody(requestBody).send();
    }

    @Override
    public Class<POSTAssignTeamLeaderResponse> getResponseClass() {
        return POSTAssignTeamLeaderResponse.class;
    }

    @Override
    public int getRequestMethod() {
        return Request.Method.POST;
    }

    public interface CallSuccessListener {
        void onCallSuccess(POSTAssignTeamLeaderResponse result);
    }

    public interface CallFailListener {
        void onCallFail(VolleyError result);
    }
}
