/*
 * Suspends while the job database counts summary notes for this job.
 */
package net.symetra.mobile.droid.helper

import android.content.Context

internal suspend fun JobHelper.summaryNoteCount(context: Context) = JobHelper.jobDb(context).getSummaryNoteCount(job.id)
