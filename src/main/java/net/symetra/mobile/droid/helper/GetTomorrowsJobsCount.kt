/*
 * Counts, without loading, tomorrow's jobs for the current User.getInstance() user through
 * JobHelper's job database.
 */
package net.symetra.mobile.droid.helper

import android.content.Context
import net.symetra.mobile.droid.datacontracts.receive.User

internal suspend fun getTomorrowsJobsCount(context: Context): Int {
    return JobHelper.jobDb(context).getTomorrowsJobsCount(User.getInstance().id)
}
