package net.symetra.mobile.droid.network.volley.v2.request

import android.content.Context

import com.android.volley.Request

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import net.symetra.mobile.droid.App
import net.symetra.mobile.droid.DispatchersHelper
import net.symetra.mobile.droid.lib.util.Tools101
import net.symetra.mobile.droid.network.volley.base.body.EmptyBody
import net.symetra.mobile.droid.network.volley.base.request.BaseRequest
import net.symetra.mobile.droid.network.volley.v2.response.GETBoqPriceYearResponse
import net.symetra.mobile.droid.util.DateTimeUtil
import net.symetra.mobile.droid.util.UserPreferences

/**
 * GET with an empty body to the BOQ price-year list; the JSON is parsed into
 * GETBoqPriceYearResponse.
 */
class GETBoqPriceYearRequest(context: Context) : BaseRequest<GETBoqPriceYearResponse, EmptyBody>(
    context) {
    override fun getRequestUrl(): String {
        return Tools101.getBaseUrl(context) + "api/v2/boq_action/get_list_price_year/"
    }

    override fun getRequestMethod(): Int {
        return Request.Method.GET
    }

    override fun getResponseClass(): Class<GETBoqPriceYearResponse> {
        return GETBoqPriceYearResponse::class.java
    }

    companion object {
        // 12 hours in milliseconds
        @JvmStatic
        fun needToFetch(context: Context): Boolean {
            // 43200000 ms is 12 h. The key must match the one stamped after a successful fetch
            // below, or this keeps returning true.
            return DateTimeUtil.isIntervalPassed(context, "boq_price_year_fetch_timestamp", DateTimeUtil.HALF_A_DAY)
        }

        // This static method contains the main call to fetch and store BOQ price year data.
        @JvmStatic
        fun fetchAndStore(context: Context) {
            val request = GETBoqPriceYearRequest(context)

            // Set the listener for a successful response.
            request.setResponseListener { response ->
                CoroutineScope(DispatchersHelper.IO).launch {
                    // This runs in an IO coroutine. Only a successful, non-empty response stamps
                    // the timestamp, so a failed or empty fetch is retried on the next needToFetch
                    // check.
                    if (response.success) {
                        val payload = response.payload
                        // Check if the payload contains any data before trying to access it.
                        if (payload.yearList.size > 0) {
                            // We found a valid year, proceed with saving it.
                            setFetchedTimestamp(
                                context,
                                "boq_price_year_fetch_timestamp"
                            )
                            // GETBoqSkillCategoryRequest writes this same key. Whichever fetch
                            // succeeds last sets it.
                            UserPreferences.with(context)
                                .setString(
                                    "boq_fetch_environment",
                                    Tools101.getEnvironmentString(context)
                                )

                            // We can safely access the first item now.
                            val yearData = payload.yearList[0]
                            // Only the first entry is stored; any further years in the list are
                            // ignored.
                            UserPreferences.with(context)
                                .setString("boq_price_year", yearData.year)
                        } else {
                            // API call succeeded but returned no data in the list.
                            App.Log.e(request, "Request success is true but payload list is empty.")
                        }
                    } else {
                        // The API call succeeded but reported "success: false".
                        App.Log.e(request, "Request success was false")
                    }
                }
            }

            // Set a listener to log any network or processing errors.
            request.setErrorResponseListener { error ->
                App.Log.e(request, "Error fetching BOQ price year: ", error)
            }

            // Send the request.
            request.send()
        }
    }
}
