/*
 * Builds a GET request for BOQ item types, and the companion sends it and replaces the locally
 * stored item types with the response payload. The response listener runs on an IO coroutine. On
 * success it records a fetch timestamp and the environment string in user preferences, deletes all
 * stored item types, inserts the payload, and then calls the caller's listener on the main
 * dispatcher. Unsuccessful responses skip every write, and network errors are logged and forwarded
 * to the error listener. needToFetch checks the same timestamp key against a twelve-hour interval,
 * so it can gate calls to fetchAndStore.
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
import net.symetra.mobile.droid.database.AppDatabase
import net.symetra.mobile.droid.lib.util.Tools101
import net.symetra.mobile.droid.network.volley.base.body.EmptyBody
import net.symetra.mobile.droid.network.volley.base.request.BaseRequest
import net.symetra.mobile.droid.network.volley.v2.response.GETItemTypeResponse
import net.symetra.mobile.droid.util.DateTimeUtil
import net.symetra.mobile.droid.util.UserPreferences

class GETBoqItemTypeRequest(context: Context)
    : BaseRequest<GETItemTypeResponse, EmptyBody>(context) {

    override fun getRequestUrl(): String {
        return "${Tools101.getBaseUrl(context)}api/v2/boq_action/get_item_types/"
    }

    override fun getRequestMethod(): Int {
        return Request.Method.GET
    }

    override fun getResponseClass(): Class<GETItemTypeResponse> {
        return GETItemTypeResponse::class.java
    }

    companion object {
        // 12 hrs in milliseconds = 43,200,000
        const val fetchInterval: Long = 43200000

        /**
         * Fetches the BOQ item types and stores them in the local database.
         */
        @JvmStatic
        @JvmOverloads
        fun fetchAndStore(
                context: Context,
                listener: Response.Listener<GETItemTypeResponse>? = null,
                errorListener: Response.ErrorListener? = null
        ) {
            val request = GETBoqItemTypeRequest(context)

            // Store response to local database
            request.setResponseListener {
                // Preference and database writes run on the IO dispatcher, and each listener call
                // is switched back to the main dispatcher first.
                CoroutineScope(DispatchersHelper.IO).launch {
                    if (!it.success) {
                        if (listener != null) {
                            withContext(DispatchersHelper.main) {
                                listener.onResponse(it)
                            }
                        }
                        // An unsuccessful body leaves the stored rows and the timestamp unchanged,
                        // so needToFetch keeps giving its earlier answer.
                        return@launch
                    }

                    // Set fetched timestamp
                    setFetchedTimestamp(
                            context,
                            "boq_fetch_itemtype_timestamp"
                    )

                    UserPreferences.with(context)
                            .setString(
                                    "boq_fetch_environment",
                                    Tools101.getEnvironmentString(context)
                            )

                    // deleteAll runs before insert, so the table holds only the latest payload
                    // rather than a merge with older rows.
                    val boqItemTypeDao = AppDatabase.getDb(context)
                            .boqItemTypeDao
                    // Clear old data
                    boqItemTypeDao.deleteAll()
                    // Insert new data to the database
                    boqItemTypeDao.insert(
                            it.payload
                    )

                    withContext(DispatchersHelper.main) {
                        // The listener is optional here, so a caller can use fetchAndStore purely
                        // to refresh the database.
                        listener?.onResponse(it)
                    }
                }
            }

            // Error listener
            request.setErrorResponseListener {
                // Log
                App.Log.e(request, "Error fetching BOQ Item types", it)

                // Let the callers know
                errorListener?.onErrorResponse(it)
            }

            // Send request
            request.send()
        }

        /**
         * Checks if the fetching should actually happen.
         */
        @JvmStatic
        fun needToFetch(context: Context) = DateTimeUtil.isIntervalPassed(
                context,
                "boq_fetch_itemtype_timestamp",
                fetchInterval
        )
    }
}
