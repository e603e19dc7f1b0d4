package net.symetra.mobile.droid.worker.background.jobintentservice

import android.content.Context
import android.content.Intent

import androidx.core.app.JobIntentService

import kotlinx.coroutines.runBlocking

import net.symetra.mobile.droid.DispatchersHelper
import net.symetra.mobile.droid.datacontracts.receive.User
import net.symetra.mobile.droid.helper.AssessmentNoteHelper
import net.symetra.mobile.droid.helper.NoteHelper
import net.symetra.mobile.droid.network.volley.v1.request.POSTAddAssessmentNoteRequest
import net.symetra.mobile.droid.network.volley.v1.request.POSTAddNoteRequest
import net.symetra.mobile.droid.worker.background.receiver.SendNotesReceiver

class SendNotesService : BaseJobIntentService() {

    var context: Context = this

    override fun onHandleWork(intent: Intent) {

        if (User.getInstance().isLoggedIn()) {

            // The sends block this worker thread, so onHandleWork returns only after they finish.
            // Notes go before assessment notes, and the alarm is re-armed only after both loops
            // end.
            runBlocking(DispatchersHelper.DB) {

                checkUnsentNotes()
                checkUnsentAssessmentNotes()

                // Only reached when the user is logged in, so a logged-out run does not schedule
                // another pass.
                SendNotesReceiver(this@SendNotesService).createAlarm()

            }

        }

    }

    private suspend fun checkUnsentNotes() {

        val noteHelper: NoteHelper.NoteHelperWorker = NoteHelper.withWorker(context)
        val notesList = noteHelper.getNotesToSend()

        if(!notesList.isEmpty()) {
            // Send all unsent notes
            for (note in notesList) {
                // Skips notes already sent, so a note is not posted twice. Only local notes
                // marked sendable go out; the query returns the queued ones.
                if (note.isLocalNote && note.canSend && !note.isSent) {
                    val request = POSTAddNoteRequest(context, note)
                    request.send()
                }
            }
        }
    }

    private suspend fun checkUnsentAssessmentNotes() {

        val assesmntNoteHelper = AssessmentNoteHelper.withWorker(context)
        val assesmentNotesList = assesmntNoteHelper.getAssessmentNoteIDsToSend()

        if(!assesmentNotesList.isEmpty()) {
            // Send all unsent assessment notes
            for (id in assesmentNotesList) {
                val request = POSTAddAssessmentNoteRequest(context, id.toLong())
                request.send()
            }
        }
    }

    companion object {

        @JvmStatic
        fun enqueueWork(context: Context, intent: Intent) {
            // JobIntentService needs the same job id every time work is enqueued for this class.
            JobIntentService.enqueueWork(context, SendNotesService::class.java, SendNotesServiceID, intent)
        }

    }

}
