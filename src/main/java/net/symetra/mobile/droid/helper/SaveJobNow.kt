/*
 * Inserts the helper's job into the job database, then also saves assessment notes when the
 * current user is an assessor.
 */
package net.symetra.mobile.droid.helper

import android.content.Context

import net.symetra.mobile.droid.datacontracts.receive.User

internal suspend fun saveJobNow(context: Context, helper: JobHelper) {
    val jobDB = JobHelper.jobDb(context)
    jobDB.insert(helper.job)
    if (User.getInstance().isAssessor) {
        helper.saveAssessmentNotesNow(context)
    }
}
