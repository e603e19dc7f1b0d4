/*
 * GET request with no body for the flow manifest JSON. Its URL is built from the production base
 * URL returned by Tools101 rather than through getRoute, and the reply is parsed into
 * GETFlowVersionResponse.
 */
package net.symetra.mobile.droid.network.volley.v1.request;

import android.content.Context;

import com.android.volley.Request;

import net.symetra.mobile.droid.lib.util.Tools101;
import net.symetra.mobile.droid.network.volley.base.body.EmptyBody;
import net.symetra.mobile.droid.network.volley.base.request.BaseRequest;
import net.symetra.mobile.droid.network.volley.v1.response.GETFlowVersionResponse;

public class GETFlowVersionRequest extends BaseRequest<GETFlowVersionResponse, EmptyBody> {

    public GETFlowVersionRequest(Context context) {
        super(context);
    }

    @Override
    public String getRequestUrl() {
        // The path is appended without a leading slash, so the base URL must end with one.
        return Tools101.INSTANCE.getProdUrl(context) + "static/mobile/flow/1/manifest.json";
    }

    @Override
    public Class<GETFlowVersionResponse> getResponseClass() {
        return GETFlowVersionResponse.class;
    }

    @Override
    public int getRequestMethod() {
        return Request.Method.GET;
    }
}
