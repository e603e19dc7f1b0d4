/*
 * Describes a GET request with no body for the BOQ template list, built on the base URL from
 * Tools101 and decoded into GETBoqTemplatesResponse. It only supplies the URL, method and response
 * type, while listeners and sending go through BaseRequest.
 */
package net.symetra.mobile.droid.network.volley.v2.request

import android.content.Context

import com.android.volley.Request

import net.symetra.mobile.droid.lib.util.Tools101
import net.symetra.mobile.droid.network.volley.base.body.EmptyBody
import net.symetra.mobile.droid.network.volley.base.request.BaseRequest
import net.symetra.mobile.droid.network.volley.v2.response.GETBoqTemplatesResponse

class GETBoqTemplatesRequest(context: Context) : BaseRequest<GETBoqTemplatesResponse, EmptyBody>(context) {
    override fun getRequestUrl(): String {
        return Tools101.getBaseUrl(context) + "api/v2/boq_action/get_list_boq_templates"
    }

    override fun getRequestMethod(): Int {
        return Request.Method.GET
    }

    override fun getResponseClass(): Class<GETBoqTemplatesResponse> {
        return GETBoqTemplatesResponse::class.java
    }
}
