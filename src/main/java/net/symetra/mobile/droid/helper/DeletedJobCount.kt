/*
 * Deletes job through the job database and returns that delete call's Int result.
 */
package net.symetra.mobile.droid.helper

import android.content.Context
import net.symetra.mobile.droid.datacontracts.receive.Job

suspend fun JobHelper.deletedJobCount(context: Context, job: Job): Int
	= JobHelper.jobDb(context).delete(job)
