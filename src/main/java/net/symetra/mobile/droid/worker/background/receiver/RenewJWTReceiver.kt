/*
 * Renews the auth token on an alarm. When a token exists, it fetches the current user and stores
 * the returned token; on failure it re-arms the alarm. The delay is set five minutes before token
 * expiry, and alarms are scheduled only while JwtHelper.isNewAuth is set.
 */
package net.symetra.mobile.droid.worker.background.receiver

import android.content.Context
import android.content.Intent

import com.android.volley.VolleyError

import java.util.Date

import net.symetra.mobile.droid.App
import net.symetra.mobile.droid.helper.JwtHelper
import net.symetra.mobile.droid.network.volley.v2.request.GetAuthUser

class RenewJWTReceiver : BaseReceiver {

    constructor() : super()

    constructor(context: Context) : super(context)

    private val jwtHelper: JwtHelper
        get() = JwtHelper.with(context)

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)

        App.Log.v(this, "received!!")

        // With no token, nothing is requested and no alarm is re-armed here.
        if (jwtHelper.hasToken) {
            GetAuthUser(context)
                    .setResponseListener { response ->
                        if (response.success) {
                            JwtHelper.with(context).setToken(response.user.token, true)
                        } else {
                            handleError(null)
                        }
                    }
                    .setErrorResponseListener { error -> handleError(error) }
                    .send()
        }

    }

    fun handleError(error: VolleyError?) {

        if (error != null) {

            val errMessage = error.message
            // These three messages mean an expired or missing token and leave the alarm unset; any
            // other error is logged and the alarm updated.
            if ("Auth Token is expired" != errMessage
                    && "Invalid authentication. Signature has expired." != errMessage
                    && "No Auth token!" != errMessage) {
                App.Log.e(this, "Error attempting to renew the user Auth Token", error)
                updateAlarm()
            }

        } else {

            App.Log.e(this, "Error attempting to renew the user Auth Token")
            updateAlarm()

        }

    }

    override fun generateAlarm(cancelCurrent: Boolean, sleepDurationMills: Long) {

        if (JwtHelper.isNewAuth) {
            // getSleepDuration returns 0 once expiry has passed or the emergency delay has run
            // down to 0.
            if (sleepDurationMills <= 0) {
                App.Log.v(this, "not generating alarm because token is already expired")
            } else {
                super.generateAlarm(cancelCurrent, sleepDurationMills)
            }

        }

    }

    override fun getSleepDuration(): Long {

        var alarmDuration: Long = 0

        val l = Date().time
        val expiry = jwtHelper.getTokenExpiry()

        if (expiry > l) {

            val duration = expiry - l
            // This is five minutes (300000 ms); for example, 20 minutes left gives an alarm in 15
            // minutes.
            val minuteInMillis: Long = 1000L * 60 * 5

            if (duration > minuteInMillis) {
                alarmDuration = duration - minuteInMillis
            } else {

                // Inside the last five minutes, delays start at 100000 ms and shrink by 10000 per
                // call, clamped at 0; the value is shared across instances and never reset here.
                if (emergencytime == 0L) {
                    emergencytime = 100000
                } else {
                    emergencytime -= 10000
                }
                if (emergencytime < 0) {
                    emergencytime = 0
                }

                alarmDuration = emergencytime

            }

        }

        return alarmDuration

    }

    override fun getRequestCode(): Int {
        return BaseReceiver.REQUEST_RENEW_JWT
    }

    companion object {
        private var emergencytime = 0L
    }

}
