package net.symetra.mobile.droid.helper

import android.content.Context
import net.symetra.mobile.droid.datacontracts.receive.Job
import net.symetra.mobile.droid.datacontracts.receive.User

internal suspend fun getJobsInStates(context: Context, vararg stateIDs: Int): List<Job> {
    // Returns only the current user's jobs in any of the given states.
    return JobHelper.jobDb(context).getJobsInStates(User.getInstance().id, stateIDs)
}
