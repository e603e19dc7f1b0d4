package net.symetra.mobile.droid.helper

import android.content.Context

/**
 * Goes through JobHelper.getJobsInStatesCount, so the count is limited to the current user.
 */
internal suspend fun getNewJobsCount(context: Context): Int {
    // New jobs are those in state 22
    return JobHelper.getJobsInStatesCount(context, 22)
}
