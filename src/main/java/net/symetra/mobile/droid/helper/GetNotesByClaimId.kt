package net.symetra.mobile.droid.helper

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.symetra.mobile.droid.database.tables.Note

/**
 *  Gets all Notes Objects associated with a Claim ID
 * @param [claimId] A `Long` value representing the claim ID for which notes need to be retrieved.
 */
fun NoteHelper.getNotesByClaimId(callback: (notes: List<Note>) -> Unit, claimId: Long) {
    CoroutineScope(Dispatchers.IO).launch {
        val list = worker.getClaimNotesByClaimIdNow(claimId)
        // The list arrives on an IO thread; switch to the main thread before touching views.
        callback.invoke(list)
    }
}
