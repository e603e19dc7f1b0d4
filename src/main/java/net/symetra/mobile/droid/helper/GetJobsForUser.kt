/*
 * Looks up every stored job for an explicitly passed user id, not the current user, through
 * JobHelper's job database.
 */
package net.symetra.mobile.droid.helper

import android.content.Context
import net.symetra.mobile.droid.datacontracts.receive.Job

internal suspend fun getJobsForUser(context: Context, userId: Int): List<Job> {
    return JobHelper.jobDb(context).getJobsForUser(userId)
}
