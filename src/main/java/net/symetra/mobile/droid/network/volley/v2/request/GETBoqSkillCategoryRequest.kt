/*
 * Fetches the skill category list with a GET request and, when the response reports success,
 * replaces the locally stored categories with its payload. All fetchAndStore overloads end in the
 * three-argument version, which attaches the listeners and sends the request. On success the table
 * rewrite, the fetch timestamp and the environment string are saved on the IO dispatcher before
 * the caller's listener runs on the main dispatcher. needToFetch reads that same timestamp key.
 */
package net.symetra.mobile.droid.network.volley.v2.request

import android.content.Context

import com.android.volley.Request
import com.android.volley.Response

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import net.symetra.mobile.droid.App
import net.symetra.mobile.droid.DispatchersHelper
import net.symetra.mobile.droid.helper.BoqCategoryHelper
import net.symetra.mobile.droid.lib.util.Tools101
import net.symetra.mobile.droid.network.volley.base.body.EmptyBody
import net.symetra.mobile.droid.network.volley.base.request.BaseRequest
import net.symetra.mobile.droid.network.volley.v2.response.GETSkillCategoryResponse
import net.symetra.mobile.droid.util.DateTimeUtil
import net.symetra.mobile.droid.util.UserPreferences

class GETBoqSkillCategoryRequest(context: Context) : BaseRequest<GETSkillCategoryResponse, EmptyBody>(context) {
    override fun getRequestUrl(): String {
        return Tools101.getBaseUrl(context) + "api/v2/boq_action/get_skill_categories/"
    }

    override fun getRequestMethod(): Int {
        return Request.Method.GET
    }

    override fun getResponseClass(): Class<GETSkillCategoryResponse> {
        return GETSkillCategoryResponse::class.java
    }

    /**
     * fetchInterval works out to 12 × 60 × 60 × 1000 = 43,200,000 ms, computed as an Int and then
     * widened to Long.
     */
    companion object {
        // 12 hours in milliseconds
        const val fetchInterval: Long = (12 * 60 * 60 * 1000).toLong()

        /**
         * Convenience overload - just fetch and save, no callbacks.
         */
        @JvmStatic
        fun fetchAndStore(context: Context) {
            // Both callbacks are null here, so the response is only stored and errors are only
            // logged.
            fetchAndStore(context, null, null)
        }

        /**
         * Fetch and save with a response callback.
         */
        @JvmStatic
        fun fetchAndStore(
            context: Context,
            listener: Response.Listener<GETSkillCategoryResponse?>?
        ) {
            fetchAndStore(context, listener, null)
        }

        /**
         * Fetch and save with separate response/error callbacks.
         */
        @JvmStatic
        fun fetchAndStore(
            context: Context,
            listener: Response.Listener<GETSkillCategoryResponse?>?,
            errorListener: Response.ErrorListener?
        ) {
            val req = GETBoqSkillCategoryRequest(context)
            req.setResponseListener { response ->
                if (response.success) {
                    CoroutineScope(DispatchersHelper.IO).launch {
                        val helper = BoqCategoryHelper.with(context)
                        // Clearing first leaves the table holding exactly this payload, not merged
                        // with rows from an earlier fetch.
                        helper.deleteAll()
                        helper.insert(response.payload)

                        // The timestamp is written only after the insert, so a false success or a
                        // failed insert keeps the old timestamp, and needToFetch keeps its earlier
                        // answer.
                        setFetchedTimestamp(
                            context,
                            "boq_category_fetch_timestamp"
                        )
                        UserPreferences.with(context).setString(
                            "boq_fetch_environment",
                            Tools101.getEnvironmentString(context)
                        )

                        // Notify caller on Main thread
                        if (listener != null) {
                            // This is reached only after the data is saved, so the caller never
                            // sees the response before the new categories are stored.
                            withContext(DispatchersHelper.main) {
                                listener.onResponse(
                                    response
                                )
                            }
                        }
                    }
                } else {
                    // Even unsuccessful responses go to the response callback
                    listener?.onResponse(
                        response
                    )
                }
            }
            req.setErrorResponseListener { error ->
                App.Log.e(req, "Error in api/v2/boq_action/get_skill_categories/ call: ", error)
                // With a null errorListener, logging is the only handling an error gets.
                errorListener?.onErrorResponse(error)
            }
            req.send()
        }

        @JvmStatic
        fun needToFetch(context: Context): Boolean {
            return DateTimeUtil.isIntervalPassed(context, "boq_category_fetch_timestamp", fetchInterval)
        }
    }
}
