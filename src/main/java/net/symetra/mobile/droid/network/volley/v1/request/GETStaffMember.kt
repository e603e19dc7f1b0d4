/*
 * Builds a GET request for a single staff member, identified by ID sent as the staff_id query
 * parameter, and parses the reply as GetStaffMemberResponse. The constructor is private, so
 * callers go through fetchStaffMember, which attaches both listeners and sends in one chain.
 */
package net.symetra.mobile.droid.network.volley.v1.request

import android.content.Context

import com.android.volley.Request
import com.android.volley.Response

import net.symetra.mobile.droid.network.volley.base.request.BaseRequest
import net.symetra.mobile.droid.network.volley.v1.body.GetStaffMemberBody
import net.symetra.mobile.droid.network.volley.v1.response.GetStaffMemberResponse

class GETStaffMember private constructor(context: Context, staffID: Long) :
    BaseRequest<GetStaffMemberResponse, GetStaffMemberBody>(context) {

    override fun getRequestUrl(): String {
        return getRoute(context, "api/v1/staff_action/get_staffmember/")
    }

    override fun getRequestMethod(): Int {
        return Request.Method.GET
    }

    override fun getResponseClass(): Class<GetStaffMemberResponse> {
        return GetStaffMemberResponse::class.java
    }

    companion object {
        @JvmStatic
        fun fetchStaffMember(
            context: Context,
            staffID: Long,
            responseListener: Response.Listener<GetStaffMemberResponse>,
            errorResponseListener: Response.ErrorListener,
        ) {
            GETStaffMember(context, staffID)
                .setResponseListener(responseListener)
                .setErrorResponseListener(errorResponseListener)
                .send()
        }
    }

    init {
        // This runs after the BaseRequest constructor, so the query is added to an already set-up
        // request; staffID 42 gives staff_id=42.
        addQuery("staff_id", java.lang.Long.toString(staffID))
    }
}
