/*
 * Hands the worker's read-note count for the given job to the callback within the same call.
 */
package net.symetra.mobile.droid.helper

import net.symetra.mobile.droid.datacontracts.receive.Job
import net.symetra.mobile.droid.helper.interfaces.OnWorkCompleteCallback

fun NoteHelper.readNotesCountForJob(job: Job, callback: OnWorkCompleteCallback<Int>) {
    callback.onWorkComplete(worker.getReadNotesCountForJobNow(job))
}
