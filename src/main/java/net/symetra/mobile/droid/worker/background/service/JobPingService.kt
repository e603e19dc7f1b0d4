/*
 * Records the user's answer to a job ping (ignore, decline or accept) with the server, then clears
 * the job's local traces. onHandleIntent takes the action's prefix before the first underscore to
 * pick an interest level of -1, 0 or 1. jobInterestRequest sends it as query parameters on a POST.
 * On success, one listener shows the server's reason, drops the job from the ping queue, cancels
 * its notification, asks any open ping sheet to close, and deletes the stored push job. Errors are
 * only logged, so nothing is cleared.
 */
package net.symetra.mobile.droid.worker.background.service

import android.app.IntentService
import android.content.Intent

import net.symetra.mobile.droid.App
import net.symetra.mobile.droid.database.AppDatabase
import net.symetra.mobile.droid.network.volley.base.body.EmptyBody
import net.symetra.mobile.droid.network.volley.v1.request.POSTJobInterestRequest
import net.symetra.mobile.droid.util.Notify

class JobPingService : IntentService(JobPingService.TAG) {

    override fun onHandleIntent(intent: Intent?) {
        // A missing extra yields job id 0, which is still sent to the server.
        val jobId = intent!!.getLongExtra(JOB_ID_EXTRA, 0)
        // For an action such as "ACCEPT_42" the prefix is "ACCEPT". A null action or an unknown
        // prefix matches no branch, so no request is made.
        when (intent.action?.substring(0, intent.action!!.indexOf("_"))) {
            IGNORE -> jobInterestRequest(jobId, "-1")
            DECLINE -> jobInterestRequest(jobId, "0")
            ACCEPT -> jobInterestRequest(jobId, "1")
        }
    }

    private fun jobInterestRequest(jobId: Long, interestLevel: String) {
        val request = POSTJobInterestRequest(this)
        request.addQuery("job_id", "" + jobId)
            .addQuery("interested", interestLevel)
        // Every cleanup step lives in this success listener, so a failed request leaves the queue,
        // notification, sheet and database row untouched.
        request.setResponseListener { result ->
            Notify.with(this)
                .toast()
                .text(result.reason!!)
                .prolong(true)
                .show()

            App.jobPingQueue.remove(jobId)

            // The notification id is the job id shifted by ID_JOB_NOTIFICATION, so job 5 cancels
            // notification 1088.
            Notify.with(this).notification().cancel(Notify.ID_JOB_NOTIFICATION + jobId.toInt())

            Notify.with(this).localBroadcast()
                .send(Intent("ACTION.CLOSE.SHEET")
                    .putExtra("job_id", jobId)
                    .putExtra("SHEET.TYPE", App.PING_SHEET))

            // The database delete runs on a new thread rather than inside the listener itself.
            Thread {
                AppDatabase.getDb(applicationContext).pushJobDao.delete(jobId)
            }.start()
        }
        request.setErrorResponseListener { error ->
            App.Log.e(
                this@JobPingService,
                error.localizedMessage,
                error
            )
        }
        // The body is empty because the job id and interest level travel as query parameters.
        request.setBody(EmptyBody())
        request.send()
    }

    @Retention(AnnotationRetention.RUNTIME)
    annotation class PingActionType
    companion object {
        const val TAG = "JobPingService"
        const val JOB_ID_EXTRA = "job_id"
        const val IGNORE = "IGNORE"
        const val DECLINE = "DECLINE"
        const val ACCEPT = "ACCEPT"
    }
}
