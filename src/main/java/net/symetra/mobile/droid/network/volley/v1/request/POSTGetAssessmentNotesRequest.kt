/*
 * Builds a POST request for the assessment notes of one job, leaving sending and parsing to the
 * base request class. Thanks to @JvmOverloads, Java callers also get a two-argument constructor
 * that leaves out jobOnly.
 */
package net.symetra.mobile.droid.network.volley.v1.request

import android.content.Context

import com.android.volley.Request

import net.symetra.mobile.droid.network.volley.base.request.BaseRequest
import net.symetra.mobile.droid.network.volley.v1.body.POSTGetAssessmentNotesBody
import net.symetra.mobile.droid.network.volley.v1.response.POSTGetAssessmentNotesResponse

/**
 * Class: POSTGetAssessmentNotesRequest
 */
class POSTGetAssessmentNotesRequest @JvmOverloads constructor(context: Context, jobId: Long, jobOnly: Boolean = true)
    : BaseRequest<POSTGetAssessmentNotesResponse, POSTGetAssessmentNotesBody>(context) {
    init {
        // Both values go into the body as given, and jobOnly is true when the caller passes only
        // context and jobId.
        body = POSTGetAssessmentNotesBody(jobId, jobOnly)
    }

    override fun getRequestUrl(): String = getRoute(context,"api/v1/job_action/get_assessment_notes/")

    override fun getRequestMethod(): Int = Request.Method.POST

    override fun getResponseClass(): Class<POSTGetAssessmentNotesResponse> = POSTGetAssessmentNotesResponse::class.java
}
