/*
 * Inserts jobs into the job database and returns the List<Long> that insert gives back.
 */
package net.symetra.mobile.droid.helper

import android.content.Context
import net.symetra.mobile.droid.datacontracts.receive.Job

suspend fun JobHelper.Companion.suspendSaveJobsNow(context: Context, jobs: List<Job>): List<Long>
	= jobDb(context).insert(jobs)
