/*
 * POST request to the state_job_interest route that carries an EmptyBody and parses the reply into
 * POSTJobInterestResponse. It declares no typed body and no static helper, so callers create it,
 * attach listeners and send it themselves.
 */
package net.symetra.mobile.droid.network.volley.v1.request;

import android.content.Context;

import com.android.volley.Request;

import net.symetra.mobile.droid.network.volley.base.body.EmptyBody;
import net.symetra.mobile.droid.network.volley.base.request.BaseRequest;
import net.symetra.mobile.droid.network.volley.v1.response.POSTJobInterestResponse;

public class POSTJobInterestRequest extends BaseRequest<POSTJobInterestResponse, EmptyBody> {

    public POSTJobInterestRequest(Context context) {
        super(context);
    }

    @Override
    public String getRequestUrl() {
        return getRoute(context, "api/v1/job_action/state_job_interest/");
    }

    @Override
    public Class<POSTJobInterestResponse> getResponseClass() {
        return POSTJobInterestResponse.class;
    }

    @Override
    public int getRequestMethod() {
        return Request.Method.POST;
    }
}
