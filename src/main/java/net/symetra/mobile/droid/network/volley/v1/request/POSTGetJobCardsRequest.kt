package net.symetra.mobile.droid.network.volley.v1.request

import android.content.Context
import android.os.Handler
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.symetra.mobile.droid.App
import net.symetra.mobile.droid.DispatchersHelper
import net.symetra.mobile.droid.helper.JobHelper
import net.symetra.mobile.droid.network.volley.base.request.BaseRequest
import net.symetra.mobile.droid.network.volley.v1.body.POSTGetJobCardsBody
import net.symetra.mobile.droid.network.volley.v1.response.POSTGetJobCardsResponse
import net.symetra.mobile.droid.util.Notify
import net.symetra.mobile.droid.util.ScheduleReminderUtil
import net.symetra.mobile.droid.helper.mergeInJobCard

/**
 * Fetches job card data for job ids supplied
 */
class POSTGetJobCardsRequest private constructor(context: Context, jobIds: List<Long>) :
    BaseRequest<POSTGetJobCardsResponse, POSTGetJobCardsBody>(context) {

    private var responseListener: Response.Listener<POSTGetJobCardsResponse>? = null
    private var errorListener: Response.ErrorListener? = null

    // Intercepts the response, processes it and notifies the client listener
    private val myResponseListener = Response.Listener { response: POSTGetJobCardsResponse ->
        // On main thread - call client listener
        Handler(Handler.Callback {
            responseListener?.onResponse(response)
            true
        }).apply {
            // Process response on background thread
            processResponse(response)

            // Notify the client listener through the handler
            sendEmptyMessage(1)
        }
    }

    // Interceptor to error listener, in case we want to retry the batch request individually
    private val myErrorListener = Response.ErrorListener { e: VolleyError ->
        // Retry each job id individually when a batch request fails
        if (body.jobIds.size > 1) {
            // Each retry goes through getJobCard with a single id, so it re-checks data
            // availability and can never split again; the batch error itself is not passed to the
            // client listener.
            App.Log.i(this, "Error in get_jobcards batch request, retrying individually", e)
            body.jobIds.forEach { id -> getJobCard(context, id, responseListener, errorListener) }
        } else {
            // Skip logging for auth token errors
            if (e.message != "Auth Token is expired" && e.message != "No Auth token!") {
                var errorResponseCode = "unknown"
                try {
                    // networkResponse is null when no response arrived (for example a timeout), so
                    // the lookup throws and the code stays "unknown".
                    errorResponseCode = "${e.networkResponse.statusCode}"
                } catch (ignored: Exception) {
                }
                App.Log.e(
                    this, "Error in get_jobcards request: response code="
                            + "$errorResponseCode, requested ids=\""
                            + body.generateBody() + "\"", e
                )
            }
            errorListener?.onErrorResponse(e)
        }
    }

    /**
     * This must stay below the listener properties, because Kotlin runs initializers in
     * declaration order and the interceptors would still be null here otherwise.
     */
    init {
        setBody(POSTGetJobCardsBody(jobIds))
        setResponseListener(myResponseListener)
        setErrorResponseListener(myErrorListener)
    }

    private fun processResponse(response: POSTGetJobCardsResponse) {
        CoroutineScope(DispatchersHelper.jobListLoading).launch {
            // Log response
            App.Log.v(this, "responce:" + Gson().toJson(response))

            if (response.success) {
                // Only ids with a local job and a matching payload card are merged and saved, yet
                // the complete broadcast below lists every requested id.
                JobHelper.getHelpersForJobs(context, body.jobIds).forEach {
                    getCardWithId(it.job.id, response.payload) ?.run {
                        it.mergeInJobCard(this)
                        it.saveJobNow(context)
                    }
                }
                sendCompleteBroadcast(context, body.jobIds)

                // Creates delivery reminder for today's deliveries.
                ScheduleReminderUtil.checkAndSetTodaysDeliveryReminders(context)
            } else {
                App.Log.e(
                    this,
                    "get_jobcards request for ${body.generateBody()} failed, reason: ${response.reason}"
                )
                sendNoFetchBroadcast(context, body.jobIds, response.reason)
            }
        }
    }

    override fun setResponseListener(listener: Response.Listener<POSTGetJobCardsResponse>?):
            BaseRequest<POSTGetJobCardsResponse, POSTGetJobCardsBody> {
        // Passing our own interceptor leaves the client slot untouched, while passing null clears
        // it; super always receives the interceptor.
        if (listener != myResponseListener) // Save the client listener, if passed in & not our own
            responseListener = listener
        // Set our listener to super as our subclass's listener
        return super.setResponseListener(myResponseListener)
    }

    override fun setErrorResponseListener(errorListener: Response.ErrorListener?):
            BaseRequest<POSTGetJobCardsResponse, POSTGetJobCardsBody> {
        if (errorListener != myErrorListener) // Save the client listener, if passed in & not our own
            this.errorListener = errorListener
        // Set our error listener to super
        return super.setErrorResponseListener(myErrorListener)
    }

    override fun getRequestUrl(): String = getRoute(context, "api/v1/job_action/get_jobcards/")

    override fun send() {
        App.Log.v(this, "Fetching JobCard data for: ${body.generateBody()}")
        super.send()
    }

    override fun parseJsonToResponseModel(json: String): POSTGetJobCardsResponse {

        // Volley hands the raw body to this parser, and some payload entries carry "rework_reason"
        // as a plain string instead of an array, so those are rewritten as arrays before the base
        // model parse.
        var rootJson = JsonParser().parse(json).asJsonObject

        val payloadArray = (rootJson.get("payload") ?.asJsonArray ?: JsonArray())

        var hasUpdatedReworkReason = false;

        for(payloadObject in payloadArray)
        {
            val payloadAsJsonObject = payloadObject.asJsonObject;
            var reworkReason = payloadAsJsonObject.get("rework_reason");
            if (reworkReason != null && !reworkReason.isJsonNull) {
                // If rework reason is not a array string, convert it to a array string
                if(reworkReason.isJsonArray == false)
                {
                    // Remove old property, as the value cant be changed directly
                    payloadAsJsonObject.remove("rework_reason")

                    // A non-empty string becomes a one-element array and an empty string becomes
                    // an empty array, e.g. "Damaged" becomes ["Damaged"] and "" becomes [].
                    var reworkReasonString = reworkReason.asString

                    // Write a new json string for the dummy model, an empty array for an empty reason
                    var reworkDummyJsonString = if (reworkReasonString.isEmpty()) "{\"rework_reason\":[]}"
                        else "{\"rework_reason\":[${JsonPrimitive(reworkReasonString)}]}"

                    // Read the dummy model
                    var replacementReworkReasonModel = JsonParser().parse(reworkDummyJsonString)
                        .asJsonObject.get("rework_reason").asJsonArray

                    // Now add it back to the object
                    payloadAsJsonObject.add("rework_reason", replacementReworkReasonModel)

                    // Flag to use modified json string
                    hasUpdatedReworkReason = true;
                }
            }
        }

        // Parse the altered json if any rework reason was converted, otherwise the original json.
        val response = if(hasUpdatedReworkReason) {
            // The edits were made on the objects inside rootJson itself, so serializing rootJson
            // carries them; untouched bodies are parsed as received to skip re-serializing.
            super.parseJsonToResponseModel(rootJson.toString())
        } else {
            super.parseJsonToResponseModel(json)
        }

        return response
    }

    companion object {

        val MAX = 10
        const val FETCHED_IDS = "fetched_ids"
        const val NOT_FETCHED_IDS = "not_fetched_ids"


        /*
        Keys for getJobcard API
         */
        /**
         * Refresh UI intent type sent for job card updates.
         */
        const val JOB_CARDS = "job_cards"
        /**
         * Intent extra holding the reason why job cards were not fetched.
         *
         * @see [String]
         */
        const val FAIL_REASON = "fail_reason"
        /**
         * Fail reason sent when the job card data is already available.
         */
        const val FAIL_REASON_DATA_AVAILABLE = "data is already available"

        @Deprecated("we are eprecating in favour of a new methods so as to resolve legacy issues")
        @JvmStatic
        @JvmOverloads
        fun getJobCards(
            context: Context, jobIds: List<Long>,
            responseListener: Response.Listener<POSTGetJobCardsResponse>? = null,
            errorListener: Response.ErrorListener? = null
        ) {
            if (jobIds.isNotEmpty()) {
                CoroutineScope(DispatchersHelper.default).launch {

                    val list = jobIds.toMutableList()
                    // The ids whose data is already available are removed from list in place and
                    // returned, so only ids still needing data, or with no local job, are
                    // requested.
                    val ignoredList = removeNotNeededIds(context, list)
                    if(ignoredList.isNotEmpty()) {
                        sendNoFetchBroadcast(context = context,
                            jobIds = ignoredList,
                            reason = FAIL_REASON_DATA_AVAILABLE)
                    }
                    if (list.isNotEmpty()) {

                        // Larger lists are split into requests of at most MAX ids, e.g. 23 ids
                        // become chunks of 10, 10 and 3.
                        if (list.size <= MAX) {
                            makeCall(context, list, responseListener, errorListener)
                        } else {
                            val chunks = mutableListOf<List<Long>>()
                            while (list.isNotEmpty()) {
                                val chunk = mutableListOf<Long>()
                                (1..MAX).forEach { _ ->
                                    if (list.isNotEmpty()) {
                                        // Removing from the front keeps the original id order
                                        // across chunks; return@forEach only skips the current
                                        // step, the size check is what stops a chunk at MAX.
                                        chunk.add(list.removeAt(0))
                                    } else return@forEach
                                }
                                chunks.add(chunk)
                            }
                            chunks.forEach { makeCall(context, it, responseListener, errorListener) }
                        }
                    }
                }
            }
        }

        /**
         * Fetches job card data for a single job if it is not available yet,
         * otherwise sends a broadcast that nothing was fetched.
         * */
        @JvmStatic
        @JvmOverloads
         fun getJobCard(context: Context, jobId: Long,
                        responseListener: Response.Listener<POSTGetJobCardsResponse>? = null,
                        errorListener: Response.ErrorListener? = null
              ){
            CoroutineScope(DispatchersHelper.DB).launch {
                //fetch JobBuilder Details
                val jobBuilder = JobHelper.getHelperForJobNow(context, jobId)
                //if we need to call api or not according to the condition
                if(jobBuilder != null && !jobBuilder.isJobCardDataAvailable()){
                    // Requests a single job only when its local job exists and still lacks job
                    // card data; otherwise a no-fetch broadcast is sent.
                    makeCall(context = context,listOf(jobId),responseListener,errorListener)
                }else{
                    sendNoFetchBroadcast(context, jobId, reason = FAIL_REASON_DATA_AVAILABLE)
                }
            }
        }

        @JvmStatic
        @JvmOverloads
        fun requestJobCardsData(context: Context, jobIds: List<Long>,
                                responseListener: Response.Listener<POSTGetJobCardsResponse>? = null,
                                errorListener: Response.ErrorListener? = null){
            // Unlike getJobCards, this does not filter out ids that already have data, so every id
            // is requested.
            if (jobIds.isNotEmpty()) {
                CoroutineScope(DispatchersHelper.default).launch {
                    val list = jobIds.toMutableList()
                    //check if we have to continue or not
                    if (list.isNotEmpty()) {
                        //check if we have batch else logic to divided it into slices
                        if (list.size <= MAX) {
                            makeCall(context, list, responseListener, errorListener)
                        } else {
                            val chunks = mutableListOf<List<Long>>()
                            while (list.isNotEmpty()) {
                                val chunk = mutableListOf<Long>()
                                (1..MAX).forEach { _ ->
                                    if (list.isNotEmpty()) {
                                        chunk.add(list.removeAt(0))
                                    } else return@forEach
                                }
                                chunks.add(chunk)
                            }
                            chunks.forEach { makeCall(context, it, responseListener, errorListener) }
                        }
                    }
                }
            }
        }


        /**
         * Removes the ids whose job card data is already available from [jobIds]
         * and returns the removed ids.
         * */
        suspend fun  removeNotNeededIds(context: Context, jobIds:MutableList<Long>): List<Long>{
          // Runs the job lookups on the DB dispatcher and suspends the caller until the removed
          // ids are known.
          return withContext(DispatchersHelper.DB){
              val ignoredIdsList = mutableListOf<Long>()
              val jobBuilders = JobHelper.getHelpersForJobs(context, jobIds)
              jobBuilders.forEach {
                  if (it.isJobCardDataAvailable()) {
                      val idToRemove = it.job.id
                      ignoredIdsList.add(idToRemove)
                      jobIds.remove(idToRemove)
                  }
              }
              ignoredIdsList
          }
        }

        fun makeCall(
            context: Context,
            jobIds: List<Long>,
            responseListener: Response.Listener<POSTGetJobCardsResponse>? = null,
            errorListener: Response.ErrorListener? = null
        ) {
            // The request is built and sent from an IO coroutine, so this returns before anything
            // is sent.
            CoroutineScope(DispatchersHelper.IO).launch {
                POSTGetJobCardsRequest(context, jobIds).apply {
                    // A null listener skips the setter, leaving the client slot null from
                    // construction.
                    responseListener
                        ?.run { this@apply.setResponseListener(responseListener) }
                    errorListener
                        ?.run { this@apply.setErrorResponseListener(errorListener) }

                    send()
                }
            }
        }

        private fun sendNoFetchBroadcast(context: Context, jobId: Long, reason: String){
            sendNoFetchBroadcast(context, listOf(jobId), reason)
        }

        /**
         * The reason extra is only added when non-empty, so receivers must handle its absence.
         */
        private fun sendNoFetchBroadcast(context: Context, jobIds: List<Long>, reason: String = "") {
            val intent = Notify.NotifyLocalBroadcast.getRefreshUiIntent(JOB_CARDS)
                .putExtra(NOT_FETCHED_IDS, jobIds.toLongArray())
                .apply { if (reason.isNotEmpty()) putExtra(FAIL_REASON, reason) }
            Notify.with(context).localBroadcast().send(intent)
        }

        fun sendCompleteBroadcast(context: Context, jobIds: List<Long>) {
            val intent = Notify.NotifyLocalBroadcast.getRefreshUiIntent(JOB_CARDS)
                .putExtra(FETCHED_IDS, jobIds.toLongArray())
            Notify.with(context).localBroadcast().send(intent)
        }

        /**
         * Returns the first card whose id matches, or null when the payload has none.
         */
        fun getCardWithId(id: Long, payload: List<POSTGetJobCardsResponse.JobCard>) : POSTGetJobCardsResponse.JobCard? {
            payload.forEach { if (it.id == id) return it }
            return null
        }
    }

    override fun getRequestMethod(): Int = Request.Method.POST

    override fun getResponseClass(): Class<POSTGetJobCardsResponse> =
        POSTGetJobCardsResponse::class.java
}
