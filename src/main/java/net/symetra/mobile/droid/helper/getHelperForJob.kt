/*
 * Returns the helper of the job with this id, or null when getJob finds none.
 */
package net.symetra.mobile.droid.helper

import android.content.Context

suspend fun JobHelper.Companion.getHelperForJob(context: Context, jobId: Long): JobHelper? {
   return getJob(context, jobId)?.helper
}
