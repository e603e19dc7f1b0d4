/*
 * Fetches the units of measurement used for bills of quantity with a GET request, and its
 * companion decides when a refetch is due and stores what comes back. Callers first ask
 * needToFetch, then call fetchAndStore. That method attaches the listeners and sends the request.
 * A successful response is stored off the callback thread and then handed to the caller on the
 * main dispatcher. An unsuccessful response goes straight to the caller, and a Volley error goes
 * to the error listener.
 */
package net.symetra.mobile.droid.network.volley.v2.request

import android.content.Context

import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import net.symetra.mobile.droid.DispatchersHelper
import net.symetra.mobile.droid.helper.BoqMeasurementsHelper
import net.symetra.mobile.droid.lib.util.Tools101
import net.symetra.mobile.droid.network.volley.base.body.EmptyBody
import net.symetra.mobile.droid.network.volley.base.request.BaseRequest
import net.symetra.mobile.droid.network.volley.v2.response.GetBoqMeasurementsResponse
import net.symetra.mobile.droid.util.DateTimeUtil
import net.symetra.mobile.droid.util.UserPreferences

class GetBoqMeasurementRequest(context: Context) :
    BaseRequest<GetBoqMeasurementsResponse, EmptyBody>(context) {
    /**
     * The URL is built through getRoute, unlike most sibling requests, which append the path to
     * Tools101.getBaseUrl.
     */
    override fun getRequestUrl(): String = getRoute(context, "api/v2/boq_action/get_units_of_measurement/")

    override fun getRequestMethod(): Int = Request.Method.GET

    override fun getResponseClass(): Class<GetBoqMeasurementsResponse> = GetBoqMeasurementsResponse::class.java

    companion object {
        /**
         * Either condition is enough on its own, so an empty local store forces a fetch even when
         * the interval has not passed yet.
         */
        @JvmStatic
        fun needToFetch(context: Context): Boolean {
            // Refetch every 12 hours or when no measurements are stored yet
            return (DateTimeUtil.isIntervalPassed(context, "boq_price_year_fetch_timestamp", DateTimeUtil.HALF_A_DAY)
                    || !BoqMeasurementsHelper(context).itemsAvailable)
        }

        @JvmStatic
        @JvmOverloads
        fun fetchAndStore(
            context: Context,
            listener: Response.Listener<GetBoqMeasurementsResponse>? = null,
            errorListener: Response.ErrorListener? = null
        ) {
            val request = GetBoqMeasurementRequest(context)
            request.setResponseListener { response: GetBoqMeasurementsResponse ->
                if (response.success) {
                    // Storage runs on the default dispatcher so the Volley callback is not blocked
                    // by the write.
                    CoroutineScope(DispatchersHelper.default).launch {
                        BoqMeasurementsHelper(context).setMeasurements(response.payload)
                        // Records the environment string alongside the stored measurements.
                        UserPreferences.with(context)
                            .setString("boq_fetch_environment", Tools101.getEnvironmentString(context))
                        if (listener != null) {
                            // The listener runs only after storing has finished, so code in
                            // onResponse sees the new measurements.
                            withContext(DispatchersHelper.main) {
                                listener.onResponse(response)
                            }
                        }
                    }
                } else {
                    // Unsuccessful responses skip storage and reach the listener on the callback
                    // thread.
                    listener?.onResponse(response)
                }
            }
            // When no errorListener is given, network errors are silently dropped.
            request.setErrorResponseListener { error: VolleyError ->
                errorListener?.onErrorResponse(error)
            }
            request.send()
        }
    }
}
