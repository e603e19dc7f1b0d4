/*
 * Sends a POST that creates a bill of quantity and parses the reply into
 * POSTBillOfQuantityResponse. Unlike the custom-item requests, this class sets no body itself.
 */
package net.symetra.mobile.droid.network.volley.v2.request

import android.content.Context

import com.android.volley.Request

import net.symetra.mobile.droid.lib.util.Tools101
import net.symetra.mobile.droid.network.volley.base.request.BaseRequest
import net.symetra.mobile.droid.network.volley.v2.body.POSTBillOfQuantityBody
import net.symetra.mobile.droid.network.volley.v2.response.POSTBillOfQuantityResponse

/**
 * The context may be null here, while the sibling requests require a non-null one.
 */
class POSTBoqSelectionRequest(context: Context?) :
    BaseRequest<POSTBillOfQuantityResponse, POSTBillOfQuantityBody>(context) {
    /**
     * Any POSTBillOfQuantityBody has to be attached through setBody before sending.
     */
    override fun getRequestUrl(): String = Tools101.getBaseUrl(context) + "api/v2/boq_action/create_boq/"

    override fun getRequestMethod(): Int = Request.Method.POST

    override fun getResponseClass(): Class<POSTBillOfQuantityResponse> = POSTBillOfQuantityResponse::class.java
}
