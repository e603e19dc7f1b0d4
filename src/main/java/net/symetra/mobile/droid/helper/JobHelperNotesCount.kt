/*
 * Suspends while NoteHelper's worker counts notes stored for this job's id.
 */
package net.symetra.mobile.droid.helper

import android.content.Context

internal suspend fun JobHelper.notesCountForJob(context: Context) = NoteHelper.withWorker(context).getNotesCountForJob(job.id)
