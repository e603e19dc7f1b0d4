/*
 * Decides whether the team leader should be marked on site for a job, and if so marks it locally
 * and on the server. doOnSiteAutomation is the entry point: a null job gives false and a job
 * already on site gives true. Otherwise isTeamLeaderOnSite checks the job's state and, for one
 * state, the user's distance to the job. A positive result starts setTeamLeaderOnSite in a
 * coroutine and refreshes the background location service. The callback reports true right away,
 * before that coroutine has finished.
 */
package net.symetra.mobile.droid.worker.method

import android.content.Context
import android.location.Location

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import net.symetra.mobile.droid.DispatchersHelper
import net.symetra.mobile.droid.datacontracts.receive.Job
import net.symetra.mobile.droid.datacontracts.receive.User
import net.symetra.mobile.droid.network.volley.v1.request.POSTUpdateJobRequest
import net.symetra.mobile.droid.util.LocationUtil
import net.symetra.mobile.droid.worker.background.service.BackgroundLocationService

class AutoOnSiteHelper {
    companion object {
        @JvmStatic
        fun doOnSiteAutomation(
            context: Context,
            user: User,
            job: Job?,
            callback: (didAutomate: Boolean) -> Unit
        ) {
            if (job == null) {
                callback(false)
                return
            }
            // A null or false onSite falls through to the location and state checks below.
            if (job.onSite is Boolean && job.onSite == true) {
                callback(true)
                return
            }
            var automationResult = false
            if (isTeamLeaderOnSite(context, user, job)) {
                setTeamLeaderOnSite(context, user, job)
                BackgroundLocationService.startServiceRefresh(context)
                automationResult = true
            }
            callback(automationResult)
        }

        @JvmStatic
        fun isTeamLeaderOnSite(context: Context, user: User, job: Job): Boolean {
            // Without the user's current location or both job coordinates, the answer is false
            // whatever the job's state.
            if (user.currentLocation == null || job.latitude == null || job.longitude == null) {
                return false
            }
            // Only state 32 needs the distance check. States 37 and 106 count as on site with no
            // distance check, and every other state gives false.
            if (job.helper.stateId == 32) {
                return isTLLocationOnSite(user, job)
            } else if (job.helper.stateId == 37
                || job.helper.stateId == 106) {
                return true
            }
            return false
        }

        @JvmStatic
        fun isTLLocationOnSite(user: User, job: Job): Boolean {
            val jobLocation = Location("Job")
            jobLocation.latitude = job.getLatitude()!!.toDouble()
            jobLocation.longitude = job.getLongitude()!!.toDouble()
            return if (user.currentLocation != null) {
                // The job and user positions must be within 1500 metres. A team leader 1 km away
                // passes; one 2 km away does not.
                LocationUtil.withinRadius(
                    jobLocation.latitude,
                    jobLocation.longitude,
                    user.currentLocation!!.latitude,
                    user.currentLocation!!.longitude,
                    maxDistanceInMetres = 1500
                )
            } else false
        }

        @JvmStatic
        fun setTeamLeaderOnSite(context: Context, user: User, job: Job) {
            // The caller does not wait for this coroutine, so the state and server updates finish
            // after doOnSiteAutomation has returned.
            CoroutineScope(DispatchersHelper.IO).launch {
                job.helper.apply {
                    setOnSiteFlag(context, true)
                    // An assessor gets state 106. Anyone else gets 24 if the tag is present,
                    // otherwise 37. After 106 or 37, a later isTeamLeaderOnSite call returns true
                    // straight from the state.
                    if (user.isAssessor()) {
                        suspendSetStateId(context, 106)
                    } else if (hasFROM_87_TAG())
                        suspendSetStateId(context, 24)
                    else suspendSetStateId(context, 37)
                    // These values are read only after the suspending state update, so the request
                    // sends them as they stand once it has completed.
                    val serverState = job.serverState
                    val stateId = job.state_ID
                    POSTUpdateJobRequest.updateJobStateRequest(
                        context,
                        job.id,
                        "Updated state Auto set on-site",
                        serverState,
                        stateId
                    )
                        .send()
                }
            }
        }
    }
}
