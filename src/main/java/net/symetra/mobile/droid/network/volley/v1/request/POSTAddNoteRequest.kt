package net.symetra.mobile.droid.network.volley.v1.request

import android.content.Context
import android.content.Intent

import com.android.volley.Request
import com.android.volley.Response

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import net.symetra.mobile.droid.App
import net.symetra.mobile.droid.DispatchersHelper
import net.symetra.mobile.droid.database.tables.Note
import net.symetra.mobile.droid.helper.NoteHelper
import net.symetra.mobile.droid.network.volley.base.request.BaseRequest
import net.symetra.mobile.droid.network.volley.v1.body.POSTAddNoteBody
import net.symetra.mobile.droid.network.volley.v1.response.POSTNotesResponse
import net.symetra.mobile.droid.util.Notify

/**
 * Class: POSTAddNoteRequest
 */
class POSTAddNoteRequest(context: Context, val note: Note) : BaseRequest<POSTNotesResponse, POSTAddNoteBody>(context) {

    override fun getRequestUrl(): String = getRoute(context, "api/v1/job_action/add_note/")

    override fun getResponseClass(): Class<POSTNotesResponse> = POSTNotesResponse::class.java
    private var responseListener: Response.Listener<POSTNotesResponse>? = null
    private val myResponseListener = Response.Listener<POSTNotesResponse> {
        // The caller's listener fires only after processResponse has finished its database work.
        CoroutineScope(DispatchersHelper.main).launch {
            processResponse(it)
            responseListener?.onResponse(it)
        }
    }
    /**
     * The caller's listener is kept aside and our own is always registered. This makes
     * processResponse run before the caller hears of the result. The equality check keeps the init
     * call from saving our own listener as the caller's.
     */
    override fun setResponseListener(listener: Response.Listener<POSTNotesResponse>?): BaseRequest<POSTNotesResponse, POSTAddNoteBody> {
        if (listener != myResponseListener) // if the listener is not mine, save it
            responseListener = listener
        // Now, set mine as the return listener so that i get it in my processResponse
        return super.setResponseListener(myResponseListener)
    }
    private var errorListener: Response.ErrorListener? = null
    private val myErrorListener = Response.ErrorListener { e ->
        // Auth token problems are not logged as errors
        if (e.message != "Auth Token is expired" && e.message != "No Auth token!") {
            App.Log.e(this, "Error in add_note request", e)
        }
        CoroutineScope(DispatchersHelper.main).launch {
            withContext(DispatchersHelper.DB) {
                // Something wrong, don't send this note
                note.queued = false
                NoteHelper.withWorker(context).saveNoteNow(note)
            }
            errorListener?.onErrorResponse(e)
        }
    }

    /**
     * Kotlin runs initializers and init blocks in text order. This block must stay below
     * myResponseListener and myErrorListener, or it would register null listeners.
     */
    init {
        // A replyId of 0 means the note is not a reply, so it is sent as null.
        body = POSTAddNoteBody(note.jobId, note.message, note.timestamp, if (note.replyId == 0L) null else note.replyId)
        setResponseListener(myResponseListener)
        setErrorResponseListener(myErrorListener)
    }

    /**
     * Same wrapping as setResponseListener, so the note is unqueued before the caller's error
     * listener runs.
     */
    override fun setErrorResponseListener(errorListener: Response.ErrorListener?): BaseRequest<POSTNotesResponse, POSTAddNoteBody> {
        if (errorListener != myErrorListener) {
            this.errorListener = errorListener
        }
        return super.setErrorResponseListener(myErrorListener)
    }

    override fun getRequestMethod(): Int = Request.Method.POST

    override fun send() {
        // An unsendable note never reaches the network. It gets a failed response through our
        // listener, which unqueues it and informs the caller.
        if (!note.isLocalNote || !note.canSend || note.isSent) {
            myResponseListener.onResponse(POSTNotesResponse(false, "Invalid add Note Call, Note is not sendable"))
            return
        }
        // The queued flag is saved first; the request goes out only once that save completes.
        note.queued = true
        NoteHelper.with(context).saveNote(note) { noteSaved ->
            super.send()
        }

    }

    suspend fun processResponse(response: POSTNotesResponse) = withContext(DispatchersHelper.DB)
    {
        // On success the local copy is replaced by the notes the server returns.
        if (response.success) { // If the response was a successfull operation
            // Delete the note from our local sqlite database
            NoteHelper.withWorker(context).deleteNoteById(note.id)

            // Save the notes returned by the server
            response.with(context).saveNotesNow()

            // Send out a local broadcast about the note.
            Notify.with(context).localBroadcast().send(
                Intent("ACTION.SEND.DONE").putExtra("job_id", note.jobId)
            )
        } else {
            // Request failed... Log the reason
            // Mark the note as unqueued
            App.Log.e(this, "Request failed, reason: " + response.reason)
            note.queued = false
            NoteHelper.withWorker(context).saveNoteNow(note);
        }

    }

}
