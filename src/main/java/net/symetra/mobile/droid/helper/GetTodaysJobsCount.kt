/*
 * Counts, without loading, today's jobs for the current User.getInstance() user through
 * JobHelper's job database.
 */
package net.symetra.mobile.droid.helper

import android.content.Context
import net.symetra.mobile.droid.datacontracts.receive.User

internal suspend fun getTodaysJobsCount(context: Context): Int {
    return JobHelper.jobDb(context).getTodaysJobsCount(User.getInstance().id)
}
