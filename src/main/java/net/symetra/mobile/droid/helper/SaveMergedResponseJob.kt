/*
 * Merges a server job into the helper's job, stores the result, and swaps it into the user's job
 * list at the same position.
 */
package net.symetra.mobile.droid.helper

import android.content.Context

import net.symetra.mobile.droid.datacontracts.receive.User
import net.symetra.mobile.droid.network.volley.v1.response.models.ResponseJob

internal suspend fun saveMergedResponseJob(
    context: Context,
    helper: JobHelper,
    serverJob: ResponseJob
) {
    val jobDB = JobHelper.jobDb(context)
    val mergedJob = helper.mergeInResponseJob(serverJob, context)
    jobDB.insert(mergedJob)
    // Replace the user's cached copy of this job with the merged one
    val jobList = User.getInstance().jobs
    // Only the first entry with a matching id is replaced; with no match, the list is saved back
    // unchanged.
    for (i in 0 until jobList.size) {
        if (jobList[i].id == helper.job.id) {
            jobList.removeAt(i)
            jobList.add(i, mergedJob)
            break
        }
    }
    User.getInstance().setJobsForUser(jobList)
}
