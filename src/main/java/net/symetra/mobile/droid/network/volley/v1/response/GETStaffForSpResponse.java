/*
 * Maps a response envelope made of a success flag and a list of staff members, where the JSON key
 * "payload" is bound to the field staff through SerializedName.
 */
package net.symetra.mobile.droid.network.volley.v1.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import net.symetra.mobile.droid.network.volley.base.response.BaseResponse;
import net.symetra.mobile.droid.network.volley.v1.response.models.ResponseStaffMember;

public class GETStaffForSpResponse implements BaseResponse {

    @SerializedName ("success")
    public boolean success;

    /**
     * No default list is assigned here, so staff stays null when the payload key is absent.
     */
    @SerializedName ("payload")
    public List <ResponseStaffMember> staff;

}
