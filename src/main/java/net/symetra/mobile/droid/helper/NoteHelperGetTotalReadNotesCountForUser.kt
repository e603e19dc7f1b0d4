/*
 * Gets the worker's total of read notes for the user, then invokes the callback once with it.
 */
package net.symetra.mobile.droid.helper

import android.content.Context

suspend fun NoteHelper.totalReadNotesCountForUser(context: Context, userId: Int, callback: (Int) -> Unit) {
    val total = worker.getTotalReadNotesCountForUserNow(context, userId)
    callback.invoke(total)
}
