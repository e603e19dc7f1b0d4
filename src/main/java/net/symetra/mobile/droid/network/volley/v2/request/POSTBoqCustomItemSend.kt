/*
 * Sends a POST that creates a custom bill-of-quantity item and parses the reply into
 * POSTBoqCustomItemResponse. The item is wrapped into its body at construction, so callers only
 * add listeners and send.
 */
package net.symetra.mobile.droid.network.volley.v2.request

import android.content.Context

import com.android.volley.Request

import net.symetra.mobile.droid.lib.util.Tools101
import net.symetra.mobile.droid.model.BoqCustomItemCreate
import net.symetra.mobile.droid.network.volley.base.request.BaseRequest
import net.symetra.mobile.droid.network.volley.v2.body.POSTBoqCustomItemSendBody
import net.symetra.mobile.droid.network.volley.v2.response.POSTBoqCustomItemResponse

class POSTBoqCustomItemSend(context: Context, item: BoqCustomItemCreate) :
    BaseRequest<POSTBoqCustomItemResponse, POSTBoqCustomItemSendBody>(context) {
    /**
     * The path has no leading slash, so the base URL must end with one.
     */
    override fun getRequestUrl(): String = Tools101.getBaseUrl(context) + "api/v2/boq_action/create_custom_item/"

    override fun getRequestMethod(): Int = Request.Method.POST

    override fun getResponseClass(): Class<POSTBoqCustomItemResponse> = POSTBoqCustomItemResponse::class.java

    /**
     * Runs after the BaseRequest constructor, so the body is in place before any send.
     */
    init {
        setBody(POSTBoqCustomItemSendBody(item))
    }
}
