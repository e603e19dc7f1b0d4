/*
 * Counts the current user's jobs, picking the query by isInternalAssessor: assessors pass the
 * whole User, everyone else only its id.
 */
package net.symetra.mobile.droid.helper

import android.content.Context
import net.symetra.mobile.droid.datacontracts.receive.User

suspend fun JobHelper.Companion.getAllJobsCount(context: Context): Int{
    return if (User.getInstance().isInternalAssessor)
        jobDb(context).getActionableJobsForUserCount(User.getInstance())
    else
        jobDb(context).getJobsForUserCount(User.getInstance().id)
}
