/*
 * POST request that reports the current user location. The constructor copies User's current
 * location into the body, and send is overridden to check the coordinates first. When either
 * coordinate is zero, no network call is made. Instead, a VolleyError is delivered through a
 * locally built VolleyRequest, so listeners see the usual error path.
 */
package net.symetra.mobile.droid.network.volley.v1.request;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.VolleyError;

import net.symetra.mobile.droid.datacontracts.receive.User;
import net.symetra.mobile.droid.network.volley.base.request.BaseRequest;
import net.symetra.mobile.droid.network.volley.base.response.GenericResponse;
import net.symetra.mobile.droid.network.volley.v1.body.POSTUpdateLocationBody;

public class POSTUpdateLocationRequest extends BaseRequest<GenericResponse, POSTUpdateLocationBody> {

    public POSTUpdateLocationRequest(Context context) {
        super(context);
        // The location is read once here, so a later change of position is not included unless a
        // new request is built.
        setBody(new POSTUpdateLocationBody(User.getInstance().getCurrentLocation()));
    }

    @Override
    public String getRequestUrl() {
        return getRoute(context, "api/v1/staff_action/update_location/");
    }

    @Override
    public Class<GenericResponse> getResponseClass() {
        return GenericResponse.class;
    }

    @Override
    public void send() {
        POSTUpdateLocationBody body = getBody();
        // Zero counts as missing, so a point on the equator or the prime meridian is also
        // rejected; for example, latitude 0.0 with any longitude never gets sent.
        if (body.longitude != 0 && body.latitude != 0) {
            super.send();
        } else {
            // Report the invalid coordinates through the normal error path instead of sending
            VolleyRequest volleyRequest = new VolleyRequest(buildUrl());
            VolleyError error = new VolleyError("invalid params: Latitude and/or Longitude may not be 0");
            volleyRequest.deliverError(error);
        }
    }

    @Override
    public int getRequestMethod() {
        return Request.Method.POST;
    }
}
