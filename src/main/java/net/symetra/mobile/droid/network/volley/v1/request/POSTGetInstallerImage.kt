/*
 * Builds a POST request to the staff-details action that returns a staff member's image, chosen by
 * staff ID, and reads the reply as GetStaffImageResponse. The constructor is private, so callers
 * go through fetchStaffImage, which creates the request, attaches both listeners and sends it in
 * one chain.
 */
package net.symetra.mobile.droid.network.volley.v1.request

import android.content.Context

import com.android.volley.Request
import com.android.volley.Response

import kotlin.jvm.JvmStatic

import net.symetra.mobile.droid.network.volley.base.request.BaseRequest
import net.symetra.mobile.droid.network.volley.v1.body.GetInstallerImaImageBody
import net.symetra.mobile.droid.network.volley.v1.response.GetStaffImageResponse

class POSTGetInstallerImage
    private constructor(context: Context, staffID: Int)
    : BaseRequest<GetStaffImageResponse, GetInstallerImaImageBody> (context)
{


    // The body is set during construction, so every instance carries one; the second body argument
    // is always true here.
    init {
        setBody(GetInstallerImaImageBody(staffID, true))
    }

    override fun getRequestUrl(): String {
        return getRoute(context,"api/v1/sp_action/manage_get_staff_details")
    }

    override fun getRequestMethod(): Int {
        return Request.Method.POST
    }

    override fun getResponseClass(): Class<GetStaffImageResponse> {
        return GetStaffImageResponse::class.java
    }

    companion object {

        @JvmStatic
        fun fetchStaffImage(context: Context, staffID: Int, responseListener: Response.Listener<GetStaffImageResponse>, errorResponseListener: Response.ErrorListener) {
            POSTGetInstallerImage(context,staffID)
                .setResponseListener(responseListener)
                .setErrorResponseListener(errorResponseListener)
                .send()
        }
    }



}
