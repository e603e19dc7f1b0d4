/*
 * Gson-mapped envelope like the list variant but with a single payload object, which stays null
 * when the reply has none.
 */
package net.symetra.mobile.droid.network.volley.base.response;

import com.google.gson.annotations.SerializedName;

public class PayloadResponse<P> implements BaseResponse  {

    @SerializedName("payload")
    private P payload;

    @SerializedName("success")
    public boolean success = false;

    @SerializedName("reason")
    public String reason = "";

    public P getPayload() {
        return payload;
    }

    public static class Response {
    }
}
