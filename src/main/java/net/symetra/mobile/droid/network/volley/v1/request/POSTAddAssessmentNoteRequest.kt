/*
 * Posts a stored assessment note, looked up by ID, to the add_assessment_note route. send is
 * overridden so that the note is read and updated on the DB dispatcher before the request goes
 * out. The body is built from the stored note rather than passed in by the caller.
 */
package net.symetra.mobile.droid.network.volley.v1.request

import android.content.Context

import com.android.volley.Request

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import net.symetra.mobile.droid.DispatchersHelper
import net.symetra.mobile.droid.helper.AssessmentNoteHelper
import net.symetra.mobile.droid.network.volley.base.request.BaseRequest
import net.symetra.mobile.droid.network.volley.v1.body.POSTAddAssessmentNoteBody
import net.symetra.mobile.droid.network.volley.v1.response.POSTAddAssessmentNoteResponse

class POSTAddAssessmentNoteRequest(context: Context, private val noteId: Long) :
    BaseRequest<POSTAddAssessmentNoteResponse, POSTAddAssessmentNoteBody>(context) {

    override fun getRequestUrl(): String {
        return getRoute(context, "api/v1/job_action/add_assessment_note/")
    }

    override fun getRequestMethod(): Int {
        return Request.Method.POST
    }

    override fun getResponseClass(): Class<POSTAddAssessmentNoteResponse> {
        return POSTAddAssessmentNoteResponse::class.java
    }

    override fun send() {
        // Marks the stored note as queued, then sends it; nothing is sent if the note is gone
        CoroutineScope(DispatchersHelper.DB).launch {
            val helper = AssessmentNoteHelper.withWorker(context)
            helper.getAssessmentNoteById(noteId)?.let { note ->
                note.queued.set(true)
                helper.updateNote(note)
                // The body is set from the note just read, using its jobID and text, right before
                // super.send.
                setBody(POSTAddAssessmentNoteBody(note.jobID, note.note))
                super.send()
            }
        }
    }
}
