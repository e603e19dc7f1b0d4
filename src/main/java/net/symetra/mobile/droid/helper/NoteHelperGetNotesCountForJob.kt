/*
 * Passes the worker's note count for the job straight to the callback.
 */
package net.symetra.mobile.droid.helper

fun NoteHelper.notesCountForJob(jobId: Long, callback: (Int) -> Unit) {
    callback.invoke(worker.getNotesCountForJobNow(jobId))
}
