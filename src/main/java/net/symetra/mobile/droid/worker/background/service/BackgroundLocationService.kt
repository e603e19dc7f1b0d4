/*
 * A sticky, unbound Android service that, while the user is logged in, listens for location fixes,
 * posts each one to the server and checks it against the jobs loaded in state 32. A start request
 * runs handleServiceLogic on a background coroutine, which reloads the job list on the main
 * dispatcher and then picks live or passive listening. Both listener registrations run on the main
 * dispatcher. A fix within NEAR_ON_SITE_RADIUS of a job switches to live tracking, and a fix
 * within ON_SITE_RADIUS also raises a throttled notification. The destroyed flag stops pending
 * registrations once onDestroy has run.
 */
package net.symetra.mobile.droid.worker.background.service

import android.app.Service
import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.IBinder

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import net.symetra.mobile.droid.App
import net.symetra.mobile.droid.DispatchersHelper
import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.datacontracts.receive.Job
import net.symetra.mobile.droid.datacontracts.receive.User
import net.symetra.mobile.droid.helper.JobHelper
import net.symetra.mobile.droid.lib.util.GpsUtil
import net.symetra.mobile.droid.network.volley.v1.request.POSTUpdateLocationRequest
import net.symetra.mobile.droid.ui.activity.FragmentFrameActivity
import net.symetra.mobile.droid.util.LocationUtil
import net.symetra.mobile.droid.util.Notify
import net.symetra.mobile.droid.worker.location.LocationRetriever

class BackgroundLocationService : Service(), LocationRetriever.OnLocationUpdateListener {


	companion object {

		const val ON_SITE_RADIUS: Int = 1500
		const val NEAR_ON_SITE_RADIUS: Int = 5000


		val EXTRA_REFRESH_SERVICE = "${BackgroundLocationService::class.java.name}.EXTRA_REFRESH_SERVICE"


		@JvmStatic
		fun startServiceRefresh(context: Context) {
			val intent = Intent(context, BackgroundLocationService::class.java)
			intent.putExtra(EXTRA_REFRESH_SERVICE, true)
			startService(context, intent)
		}

		@JvmStatic
		fun startService(context: Context, intent: Intent?) {
			// A null intent falls back to a bare intent, so onStartCommand then uses its default
			// for the refresh extra.
			if (intent != null) {
				context.startService(intent)
			}
			else {
				context.startService(Intent(context, BackgroundLocationService::class.java))
			}
		}

	}


	private lateinit var user: User
	private lateinit var retriever: LocationRetriever
	private var started: Boolean = false
	private var liveTracking: Boolean = false
	private var destroyed: Boolean = false

	private val enRouteJobs = ArrayList<Job>()


	override fun onBind(intent: Intent): IBinder? {
		return null
	}

	override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
		if (!::user.isInitialized) {
			user = User.getInstance()
		}

		// Refresh defaults to true only before the first run, so a plain start or a sticky restart
		// with a null intent runs the logic once. Later starts need the extra set to true, and an
		// explicit false skips the logic even on the first start.
		val refresh = intent?.getBooleanExtra(EXTRA_REFRESH_SERVICE, !started) ?: !started
		if (refresh) {
			started = true
			// started is already true here, so a logged-out first start is not retried by later
			// plain starts.
			if (user.isLoggedIn) {
				CoroutineScope(DispatchersHelper.default).launch {
					handleServiceLogic()
				}
			}
		}

		return START_STICKY
	}

	private suspend fun handleServiceLogic() {
		// On later runs the existing listener is stopped so that the new registration replaces it.
		if (!::retriever.isInitialized) {
			retriever = LocationRetriever(this)
			retriever.setOnLocationUpdateListener(this)
		}
		else {
			retriever.stopListening()
		}

		updateEnRouteJobs()

		// liveTracking is only turned on by compareLocationToEnRouteJobs, so a run starts passive
		// until a fix comes near a job.
		if (enRouteJobs.size > 0 && liveTracking) {
			trackLive()
		}
		else {
			trackPassive()
		}
	}

	private fun trackLive() {
		CoroutineScope(DispatchersHelper.main).launch {
			run {
				// A coroutine queued before onDestroy would otherwise register the listener again
				// after it was stopped.
				if (destroyed) return@launch
				val gpsEnabled = GpsUtil.isGPSLocationEnabled(this@BackgroundLocationService)
				// Falls back to the network provider when GPS is off.
				val provider = if (gpsEnabled) "gps" else "network"
				retriever.listenForUpdates(provider, LocationRetriever.MIN_TIME_LIVE, LocationRetriever.MIN_DISTANCE_LIVE)
			}
		}
	}

	private fun trackPassive() {
		CoroutineScope(DispatchersHelper.main).launch {
			run {
				if (destroyed) return@launch
				retriever.listenForUpdates("network", LocationRetriever.MIN_TIME_PASSIVE, LocationRetriever.MIN_DISTANCE_PASSIVE)
			}
		}
	}

	private suspend fun updateEnRouteJobs() {
		// Jobs in the en route state
		val jobs = JobHelper.getJobsInStates(this, 32)
		// Clearing liveTracking when no jobs remain makes the next run choose passive tracking.
		withContext(DispatchersHelper.main) {
			enRouteJobs.clear()
			enRouteJobs.addAll(jobs)
			if (enRouteJobs.size <= 0) {
				liveTracking = false
			}
		}
	}

	private fun isOnSite(userLocation: Location, latitude: Double, longitude: Double): Boolean {
		return LocationUtil.withinRadius(latitude, longitude, userLocation.latitude, userLocation.longitude, ON_SITE_RADIUS)
	}

	private fun shouldLiveTrack(userLocation: Location, latitude: Double, longitude: Double): Boolean {
		return LocationUtil.withinRadius(latitude, longitude, userLocation.latitude, userLocation.longitude, NEAR_ON_SITE_RADIUS)
	}

	private fun compareLocationToEnRouteJobs(userLocation: Location) {
		if (enRouteJobs.size > 0) {
			for (job in enRouteJobs) {
				var latitude = 0F
				var longitude = 0F
				var convert: Exception? = null

				try {
					latitude = job.getLatitude().toFloat()
					longitude = job.getLongitude().toFloat()
				}
				catch (e: Exception) {
					convert = e
				}

				convert?.let {
					it.printStackTrace()
				}

				// The liveTracking check stops the listener from restarting on every fix near a
				// job. The on-site check is nested inside it because ON_SITE_RADIUS (1500) is
				// smaller than NEAR_ON_SITE_RADIUS (5000).
				if (shouldLiveTrack(userLocation, latitude.toDouble(), longitude.toDouble())) {
					if (!liveTracking) {
						liveTracking = true
						retriever.stopListening()
						trackLive()
					}

					if (isOnSite(userLocation, latitude.toDouble(), longitude.toDouble())) {
						notifyOnSite(job)
					}
				}

			}
		}
	}

	private fun notifyOnSite(job: Job) {
		// Throttle number of notifications
		if (job.onSiteNotified + (60L * 1000L * 5L) > System.currentTimeMillis()) {
			return
		}

		// Adding the job id to ID_ON_SITE gives each job its own notification slot.
		var id = 0L
		try {
			id = job.id
		}
		catch (e: Exception) {
			e.printStackTrace()
		}

		val context = this
		val intent = Intent(context, FragmentFrameActivity::class.java)
		intent.putExtra(FragmentFrameActivity.EXTRA_JOB_ID, job.id)
		Notify.with(context)
			.notification()
				.id((Notify.ID_ON_SITE + id).toInt())
				.intent(intent)
				.channel("Urgent")
				.title(R.string.notif_on_site, job.suburb)
				.tag(R.string.notif_on_site_tag)
				.ticker(getString(R.string.notif_on_site_tag))
				.show()

		// The timestamp that the throttle above reads is saved off the main dispatcher.
		CoroutineScope(DispatchersHelper.default).launch {
			// Update our on site notified fields
			job.onSiteNotified = System.currentTimeMillis()
			job.helper.suspendSaveJob(context)
		}
	}

	override fun onLocationUpdated(location: Location?) {
		if (location != null) {
			user.currentLocation = location

			val updateLocationRequest = POSTUpdateLocationRequest(this)
			updateLocationRequest.setResponseListener { response ->
				App.Log.v(this, "Updated Location successfully.")
			}

			updateLocationRequest.setErrorResponseListener { error ->
				if ("Auth Token is expired" != error.message) {
					App.Log.e(this, "Error updating location: ", error)
				}
			}

			updateLocationRequest.send()
			compareLocationToEnRouteJobs(location)
		}

	}

	override fun onDestroy() {
		// The flag is set first so that queued tracking coroutines bail out instead of registering
		// again.
		destroyed = true
		if (::retriever.isInitialized) {
			retriever.stopListening()
		}
		super.onDestroy()
	}

}
