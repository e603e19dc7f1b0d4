package net.symetra.mobile.droid.network.volley.v1.response

import android.content.Context

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import net.symetra.mobile.droid.DispatchersHelper
import net.symetra.mobile.droid.database.tables.Note
import net.symetra.mobile.droid.helper.JobHelper
import net.symetra.mobile.droid.helper.NoteHelper
import net.symetra.mobile.droid.network.volley.base.response.PayloadListResponse
import net.symetra.mobile.droid.network.volley.v1.response.models.ResponseNote
import net.symetra.mobile.droid.helper.setTotalReadNotesCounts
import net.symetra.mobile.droid.helper.setTotalReadNotesCountsNow

/*
{
  "success": 1,
  "reason": "",
  "payload": [
    {
      "job": 0,
      "id": 0,
      "note": "",
      "author": 0
    }
  ]
}
*/
class POSTNotesResponse @JvmOverloads constructor(
    success: Boolean = false,
    reason: String = ""
): PayloadListResponse<ResponseNote>(success, reason)
{
    /**
     * Binds a context to this response so its payload of notes can be saved.
     */
    fun with(context: Context): ResponseProcessor
        = ResponseProcessor(context, this)

    class ResponseProcessor(
        private val context: Context,
        private val response: POSTNotesResponse
    ) {
        // Returns at once while the merge runs on the default dispatcher; read-note counts are
        // recomputed only after the merge, so they include these notes.
        fun saveNotes() {
            CoroutineScope(DispatchersHelper.default).launch {
                NoteHelper.with(context).mergeAndSaveNotes(Note.convert(response.payload))
                JobHelper.setTotalReadNotesCounts(context)
            }
        }

        // Same order as saveNotes, but through the worker helper and the Now variants, and done
        // before it returns, so a broadcast sent after it finds the notes stored.
        suspend fun saveNotesNow() {
            NoteHelper.withWorker(context).mergeAndSaveNotesNow(Note.convert(response.payload))
            JobHelper.setTotalReadNotesCountsNow(context)
        }
    }
}
