package net.symetra.mobile.droid.helper

import android.content.Context
import net.symetra.mobile.droid.datacontracts.receive.Job
import net.symetra.mobile.droid.datacontracts.receive.User

internal suspend fun getJobsNotInStates(context: Context, vararg stateIDs: Int): List<Job> {
    // Returns the current user's jobs outside the given states.
    return JobHelper.jobDb(context).getJobsNotInStates(User.getInstance().id, stateIDs)
}
