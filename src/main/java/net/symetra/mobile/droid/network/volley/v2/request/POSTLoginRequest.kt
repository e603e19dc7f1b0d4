/*
 * Sends the login POST and parses the reply into POSTLoginResponse, with the route built through
 * getRoute. The caller supplies the POSTLoginBody.
 */
package net.symetra.mobile.droid.network.volley.v2.request

import android.content.Context

import com.android.volley.Request

import net.symetra.mobile.droid.network.volley.base.request.BaseRequest
import net.symetra.mobile.droid.network.volley.v2.body.POSTLoginBody
import net.symetra.mobile.droid.network.volley.v2.response.POSTLoginResponse

class POSTLoginRequest(context: Context) : BaseRequest<POSTLoginResponse, POSTLoginBody>(context) {
    override fun getRequestUrl(): String = getRoute(context, "api/v2/auth/login/")

    override fun getRequestMethod(): Int = Request.Method.POST

    /**
     * Overridden to false because the user has no credentials yet at the moment of logging in.
     */
    override fun needsAuth() = false

    override fun getResponseClass(): Class<POSTLoginResponse> = POSTLoginResponse::class.java
}
