/*
 * Sends a job update as a POST and passes each outcome through internal listeners before the
 * caller's. The setters keep the caller's callbacks in fields while the internal listeners stay
 * registered with the base request, so every response is handled here first. A successful reply
 * with a job payload is merged into the local job on the DB dispatcher, and only after that is the
 * caller's callback run through a Handler. A "State Mismatch" rejection fetches the job, merges it
 * locally, rebuilds the body and sends this same request again. The companion factories build the
 * body from a job id, reason and current state.
 */
package net.symetra.mobile.droid.network.volley.v1.request

import android.content.Context
import android.os.Handler
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError
import com.lorvavo.bradley.dataobject.DataObject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import net.symetra.mobile.droid.App
import net.symetra.mobile.droid.DispatchersHelper
import net.symetra.mobile.droid.constant.Constants
import net.symetra.mobile.droid.helper.JobHelper
import net.symetra.mobile.droid.network.volley.base.request.BaseRequest
import net.symetra.mobile.droid.network.volley.v1.body.POSTUpdateJobBody
import net.symetra.mobile.droid.network.volley.v1.response.POSTUpdateJobResponse
import net.symetra.mobile.droid.network.volley.v1.response.models.ResponseJob
import net.symetra.mobile.droid.helper.getHelperForJob

class POSTUpdateJobRequest @JvmOverloads constructor(
    context: Context,
    private val time: String = System.currentTimeMillis().toString(),
) : BaseRequest<POSTUpdateJobResponse, POSTUpdateJobBody>(context) {
    /**
     * Caller's callbacks. When they are null, outcomes are only logged.
     */
    private var responseListener: ((POSTUpdateJobResponse) -> Unit)? = null
    private var errorListener: Response.ErrorListener? = null

    public override fun getRequestUrl(): String =
        getRoute(context, "api/v1/job_action/update_job/")

    override fun getRequestMethod(): Int = Request.Method.POST
    override fun getResponseClass(): Class<POSTUpdateJobResponse> =
        POSTUpdateJobResponse::class.java

    /**
     * Stores the caller's callback but always registers myResponseListener with the base class, so
     * the caller is reached only through it. Returns this request for chaining.
     */
    fun setResponseListener(responseListener: ((POSTUpdateJobResponse) -> Unit)?): POSTUpdateJobRequest {
        if (responseListener != myResponseListener) {
            this.responseListener = responseListener
        }
        return super.setResponseListener(myResponseListener) as POSTUpdateJobRequest
    }

    /**
     * Works like setResponseListener: the caller's listener goes into the field, and
     * myErrorListener stays registered.
     */
    override fun setErrorResponseListener(errorListener: Response.ErrorListener?): POSTUpdateJobRequest {
        if (errorListener != myErrorListener) {
            this.errorListener = errorListener
        }
        return super.setErrorResponseListener(myErrorListener) as POSTUpdateJobRequest
    }

    private val myResponseListener: Response.Listener<POSTUpdateJobResponse> =
        Response.Listener { response: POSTUpdateJobResponse ->
            if (!response.success) {

                // Only a failure whose reason mentions "State Mismatch" is retried. The caller is
                // not told about it here and hears later only through the resent request or the
                // fetch's error paths.
                if (response.reason.contains("State Mismatch")) {
                    App.Log.v(
                        this,
                        (response.reason ?: "null")
                            .toString() + ", fetching data from server and then re-trying the update."
                    )
                    fetchAndReTryUpdate()
                } else {
                    App.Log.e(
                        this,
                        "Error in api/v1/job_action/update_job/ - reason: " + response.reason
                    )
                    this.responseListener?.invoke(response)
                }

                return@Listener
            }

            val jobResponse: ResponseJob? = response.payload

            // A success with a null payload reaches neither the local store nor the caller.
            if (jobResponse != null) {
                // A Handler built this way binds to the looper of the thread running this
                // listener, so the caller's callback returns to that thread after the database
                // work.
                val handler = Handler {
                    responseListener?.invoke(response)
                    return@Handler true
                }
                CoroutineScope(DispatchersHelper.DB).launch {
                    App.Log.v(this, "Saving update_job response for jobId:" + jobResponse.id)
                    val helper = JobHelper.getHelperForJob(context, jobResponse.id)
                    if (helper != null) {
                        // The flag is cleared before merging, so the saved job no longer asks for
                        // an offline push. A job with no local helper skips the merge, but the
                        // caller is still notified.
                        helper.job.updateOffLineCacheToService = false
                        helper.mergeInResponseJobAndSave(context, jobResponse)
                    }
                    // Sent last, so the caller runs only after the save has finished.
                    handler.sendEmptyMessage(1)
                }
            }
        }

    /**
     * Logs the error, then forwards every Volley error to the caller's error listener.
     */
    private val myErrorListener: Response.ErrorListener = Response.ErrorListener { volleyError: VolleyError? ->

        val networkResponseBody = parseNetworkResponseBody(volleyError?.networkResponse?.data)

        // When the error body text reports a permission refusal, it is logged at info level with
        // the job id and reason. Other statuses are logged as errors, except a server-error
        // status, which is forwarded without logging.
        if (networkResponseBody != null && networkResponseBody.contains("You do not have permission to modify this job.")) {
            App.Log.i(this@POSTUpdateJobRequest, "Attempted to update job but user does not have permission! Job:" + this@POSTUpdateJobRequest.body.jobId + ", Reason:'"+ this@POSTUpdateJobRequest.body.reason +"'", volleyError)
        } else if (volleyError?.networkResponse?.statusCode != Constants.VolleyResponseStatusCode.SERVER_ERROR) {
            App.Log.e(this@POSTUpdateJobRequest, "Error in api/v1/job_action/update_job/: ", volleyError)
        }

        errorListener?.onErrorResponse(volleyError)
    }

    /**
     * Registers the internal listeners at construction, so they apply even if the caller never
     * calls a setter.
     */
    init {
        super.setResponseListener(myResponseListener)
        super.setErrorResponseListener(myErrorListener)
    }

    /**
     * If the job is not stored locally, the update stops here and no listener is called. A failed
     * fetch reaches the caller's error listener.
     */
    private fun fetchAndReTryUpdate() {
        // Fetches the job by the id held in this request's body.
        POSTGetJobRequest(context, body.jobId, false)
            .setResponseListener { response ->
                if (!response.success) {
                    App.Log.e(
                        this@POSTUpdateJobRequest,
                        "Trying to update Job, update was rejected due to currentState mismatch, getJob resopnded with success=False, and reason: " + response.reason
                    )
                    // A rejected fetch becomes a VolleyError carrying the reason, so the caller
                    // receives it as an ordinary error.
                    this@POSTUpdateJobRequest.errorListener?.onErrorResponse(VolleyError(response.reason))
                    return@setResponseListener
                }
                val payload = response.payload
                // A null payload ends the retry without notifying anyone.
                if (payload != null) {
                    CoroutineScope(DispatchersHelper.DB).launch {
                        val localJob =
                            JobHelper.getJobNow(context, payload.id) ?: return@launch

                        val helper = localJob.helper
                        // The merge runs first so localJob holds the server's copy before the body
                        // is rebuilt from it and this request is resent through the same internal
                        // listeners.
                        helper.mergeInResponseJobAndSave(context, payload)

                        // Update the body of the request
                        body = POSTUpdateJobBody(
                            body,
                            localJob
                        )
                        // Re-try sending our update request
                        send()
                    }
                }
            }
            .setErrorResponseListener(Response.ErrorListener { error ->
                App.Log.e(
                    this@POSTUpdateJobRequest,
                    "Trying to update Job, update was rejected due to currentState mismatch, getJob failed.",
                    error
                )
                this@POSTUpdateJobRequest.errorListener?.onErrorResponse(error)
            })
            .send()
    }


    /**
     * Each factory sets only the body, so the caller still attaches listeners and calls send. For
     * example, updateStateAndJobInfoRequest chains withNewState and then withJobInformation on one
     * body.
     */
    companion object {
        @JvmStatic
        fun updateJobStateRequest(
            context: Context, jobId: Long, reason: String, currentState: Int, newState: Int
        ): POSTUpdateJobRequest {
            val request = POSTUpdateJobRequest(context)
            request.setBody(POSTUpdateJobBody(jobId, reason, currentState).withNewState(newState))
            return request
        }

        @JvmStatic
        fun updateJobInfoRequest(
            context: Context, jobId: Long, reason: String, currentState: Int, jobInformation: DataObject
        ): POSTUpdateJobRequest {
            val request = POSTUpdateJobRequest(context)
            request.setBody(POSTUpdateJobBody(jobId, reason, currentState).withJobInformation(jobInformation))
            return request
        }

        @JvmStatic
        fun updateStateAndJobInfoRequest(
            context: Context, jobId: Long, reason: String, currentState: Int, newState: Int,
            jobInformation: DataObject
        ): POSTUpdateJobRequest {
            val request = POSTUpdateJobRequest(context)
            request.setBody(POSTUpdateJobBody(jobId, reason, currentState).withNewState(newState).withJobInformation(jobInformation))
            return request
        }
    }
}
