/*
 * GET request with no body for the flows JSON file, which sits under the same static path as the
 * manifest. The reply is parsed into GETFlowsResponse.
 */
package net.symetra.mobile.droid.network.volley.v1.request;

import android.content.Context;

import com.android.volley.Request;

import net.symetra.mobile.droid.lib.util.Tools101;
import net.symetra.mobile.droid.network.volley.base.body.EmptyBody;
import net.symetra.mobile.droid.network.volley.base.request.BaseRequest;
import net.symetra.mobile.droid.network.volley.v1.response.GETFlowsResponse;

public class GETFlowsRequest extends BaseRequest<GETFlowsResponse, EmptyBody> {

    public GETFlowsRequest(Context context) {
        super(context);
    }


    @Override
    public String getRequestUrl() {
        // Uses the production base URL from Tools101 directly, not getRoute, so the base URL must
        // end with a slash.
        return Tools101.INSTANCE.getProdUrl(context) + "static/mobile/flow/1/flows.json";
    }

    @Override
    public Class<GETFlowsResponse> getResponseClass() {
        return GETFlowsResponse.class;
    }

    @Override
    public int getRequestMethod() {
        return Request.Method.GET;
    }
}
