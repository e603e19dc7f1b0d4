/*
 * Builds a POST request for the excess details of one claim, which is identified only by claimId.
 * The base request class handles the rest.
 */
package net.symetra.mobile.droid.network.volley.v1.request

import android.content.Context

import com.android.volley.Request

import net.symetra.mobile.droid.network.volley.base.request.BaseRequest
import net.symetra.mobile.droid.network.volley.v1.body.POSTGetExcessDetailsBody
import net.symetra.mobile.droid.network.volley.v1.response.POSTGetExcessDetailsResponse

/**
 * Class: POSTGetExcessDetailsRequest
 */
class POSTGetExcessDetailsRequest(context: Context, claimId: Long)
    : BaseRequest<POSTGetExcessDetailsResponse, POSTGetExcessDetailsBody>(context) {
    init {
        // claimId is the only body field, and any Long, including zero, is passed on without
        // checks.
        body = POSTGetExcessDetailsBody(claimId)
    }

    override fun getRequestUrl(): String = getRoute(context,"api/v1/claim_action/get_excess_details/")

    override fun getRequestMethod(): Int = Request.Method.POST

    /**
     * This tells the base class which response type to expect for this request.
     */
    override fun getResponseClass(): Class<POSTGetExcessDetailsResponse> = POSTGetExcessDetailsResponse::class.java
}
