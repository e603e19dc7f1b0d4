/*
 * Stores the note returned after adding an assessment note. It replaces the local note with the
 * given id by one built from the payload and marked sent and not queued. save launches a coroutine
 * on the DB dispatcher that runs saveNow, which moves to IO, and then calls the optional callback
 * on that background coroutine rather than on the main thread. A null payload writes nothing, yet
 * save still runs the callback.
 */
package net.symetra.mobile.droid.network.volley.v1.response

import android.content.Context

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import net.symetra.mobile.droid.DispatchersHelper
import net.symetra.mobile.droid.classes.AssessmentNote
import net.symetra.mobile.droid.helper.AssessmentNoteHelper
import net.symetra.mobile.droid.network.volley.base.response.PayloadResponse
import net.symetra.mobile.droid.network.volley.v1.response.models.AssessmentNoteResponse

class POSTAddAssessmentNoteResponse : PayloadResponse<AssessmentNoteResponse>() {
    fun with(context: Context): ResponseProcessor {
        return ResponseProcessor(context, this)
    }

    class ResponseProcessor(private val context: Context, private val response: POSTAddAssessmentNoteResponse) {

        /**
         * Gives Java callers a save(noteId) overload without the callback.
         */
        @JvmOverloads
        fun save(noteId: Long, callback: (() -> Unit)? = null) {
            CoroutineScope(DispatchersHelper.DB).launch {
                saveNow(noteId)
                callback?.invoke()
            }
        }

        suspend fun saveNow(noteId: Long) {
            withContext(DispatchersHelper.IO) {
                val payload = response.payload
                payload?.let {
                    AssessmentNoteHelper.withWorker(context).replace(
                        noteId,
                        AssessmentNote(
                            it,
                            sent = true,
                            queued = false
                        )
                    )
                }
            }
        }
    }
}
