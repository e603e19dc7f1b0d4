/*
 * Loads the jobs stored for userId and copies them into a new MutableList callers can modify.
 */
package net.symetra.mobile.droid.helper

import android.content.Context
import net.symetra.mobile.droid.datacontracts.receive.Job

suspend fun JobHelper.Companion.suspendGetJobsForUserNow(context: Context, userId: Int): MutableList<Job>
	= jobDb(context).getJobsForUser(userId).toMutableList()
