/*
 * Fetches the all_info route with a bodiless GET and parses it into GetAllInfoResponse; it adds no
 * queries and keeps the base class's behaviour for everything it does not override.
 */
package net.symetra.mobile.droid.network.volley.v1.request

import android.content.Context

import com.android.volley.Request

import net.symetra.mobile.droid.network.volley.base.body.EmptyBody
import net.symetra.mobile.droid.network.volley.base.request.BaseRequest
import net.symetra.mobile.droid.network.volley.v1.response.GetAllInfoResponse

class GetAllInfoRequest (context: Context) : BaseRequest<GetAllInfoResponse, EmptyBody>(context){

    override fun getRequestUrl(): String {
        return getRoute(context, "api/v1/all_info/")
    }

    override fun getRequestMethod(): Int {
        return Request.Method.GET
    }

    override fun getResponseClass(): Class<GetAllInfoResponse> {
        return GetAllInfoResponse::class.java
    }

}
