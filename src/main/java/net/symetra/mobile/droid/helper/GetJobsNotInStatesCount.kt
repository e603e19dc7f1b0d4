package net.symetra.mobile.droid.helper

import android.content.Context
import net.symetra.mobile.droid.datacontracts.receive.User

internal suspend fun getJobsNotInStatesCount(context: Context, vararg stateIDs: Int): Int {
    // The count covers only the current User.getInstance() id.
    return JobHelper.jobDb(context).getJobsNotInStatesCount(User.getInstance().id, stateIDs)
}
