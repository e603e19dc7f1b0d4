/*
 * Turns an update-job response into a success callback; a null listener means responses are
 * ignored.
 */
package net.symetra.mobile.droid.helper

import net.symetra.mobile.droid.network.volley.v1.response.POSTUpdateJobResponse

internal class UpdateJobResponseHandler(private val responseListener: ((success: Boolean) -> Unit)?) :
    (POSTUpdateJobResponse) -> Unit {
    override fun invoke(response: POSTUpdateJobResponse) {
        responseListener?.invoke(response.success)
    }
}
