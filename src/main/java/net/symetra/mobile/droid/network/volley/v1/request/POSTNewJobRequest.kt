/*
 * Defines the POST request to the new_job action, read as POSTNewJobResponse. It sets no body
 * itself, so the caller provides a POSTNewJobBody through the inherited setBody before sending.
 */
package net.symetra.mobile.droid.network.volley.v1.request

import android.content.Context

import com.android.volley.Request

import net.symetra.mobile.droid.network.volley.base.request.BaseRequest
import net.symetra.mobile.droid.network.volley.v1.body.POSTNewJobBody
import net.symetra.mobile.droid.network.volley.v1.response.POSTNewJobResponse

class POSTNewJobRequest(context: Context) : BaseRequest<POSTNewJobResponse, POSTNewJobBody>(context) {


    /**
     * The path keeps a trailing slash, as the get_job, get_notes and get_related_jobs routes do.
     */
    override fun getRequestUrl(): String {
        return getRoute(context,"api/v1/job_action/new_job/")
    }

    override fun getRequestMethod(): Int {
        return Request.Method.POST
    }

    override fun getResponseClass(): Class<POSTNewJobResponse> {
        return POSTNewJobResponse::class.java
    }
}
