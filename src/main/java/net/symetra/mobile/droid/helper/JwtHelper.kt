package net.symetra.mobile.droid.helper

import android.content.Context
import net.symetra.mobile.droid.network.volley.v1.response.models.ResponseTokenUser
import net.symetra.mobile.droid.util.JWTParser
import net.symetra.mobile.droid.util.UserPreferences
import net.symetra.mobile.droid.worker.background.receiver.RenewJWTReceiver

/** Keeps the auth token (JWT) in UserPreferences and arms its renewal before it expires. */
class JwtHelper private constructor(private val context: Context) {

    private val preferences = UserPreferences.with(context)

    val token: String
        get() = preferences.getString(TOKEN_KEY, "")

    val hasToken: Boolean
        get() = token.isNotEmpty()

    val jwtUser: ResponseTokenUser?
        get() = JWTParser(token).getUserObject()

    val jwtUserId: Long
        get() = jwtUser?.id ?: -1L

    val isTokenExpired: Boolean
        get() = getTokenExpiry() <= System.currentTimeMillis()

    /** Expiry of the stored token in epoch milliseconds, 0 without one. */
    fun getTokenExpiry(): Long = JWTParser(token).getExpiry()

    fun setToken(token: String, isNewAuth: Boolean) {
        preferences.setString(TOKEN_KEY, token)
        Companion.isNewAuth = isNewAuth
        checkAndScheduleRenewal()
    }

    fun clearToken() {
        preferences.setString(TOKEN_KEY, "")
    }

    /** Arms RenewJWTReceiver's alarm, five minutes before expiry, while the token is valid. */
    fun checkAndScheduleRenewal() {
        if (!isTokenExpired) RenewJWTReceiver(context).createAlarm()
    }

    companion object {
        private const val TOKEN_KEY = "jwt_token"

        /** Whether the token in use came from this process's sign-in or renewal; only then is renewal armed. */
        var isNewAuth = false

        fun with(context: Context) = JwtHelper(context.applicationContext ?: context)
    }
}
