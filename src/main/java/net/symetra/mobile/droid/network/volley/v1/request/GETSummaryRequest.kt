/*
 * Builds a bodiless GET request for the staff summary and parses the reply into
 * GETSummaryResponse.
 */
package net.symetra.mobile.droid.network.volley.v1.request

import android.content.Context

import com.android.volley.Request

import net.symetra.mobile.droid.datacontracts.receive.User
import net.symetra.mobile.droid.network.volley.base.body.EmptyBody
import net.symetra.mobile.droid.network.volley.base.request.BaseRequest
import net.symetra.mobile.droid.network.volley.v1.response.GETSummaryResponse

class GETSummaryRequest
    (context: Context) :
    BaseRequest<GETSummaryResponse, EmptyBody>(context) {

    override fun getRequestUrl(): String {
        return getRoute(context, "api/v1/staff_action/get_summary/")
    }

    override fun getRequestMethod(): Int {
        return Request.Method.GET
    }

    override fun getResponseClass(): Class<GETSummaryResponse> {
        return GETSummaryResponse::class.java
    }

    init {
        // The flag is read once, at construction: force_sp=1 is added only if the shared User
        // instance has needForceSPFlag set then, and a later change has no effect on a request
        // already built.
        if (User.getInstance().needForceSPFlag) {
            addQuery("force_sp", "1")
        }
    }

}
