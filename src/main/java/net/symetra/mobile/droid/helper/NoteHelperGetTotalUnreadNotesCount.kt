/*
 * Hands the worker's total unread-note count to the callback once.
 */
package net.symetra.mobile.droid.helper

suspend fun NoteHelper.totalUnreadNotesCount(callback: (Int) -> Unit) {
    callback.invoke(worker.getTotalUnreadNotesCountNow())
}
