package net.symetra.mobile.droid.helper

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.symetra.mobile.droid.database.tables.Note
import net.symetra.mobile.droid.helper.interfaces.OnWorkCompleteCallback

/**
 * The function `getAllNotes` retrieves all claim notes from a worker and returns them through a
 * callback.
 * @param [callback] Callback function to receive results once they are ready.
 */
fun NoteHelper.getAllNotes(callback: OnWorkCompleteCallback<List<Note>>) {
    // The scope is not held, so the read is not cancelled when the caller goes away.
    CoroutineScope(Dispatchers.IO).launch {
        // TODO : This is getting all claim notes, is it actually what we want...? Should it get only the notes for a specific job...?
        val list = worker.getAllClaimNotesNow()
        // Delivered on an IO thread, not the main thread; a failed read skips it.
        callback.onWorkComplete(list)
    }
}
