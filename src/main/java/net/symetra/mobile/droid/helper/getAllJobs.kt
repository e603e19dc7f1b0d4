/*
 * Returns the jobs the job database holds for the id of User.getInstance().
 */
package net.symetra.mobile.droid.helper

import android.content.Context
import net.symetra.mobile.droid.datacontracts.receive.Job
import net.symetra.mobile.droid.datacontracts.receive.User

suspend fun JobHelper.Companion.getAllJobs(context: Context): List<Job> {
    return jobDb(context).getJobsForUser(User.getInstance().id)
}
