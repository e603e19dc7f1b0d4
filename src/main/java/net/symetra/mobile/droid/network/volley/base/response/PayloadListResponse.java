/*
 * Gson-mapped response envelope with a success flag, a reason text and a list payload. The field
 * initializers give false, empty text and an empty list, so a reply that lacks a key keeps those
 * defaults.
 */
package net.symetra.mobile.droid.network.volley.base.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class PayloadListResponse<P> implements BaseResponse {

    @SerializedName("success")
    public boolean success = false;

    @SerializedName("reason")
    public String reason = "";

    @SerializedName("payload")
    private List<P> payload = new ArrayList<>();

    public PayloadListResponse(){

    }

    public PayloadListResponse(boolean success, String reason){
        this.success = success;
        this.reason = reason;
    }

    public List<P> getPayload() {

        // An explicit JSON null sets payload to null, so it is replaced here and callers always
        // get a list.
        if(payload == null){
            payload = new ArrayList<>();
        }
        return payload;
    }
}
