/*
 * Fetches the jobs related to a given job and stores them on it. getAndSaveRelatedJobs builds the
 * body from job.id and sends the POST; on a successful reply it converts the payload to OtherJob
 * items in a coroutine, assigns them to job.other_jobs and saves the job before reporting true.
 * Unsuccessful replies and request errors report false through the optional callback, and are
 * logged except for an expired-token error.
 */
package net.symetra.mobile.droid.network.volley.v1.request

import android.content.Context

import com.android.volley.Request

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import net.symetra.mobile.droid.App
import net.symetra.mobile.droid.DispatchersHelper
import net.symetra.mobile.droid.datacontracts.receive.Job
import net.symetra.mobile.droid.model.OtherJob
import net.symetra.mobile.droid.network.volley.base.request.BaseRequest
import net.symetra.mobile.droid.network.volley.v1.body.POSTGetRelatedJobsBody
import net.symetra.mobile.droid.network.volley.v1.response.POSTGetRelatedJobsResponse

class POSTGetRelatedJobsRequest(context: Context) : BaseRequest<POSTGetRelatedJobsResponse, POSTGetRelatedJobsBody>(context) {

    override fun getRequestUrl(): String {
        return getRoute(context, "api/v1/job_action/get_related_jobs/")
    }

    override fun getRequestMethod(): Int {
        return Request.Method.POST
    }

    override fun getResponseClass(): Class<POSTGetRelatedJobsResponse> {
        return POSTGetRelatedJobsResponse::class.java
    }


    companion object {

        /**
         * Call to request related jobs.
         *
         * */
        fun getAndSaveRelatedJobs(context: Context, job: Job, callback: ((success: Boolean) -> Unit)? = null ) {
            POSTGetRelatedJobsRequest(context).setBody(POSTGetRelatedJobsBody(job.id))
                .setResponseListener { response ->
                    if (response.success) {
                        // Conversion and saving run in a new coroutine on the DB dispatcher, so
                        // the callback fires from that coroutine, only after the save completes.
                        CoroutineScope(DispatchersHelper.DB).launch {
                            // An empty payload leaves other_jobs and the stored job untouched, yet
                            // still reports success.
                            if (response.payload.count() > 0) {
                                val otherJobs : List<OtherJob> = OtherJob.makeFromService(context, response.payload)
                                job.other_jobs = otherJobs
                                job.helper.saveJobNow(context)
                            }
                            callback?.invoke(true)
                        }
                    } else {
                        App.Log.e(this, "get_related_jobs failed: reason=" + response.reason)
                        callback?.invoke(false)
                    }
                }.setErrorResponseListener{ e ->
                    if ( "Auth Token is expired" != e.message ) {
                        // Skipped when the message equals the expired-token text exactly; the
                        // callback below receives false either way.
                        App.Log.e(this, "get_related_jobs failed: ", e )
                    }
                    callback?.invoke(false)
                }.send()
        }
    }


}
