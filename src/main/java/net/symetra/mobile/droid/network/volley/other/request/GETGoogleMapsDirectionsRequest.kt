/*
 * Holds one device type entry as Gson reads it from the JSON keys id, name, mid and
 * max_retail_price, with every value kept as a string.
 */
package net.symetra.mobile.droid.network.volley.other.request

import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.os.Bundle

import com.android.volley.Request
import com.android.volley.VolleyError

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import net.symetra.mobile.droid.App
import net.symetra.mobile.droid.DispatchersHelper
import net.symetra.mobile.droid.constant.Constants
import net.symetra.mobile.droid.datacontracts.receive.Job
import net.symetra.mobile.droid.datacontracts.receive.User
import net.symetra.mobile.droid.model.data.components.jobinformation.EnRouteETAData
import net.symetra.mobile.droid.network.volley.base.body.BaseBody
import net.symetra.mobile.droid.network.volley.base.request.BaseRequest
import net.symetra.mobile.droid.network.volley.other.response.GetGoogleMapsDirectionsResponse
import net.symetra.mobile.droid.worker.location.LocationRetriever

class GETGoogleMapsDirectionsRequest(context: Context, val job: Job): BaseRequest<GetGoogleMapsDirectionsResponse, BaseBody>(context) {

    /**
     * Query parameters and listeners are set at construction, so every instance is ready to send
     * as soon as it is built.
     */
    init {
        addQuery("key", Constants.Directions.get(context))
        val user = User.getInstance()
        val currentLocation = user.currentLocation
        // The origin uses the live location when there is one, and otherwise the stored last
        // latitude and longitude, formatted as "lat,lng", for example "40.7,-74.0".
        addQuery("origin", if (currentLocation != null) {
            "${currentLocation.latitude},${currentLocation.longitude}"
        } else {
            "${user.lastLatitude},${user.lastLongitude}"
        })
        addQuery("destination", "${job.latitude},${job.longitude}")
        setErrorResponseListener { error -> handleError(error) }
        setResponseListener { response -> processResponse(response) }
    }

    companion object {

        @JvmStatic
        fun doTheCall(context: Context, job: Job) {
            val user = User.getInstance()
            // With no current location, a single update is requested and this call returns without
            // sending; each listener callback below then calls doTheCall again.
            if (user.currentLocation == null) {
                val locationRetriever = LocationRetriever(context)
                LocationRetriever(context).getSingleUpdate(object : LocationListener {
                    override fun onLocationChanged(location: Location) {
                        user.currentLocation = location
                        // The location is stored before re-entering, so the next call passes the
                        // null check and sends the request.
                        doTheCall(context, job)
                    }
                    override fun onStatusChanged(provider: String, status: Int, extras: Bundle) {}
                    override fun onProviderEnabled(provider: String) {
                        App.Log.d(LOG_TAG, "Location Provider Enabled.")
                        // If no location has arrived yet, this re-entry requests another single
                        // update instead of sending.
                        doTheCall(context, job)
                    }
                    override fun onProviderDisabled(provider: String) {
                        App.Log.d(LOG_TAG, "Location Provider Disabled!!")
                        doTheCall(context, job)
                    }
                })
                App.Log.d(LOG_TAG, "Waiting for user Location for Google Directions call")
                return
            }
            GETGoogleMapsDirectionsRequest(context, job).send()
        }

        private const val LOG_TAG = "GETGoogleMapsDirectionsRequest"
    }

    private fun processResponse(response: GetGoogleMapsDirectionsResponse) {
        // Any status other than "OK" is only logged, and the job is left unchanged.
        if (response.status == "OK") {
            App.Log.v(this,"Successful response")
            CoroutineScope(DispatchersHelper.DB).launch {
                // Only the first route and its first leg are read, and the work runs on the DB
                // dispatcher rather than the response thread.
                val route = response.routes[0]
                val leg = route.legs[0]
                // Both text fields are kept along with the numeric duration, which the Directions
                // API gives in seconds.
                val data = EnRouteETAData(leg.duration.text, leg.distance.text, leg.duration.value)
                val jobInfo = job.helper.jobInformation
                jobInfo.update("to_job", data.toDataObject())
                // The updated information is saved locally first and then sent to the server.
                job.helper.setJobInformationAndSave(context, jobInfo, true)
                job.helper.updateJobToServer(context,"updating job_information with ETA data")
            }
        } else {
            App.Log.d(this,"Fail response")
        }
    }

    private fun handleError(error: VolleyError) {
        App.Log.e(this,"Error in Google Maps Directions call",error)
    }

    override fun getRequestMethod(): Int = Request.Method.GET
    /**
     * No auth is needed because the Google endpoint is authorised by the key query parameter.
     */
    override fun needsAuth() = false
    override fun getRequestUrl(): String = "https://maps.googleapis.com/maps/api/directions/json"
    override fun getResponseClass(): Class<GetGoogleMapsDirectionsResponse> = GetGoogleMapsDirectionsResponse::class.java
}
