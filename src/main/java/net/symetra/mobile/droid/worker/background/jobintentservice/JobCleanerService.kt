/*
 * Removes locally cached jobs that the current user should no longer hold. When the user has view
 * states, all jobs are loaded: jobs not owned by the user are deleted, and owned jobs in a
 * non-viewable state are deleted unless they carry pending offline edits. Jobs with pending edits
 * are uploaded if their state still permits changes and deleted otherwise. The upload finishes in
 * callbacks that run on a DB coroutine scope and may delete the job later. Every deletion path
 * ends in a local broadcast keyed by JOBSCLEANED.
 */
package net.symetra.mobile.droid.worker.background.jobintentservice

import android.content.Context
import android.content.Intent
import com.android.volley.VolleyError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import net.symetra.mobile.droid.DispatchersHelper
import net.symetra.mobile.droid.database.AppDatabase
import net.symetra.mobile.droid.datacontracts.receive.Job
import net.symetra.mobile.droid.datacontracts.receive.User
import net.symetra.mobile.droid.helper.UserHelper
import net.symetra.mobile.droid.network.volley.base.request.BaseRequest
import net.symetra.mobile.droid.util.Notify
import net.symetra.mobile.droid.helper.loadJobFromDBNow

class JobCleanerService : BaseJobIntentService() {

    override fun onHandleWork(intent: Intent) {

        // These two state sets drive every decision below; an empty view-state set skips cleaning
        // entirely, so nothing is deleted.
        val userViewStates = UserHelper.getUserViewStates()
        val userChangeStates = UserHelper.getUserChangeStates()

        var jobsCleaned = false

        if (userViewStates.isNotEmpty()) {
            val user = User.getInstance()
            val jobDao = AppDatabase.getDb(this).jobDao
            val jobs = jobDao.getAllJobs()

            val mineWithChanges = ArrayList<Job>()
            val others = ArrayList<Long>()

            for (job in jobs) {
                // A job is ours only when its userID equals the user id converted to Long and
                // isMine also agrees; any other job goes to others and is deleted. Example: an
                // owned job with state_ID 5 and view states [1, 2] lands in mineWithChanges.
                if (job.userID == user.id.toLong() && user.isMine(job)) {
                    // Owned jobs whose state is still viewable are kept untouched.
                    if (!userViewStates.contains(job.state_ID)) {
                        mineWithChanges.add(job)
                    }
                } else {
                    others.add(job.id)
                }
            }

            // Delete any jobs that don't belong to us.
            if (others.isNotEmpty()) {
                jobsCleaned = true
                jobDao.deleteByIds(others)
            }

            // Handle our jobs whose state the user is no longer allowed to see.
            if (mineWithChanges.isNotEmpty()) {

                val ourJobWithChangesUploadableToServer = ArrayList<Job>()
                val ourJobWithoutChangesUploadableToServer = ArrayList<Long>()

                for (job in mineWithChanges) {
                    // A true flag means the job holds offline edits that have not been sent yet.
                    if (job.updateOffLineCacheToService) {
                        ourJobWithChangesUploadableToServer.add(job)
                    } else {
                        ourJobWithoutChangesUploadableToServer.add(job.id)
                    }
                }

                // Delete any jobs that don't have changes to be uploaded.
                if (ourJobWithoutChangesUploadableToServer.isNotEmpty()) {
                    jobsCleaned = true
                    jobDao.deleteByIds(ourJobWithoutChangesUploadableToServer)
                }

                for (job in ourJobWithChangesUploadableToServer) {
                    // Pending edits are uploaded only when the job's state is in the change-state
                    // set; otherwise they cannot be sent, and the job is dropped.
                    if (userChangeStates.contains(job.state_ID)) {

                        // The flag is set before the upload completes, so the broadcast below
                        // fires even if the job is kept; the callbacks broadcast again if they
                        // delete it.
                        jobsCleaned = true
                        updateThenDeleteJob(job, userViewStates)
                    } else {

                        // Cached job changes can't be uploaded anymore, so remove them.
                        jobsCleaned = true
                        jobDao.delete(job)
                    }
                }
            }

            // A single broadcast covers all of the synchronous deletions above.
            if (jobsCleaned) {
                notifyUiUpdate()
            }
        }
    }

    /**
     * Notify the UI of any changes, if the UI is listening.
     */
    internal fun notifyUiUpdate() {
        with(Notify.with(this).localBroadcast()) {
            // Receivers can detect this refresh by the JOBSCLEANED key with a true value.
            sendRefreshUI(JOBSCLEANED, true)
        }
    }

    /**
     * Uploads the cached changes of the job, then removes it from the db if it is no longer
     * viewable or the server refuses the change.
     */
    private fun updateThenDeleteJob(job: Job, userViewStates: Array<Int>) {

        val jobHelper = job.helper
        jobHelper.updateJobToServer(
            this@JobCleanerService,
            "background updating of cached job data",
            onSuccess = {
                if (it) {
                    // Only a true success result leads here; false leaves the job cached.
                    CoroutineScope(DispatchersHelper.DB).launch {
                        // The stored row is reread so the check uses the state after the upload,
                        // not the old state_ID of the job passed in; a null result means the row
                        // is gone, and nothing is done.
                        val jobFromDB = job.helper.loadJobFromDBNow(this@JobCleanerService)
                        if (jobFromDB != null) {
                            if (!userViewStates.contains(jobFromDB.state_ID)) {
                                // Successfully uploaded the changes, and the update resulted in a
                                // state the user can no longer view, so remove the job from the db.
                                AppDatabase.getDb(this@JobCleanerService).jobDao.delete(jobFromDB)
                                notifyUiUpdate()
                            }
                        }
                    }
                }
            },
            onError = { error: VolleyError ->
                CoroutineScope(DispatchersHelper.DB).launch {

                    // The body is parsed only when a network response exists; errors without one
                    // leave errorBody null, and the job stays cached.
                    val errorBody = error.networkResponse?.data?.let { data ->
                        BaseRequest.parseNetworkResponseBody(data)
                    }

                    if (!errorBody.isNullOrEmpty()) {
                        // Only this permission message causes deletion; any other server error
                        // keeps the job for a later run.
                        if (errorBody.contains("You do not have permission to modify this job.")) {
                            AppDatabase.getDb(this@JobCleanerService).jobDao.delete(job)
                            notifyUiUpdate()
                        }
                    }

                }
            }
        )
    }

    companion object {

        const val JOBSCLEANED = "jobs_cleaned"

        /**
         * Job id passed with this service's work to the enqueue call.
         */
        private const val JOB_InterId = 1016

        @JvmStatic
        fun enqueueWork(context: Context) {
            enqueueWork(
                context,
                JobCleanerService::class.java, JOB_InterId, Intent(context, JobCleanerService::class.java)
            )
        }
    }
}
