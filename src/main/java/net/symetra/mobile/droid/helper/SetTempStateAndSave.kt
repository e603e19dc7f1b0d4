/*
 * When the shared flag is set, saves the helper job's temp state and refreshes the user's current
 * job if it is this job; the flag is then reported on the main dispatcher.
 */
package net.symetra.mobile.droid.helper

import android.content.Context

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.withContext

import net.symetra.mobile.droid.DispatchersHelper
import net.symetra.mobile.droid.datacontracts.receive.User

internal suspend fun setTempStateAndSave(
    didSet: Ref.BooleanRef,
    context: Context,
    helper: JobHelper,
    callback: ((success: Boolean) -> Unit)?
) {
    if (didSet.element) {
        val jobDB = JobHelper.jobDb(context)
        jobDB.updateTempState(helper.job)
        val user = User.getInstance()
        user.currentJob?.let {
            if (it.id == helper.job.id) {
                user.currentJob = helper.job
            }
        }
    }

    // This runs even when nothing was saved, which gives callback(false).
    withContext(DispatchersHelper.main) {
        callback?.invoke(didSet.element)
    }
}
