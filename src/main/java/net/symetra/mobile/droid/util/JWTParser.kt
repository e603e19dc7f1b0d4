package net.symetra.mobile.droid.util

import android.util.Base64
import com.google.gson.Gson
import net.symetra.mobile.droid.network.volley.v1.response.models.JWTBody
import net.symetra.mobile.droid.network.volley.v1.response.models.ResponseTokenUser

/** Reads the claims from a JWT's payload (the server checks the signature). Null claims when unreadable. */
class JWTParser(token: String?) {

    private val body: JWTBody? = try {
        val payload = token!!.split('.')[1]
        Gson().fromJson(String(Base64.decode(payload, Base64.URL_SAFE or Base64.NO_WRAP)), JWTBody::class.java)
    } catch (e: Exception) {
        null
    }

    fun getUserObject(): ResponseTokenUser? = body?.user

    fun getClient(): String? = body?.client

    /** The exp claim in milliseconds, 0 when there is none. */
    fun getExpiry(): Long = (body?.expiry ?: 0L) * 1000L
}
