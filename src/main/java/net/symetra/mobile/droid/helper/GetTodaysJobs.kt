/*
 * Loads the current User.getInstance() user's jobs for today from JobHelper's job database, with
 * the database query deciding what counts as today.
 */
package net.symetra.mobile.droid.helper

import android.content.Context
import net.symetra.mobile.droid.datacontracts.receive.Job
import net.symetra.mobile.droid.datacontracts.receive.User

internal suspend fun getTodaysJobs(context: Context): List<Job> {
    return JobHelper.jobDb(context).getTodaysJobs(User.getInstance().id)
}
