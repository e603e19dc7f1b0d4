/*
 * Uploads the device's FCM token to the server with a Volley POST, once per logged-in user and one
 * upload at a time across all instances. The constructor registers internal listeners, and the
 * listener setters keep the caller's listeners separately so the internal ones can forward to
 * them. send() claims the shared isUpdating flag on a coroutine, runs isValidCall(), and either
 * performs the base send or reports a FirebaseTokenInvalidCallVolleyError through the internal
 * error listener. The caller sees that error as an unsuccessful GenericResponse, not an error. On
 * success the user id is stored so later calls are skipped, and success and failure both release
 * the flag.
 */
package net.symetra.mobile.droid.network.volley.v1.request

import android.content.Context
import com.android.volley.Request
import com.android.volley.Response
import com.google.firebase.messaging.FirebaseMessaging
import java.io.IOException
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import net.symetra.mobile.droid.App
import net.symetra.mobile.droid.DispatchersHelper
import net.symetra.mobile.droid.datacontracts.receive.User
import net.symetra.mobile.droid.helper.CustomSettingsHelper
import net.symetra.mobile.droid.network.volley.base.request.BaseRequest
import net.symetra.mobile.droid.network.volley.base.response.GenericResponse
import net.symetra.mobile.droid.network.volley.error.FirebaseTokenInvalidCallVolleyError
import net.symetra.mobile.droid.network.volley.v1.body.POSTUpdateFirebaseTokenBody
import net.symetra.mobile.droid.util.UserPreferences

class POSTUpdateFirebaseTokenRequest : BaseRequest<GenericResponse, POSTUpdateFirebaseTokenBody> {

    /**
     * Caller-supplied listeners, called by the internal ones; either may be null.
     */
    private var errorListener: Response.ErrorListener? = null
    private var responseListener: Response.Listener<GenericResponse>? = null
    private val myResponseListener: Response.Listener<GenericResponse>
    private val myErrorListener: Response.ErrorListener

    /**
     * Set by isValidCall() or send() and appended to the error message when the upload is skipped.
     */
    private var invalidReason: String

    // True while this instance is the one that set isUpdating.
    @Volatile
    private var holdsUpdateFlag = false

    private val SEND_FCM_TOKEN: Boolean
        get() = CustomSettingsHelper.with(context).SEND_FCM_TOKEN


    /**
     * Checks in order: the setting is on, a user is logged in, the id is nonzero, a token is
     * stored, and it wasn't already sent for this id. Each failure records its own invalidReason.
     * Example: stored sent id 42 with current user 42 gives false, while current user 7 gives
     * true.
     */
    private fun isValidCall(): Boolean {
        var validCall = false

        if (SEND_FCM_TOKEN) {
            if (User.getInstance().isLoggedIn) {
                if (User.getInstance().id != 0) {

                    val userPreferences = UserPreferences.with(context)

                    if (userPreferences.getString(
                            PREF_FCM_TOKEN,
                            ""
                        ).isEmpty()
                    ) {
                        invalidReason = "We don't have an FCM token to send."
                        try {
                            // With no stored token, the Firebase token is also requested to be
                            // deleted.
                            FirebaseMessaging.getInstance().deleteToken()
                        } catch (e: IOException) {
                            App.Log.e(this, "Error deleting the FCM token", e)
                        }
                    } else {

                        // If the stored value has another type, it is reset to -1 and this local
                        // stays -1, so the token counts as unsent for any user id other than -1.
                        var sentTokenToUser = -1

                        try {
                            sentTokenToUser =
                                userPreferences.getInteger(PREF_FCM_TOKEN_SENT, -1)
                        } catch (e: ClassCastException) {
                            userPreferences.setInteger(PREF_FCM_TOKEN_SENT, -1)
                        }

                        validCall = sentTokenToUser != User.getInstance().id

                        if (!validCall) {
                            invalidReason = "FCM Token already uploaded for this user"
                        }
                    }

                } else {
                    invalidReason = "User ID is Null."
                }
            } else {
                invalidReason = "No user logged in."
            }
        } else {
            invalidReason = "SEND_FCM_TOKEN flag is false."
        }
        return validCall
    }

    /**
     * The equality check stops the constructor's own call from storing the internal listener as
     * the caller's. That would make the internal listener forward to itself without end.
     */
    override fun setResponseListener(responseListener: Response.Listener<GenericResponse>?): BaseRequest<GenericResponse, POSTUpdateFirebaseTokenBody> {

        if (responseListener != myResponseListener) {
            this.responseListener = responseListener
        }

        return super.setResponseListener(myResponseListener)
    }

    override fun setErrorResponseListener(errorListener: Response.ErrorListener?): BaseRequest<GenericResponse, POSTUpdateFirebaseTokenBody> {

        if (errorListener != myErrorListener) {
            this.errorListener = errorListener
        }

        return super.setErrorResponseListener(myErrorListener)
    }

    override fun send() {

        // Runs on the DB dispatcher so the preference reads stay off the calling thread; send()
        // returns at once.
        CoroutineScope(DispatchersHelper.DB).launch {
            var isValidCall = false

            // Only one instance wins the flag. Losers don't set holdsUpdateFlag, so their error
            // callback can't release the winner's flag.
            if (isUpdating.compareAndSet(false, true)) {
                holdsUpdateFlag = true
                if (isValidCall()) {
                    App.Log.v(this, "Sending Token now.")
                    super@POSTUpdateFirebaseTokenRequest.send()
                    isValidCall = true
                }
            } else {
                invalidReason = "Call already running."
            }

            if (!isValidCall) {
                val error = FirebaseTokenInvalidCallVolleyError("Not sending FCM token, $invalidReason")
                myErrorListener.onErrorResponse(error)
            }

        }

    }


    override fun getRequestUrl(): String {
        return getRoute(context, REQUEST_URL)
    }

    override fun getRequestMethod(): Int {
        return Request.Method.POST
    }

    override fun getResponseClass(): Class<GenericResponse> {
        return GenericResponse::class.java
    }

    constructor(context: Context) : super(context) {

        setBody(POSTUpdateFirebaseTokenBody(context))

        // Storing the user id here makes later isValidCall() checks return false for the same
        // user.
        myResponseListener = Response.Listener { response ->
            UserPreferences.with(context).setInteger(PREF_FCM_TOKEN_SENT, User.getInstance().id)

            App.Log.v(this, "Token sent successfully")


            responseListener?.onResponse(response)

            holdsUpdateFlag = false
            isUpdating.set(false)
        }

        myErrorListener = Response.ErrorListener {
            if (it is FirebaseTokenInvalidCallVolleyError) {
                App.Log.v(this, it.message)
                responseListener?.onResponse(GenericResponse(false, it.message ?: ""))
            } else {

                // These two auth messages skip the error log but are still forwarded to the
                // caller.
                if (it.message != "Auth Token is expired" && it.message != "No Auth token!") {
                    App.Log.e(this, "Error updating Firebase Token: ", it)
                }

                errorListener?.onErrorResponse(it)
            }

            // Releases the shared flag only if this instance acquired it.
            if (holdsUpdateFlag) {
                holdsUpdateFlag = false
                isUpdating.set(false)
            }
        }

        // Passing the internal listeners through the overrides leaves the caller slots null until
        // the caller sets its own.
        setResponseListener(myResponseListener)
        setErrorResponseListener(myErrorListener)

        invalidReason = ""

    }

    companion object {
        // Shared across instances so only one token upload runs at a time.
        val isUpdating = AtomicBoolean(false)

        private const val REQUEST_URL = "api/v1/staff_action/update_firebase_id/"
        /**
         * Keys for the stored token string and for the id of the user it was last sent for.
         */
        private const val PREF_FCM_TOKEN = "fcm_token"
        private const val PREF_FCM_TOKEN_SENT = "fcm_token_sent"
    }

}
