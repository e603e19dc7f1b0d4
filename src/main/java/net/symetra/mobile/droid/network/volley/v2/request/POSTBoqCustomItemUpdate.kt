/*
 * Sends a POST that updates an existing custom bill-of-quantity item, taking a BoqCustomItemEdit.
 * The reply uses the same response class as creation. The edit is wrapped into the request body at
 * construction.
 */
package net.symetra.mobile.droid.network.volley.v2.request

import android.content.Context

import com.android.volley.Request

import net.symetra.mobile.droid.lib.util.Tools101
import net.symetra.mobile.droid.model.BoqCustomItemEdit
import net.symetra.mobile.droid.network.volley.base.request.BaseRequest
import net.symetra.mobile.droid.network.volley.v2.body.POSTBoqCustomItemUpdateBody
import net.symetra.mobile.droid.network.volley.v2.response.POSTBoqCustomItemResponse

class POSTBoqCustomItemUpdate(context: Context, billOfQuantity: BoqCustomItemEdit) :
    BaseRequest<POSTBoqCustomItemResponse, POSTBoqCustomItemUpdateBody>(context) {
    /**
     * The path is appended directly, so the base URL has to end with a slash.
     */
    override fun getRequestUrl(): String = Tools101.getBaseUrl(context) + "api/v2/boq_action/update_custom_item/"

    override fun getRequestMethod(): Int = Request.Method.POST

    override fun getResponseClass(): Class<POSTBoqCustomItemResponse> = POSTBoqCustomItemResponse::class.java

    /**
     * The body is fixed when the object is built, so a different edit needs a new request
     * instance.
     */
    init {
        setBody(POSTBoqCustomItemUpdateBody(billOfQuantity))
    }
}
