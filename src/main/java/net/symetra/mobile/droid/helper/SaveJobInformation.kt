/*
 * Writes the helper job's information to the job database on the DB dispatcher.
 */
package net.symetra.mobile.droid.helper

import android.content.Context
import kotlinx.coroutines.withContext
import net.symetra.mobile.droid.DispatchersHelper

internal suspend fun saveJobInformation(context: Context, helper: JobHelper) = withContext(DispatchersHelper.DB) {
    val jobDB = JobHelper.jobDb(context)

    jobDB.updateJobInformation(helper.job)
}
