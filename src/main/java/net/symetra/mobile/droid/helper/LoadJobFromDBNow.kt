package net.symetra.mobile.droid.helper

import android.content.Context

import net.symetra.mobile.droid.datacontracts.receive.Job
import net.symetra.mobile.droid.datacontracts.receive.User

/**
 * Returns this.job unchanged when no stored row exists or the user cannot view it.
 */
internal suspend fun JobHelper.loadJobFromDBNow(context: Context): Job {
    val job = JobHelper.jobDb(context).findJobById(this.job.id)
    if (job != null) {
        // Visibility is checked against the loaded row's state, not the in-memory job's.
        if (User.getInstance().canView(job.stateId)) {
            this.job = job
        } else {
            deleteJobNow(context)
        }
    }
    return this.job
}
