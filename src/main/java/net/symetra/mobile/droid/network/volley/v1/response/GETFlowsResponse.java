/*
 * Carries the flows list as an untyped Gson JsonArray, initialised empty rather than null so
 * callers can iterate it before anything fills it.
 */
package net.symetra.mobile.droid.network.volley.v1.response;

import com.google.gson.JsonArray;

import net.symetra.mobile.droid.network.volley.base.response.BaseResponse;

public class GETFlowsResponse implements BaseResponse {

    public JsonArray flows = new JsonArray ();

}
