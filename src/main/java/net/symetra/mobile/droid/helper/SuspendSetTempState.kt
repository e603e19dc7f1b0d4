/*
 * When the shared flag is set, writes the given temp state for the helper's job id and points the
 * user's current job at the helper's job if their ids match.
 */
package net.symetra.mobile.droid.helper

import android.content.Context

import kotlin.jvm.internal.Ref

import net.symetra.mobile.droid.datacontracts.receive.User

internal suspend fun suspendSetTempState(
    didSet: Ref.BooleanRef,
    context: Context,
    helper: JobHelper,
    tempState: Int
) {
    if (!didSet.element) {
        return
    }

    val jobDB = JobHelper.jobDb(context)
    jobDB.updateTempStateByJobId(helper.job.id, tempState)
    val user = User.getInstance()

    user.currentJob?.let { currentJob ->
        if (currentJob.id == helper.job.id) {
            user.currentJob = helper.job
        }
    }
}
