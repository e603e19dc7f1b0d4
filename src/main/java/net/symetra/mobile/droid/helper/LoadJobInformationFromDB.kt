/*
 * Overwrites jobInformation with the database copy keyed by the current job id.
 */
package net.symetra.mobile.droid.helper

import android.content.Context

internal suspend fun JobHelper.loadJobInformationFromDB(context: Context) {
    jobInformation = JobHelper.jobDb(context).getJobInformation(job.id)
}
