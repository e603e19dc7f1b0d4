package net.symetra.mobile.droid.helper

import android.content.Context

/**
 * Writes through updateJobInformation instead of the full insert used by saveJobNow.
 */
internal suspend fun saveJobInformation(context: Context, helper: JobHelper) {
    val jobDB = JobHelper.jobDb(context)

    jobDB.updateJobInformation(helper.job)
}
