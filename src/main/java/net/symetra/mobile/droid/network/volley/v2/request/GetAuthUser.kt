/*
 * Describes a GET request to the api/v2/auth/user/ route, whose URL comes from
 * BaseRequest.getRoute rather than from joining the base URL directly. The reply is decoded into
 * GetAuthUserResponse, and the body type is BaseBody, not EmptyBody.
 */
package net.symetra.mobile.droid.network.volley.v2.request

import android.content.Context

import com.android.volley.Request

import net.symetra.mobile.droid.network.volley.base.body.BaseBody
import net.symetra.mobile.droid.network.volley.base.request.BaseRequest
import net.symetra.mobile.droid.network.volley.v2.response.GetAuthUserResponse

class GetAuthUser(context: Context) : BaseRequest<GetAuthUserResponse, BaseBody>(context) {
    override fun getRequestUrl(): String {
        return BaseRequest.getRoute(context, "api/v2/auth/user/")
    }

    override fun getRequestMethod(): Int {
        return Request.Method.GET
    }

    override fun getResponseClass(): Class<GetAuthUserResponse> {
        return GetAuthUserResponse::class.java
    }
}
