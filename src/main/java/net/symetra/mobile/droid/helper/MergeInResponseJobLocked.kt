/*
 * Merges a server job response into the helper's job while holding the helper's merge lock, then
 * returns the helper's current job.
 */
package net.symetra.mobile.droid.helper

import android.content.Context

import kotlin.concurrent.withLock

import net.symetra.mobile.droid.datacontracts.receive.Job
import net.symetra.mobile.droid.network.volley.v1.response.models.ResponseJob

internal suspend fun mergeInResponseJobLocked(
    jobResponse: ResponseJob,
    helper: JobHelper,
    context: Context
): Job {
    // A response for a different job id skips the merge entirely.
    if (jobResponse.id == helper.job.id) {
        helper.mergeResponseJobLock.withLock {
            helper.updateJob(jobResponse, context)
        }
    }

    return helper.job
}
