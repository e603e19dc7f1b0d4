/*
 * A Volley error type whose exception message is the given reason.
 */
package net.symetra.mobile.droid.network.volley.error

import com.android.volley.VolleyError

class FirebaseTokenInvalidCallVolleyError(reason: String) : VolleyError(reason)
