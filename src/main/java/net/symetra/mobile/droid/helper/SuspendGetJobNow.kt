/*
 * Fetches the job with jobId from the job database; the result is nullable.
 */
package net.symetra.mobile.droid.helper

import android.content.Context
import net.symetra.mobile.droid.datacontracts.receive.Job

suspend fun JobHelper.Companion.suspendGetJobNow(context: Context, jobId: Long): Job?
	= jobDb(context).findJobById(jobId)
