/*
 * Counts the current User.getInstance() user's jobs in any of the given states; the spread
 * operator forwards stateIDs as separate varargs.
 */
package net.symetra.mobile.droid.helper

import android.content.Context
import net.symetra.mobile.droid.datacontracts.receive.User

internal suspend fun getJobsInStatesCount(context: Context, vararg stateIDs: Int): Int {
    return JobHelper.jobDb(context).getJobsInStatesCount(User.getInstance().id, *stateIDs)
}
