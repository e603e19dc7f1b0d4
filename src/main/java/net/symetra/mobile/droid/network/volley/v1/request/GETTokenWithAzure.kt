/*
 * Sends an Azure code as a GET that reports it needs no auth, and parses the reply as a
 * POSTLoginResponse.
 */
package net.symetra.mobile.droid.network.volley.v1.request

import android.content.Context
import android.net.Uri

import com.android.volley.Request

import net.symetra.mobile.droid.network.volley.base.body.BaseBody
import net.symetra.mobile.droid.network.volley.base.request.BaseRequest
import net.symetra.mobile.droid.network.volley.v2.response.POSTLoginResponse

class GETTokenWithAzure(context: Context, private val azureToken: String) :
    BaseRequest<POSTLoginResponse, BaseBody>(context) {

    override fun getRequestUrl(): String {
        // The query string is appended by hand, and Uri.encode escapes the token, so a value like
        // a&b becomes a%26b and can't add extra parameters.
        return getRoute(context, "api/v1/auth/azure/") + "?code=" + Uri.encode(azureToken) + "&client=mobile"
    }

    override fun getRequestMethod(): Int {
        return Request.Method.GET
    }

    override fun needsAuth() = false

    override fun getResponseClass(): Class<POSTLoginResponse> {
        return POSTLoginResponse::class.java
    }
}
