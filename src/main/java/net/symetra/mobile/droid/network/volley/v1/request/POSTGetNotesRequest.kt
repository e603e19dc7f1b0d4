/*
 * Defines the POST request for a job's notes, read as POSTNotesResponse. No body is set at
 * construction; the caller supplies the job ID through setBody before sending.
 */
package net.symetra.mobile.droid.network.volley.v1.request

import android.content.Context

import com.android.volley.Request

import net.symetra.mobile.droid.network.volley.base.request.BaseRequest
import net.symetra.mobile.droid.network.volley.v1.body.POSTGetNotesBody
import net.symetra.mobile.droid.network.volley.v1.response.POSTNotesResponse

class POSTGetNotesRequest(context: Context) : BaseRequest<POSTNotesResponse, POSTGetNotesBody>(context) {

    /**
     * Wraps the job ID in POSTGetNotesBody and returns the base request, so the caller can keep
     * chaining listeners and send.
     */
    fun setBody(jobId: Long) : BaseRequest<POSTNotesResponse, POSTGetNotesBody> {
        return setBody(POSTGetNotesBody(jobId))
    }

    override fun getRequestUrl(): String {
        return getRoute(context, "api/v1/job_action/get_notes/")
    }

    override fun getRequestMethod(): Int {
        return Request.Method.POST
    }

    override fun getResponseClass(): Class<POSTNotesResponse> {
        return POSTNotesResponse::class.java
    }


}
