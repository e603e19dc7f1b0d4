/*
 * Sends a POST that updates the selection of an existing bill of quantity and parses the reply
 * into POSTBoqUpdateSelectionResponse. No body is set here, so the caller supplies the
 * POSTBoqUpdateSelectionBody before sending.
 */
package net.symetra.mobile.droid.network.volley.v2.request

import android.content.Context

import com.android.volley.Request

import net.symetra.mobile.droid.lib.util.Tools101
import net.symetra.mobile.droid.network.volley.base.request.BaseRequest
import net.symetra.mobile.droid.network.volley.v2.body.POSTBoqUpdateSelectionBody
import net.symetra.mobile.droid.network.volley.v2.response.POSTBoqUpdateSelectionResponse

class POSTBoqUpdateSelectionRequest(context: Context) :
    BaseRequest<POSTBoqUpdateSelectionResponse, POSTBoqUpdateSelectionBody>(context) {
    /**
     * Plain concatenation, so the base URL must end with a slash for this path to resolve.
     */
    override fun getRequestUrl(): String = Tools101.getBaseUrl(context) + "api/v2/boq_action/update_boq"

    override fun getRequestMethod(): Int = Request.Method.POST

    override fun getResponseClass(): Class<POSTBoqUpdateSelectionResponse> = POSTBoqUpdateSelectionResponse::class.java
}
