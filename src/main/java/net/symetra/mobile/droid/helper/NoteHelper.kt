/*
 * Stores and reads job notes through Room's NoteDao, and pulls a job's notes from the server.
 * NoteHelper's calls start or switch to a DispatchersHelper.IO coroutine and then call
 * NoteHelperWorker, whose methods block the calling thread. fetchNotesForJob sends
 * POSTGetNotesRequest and, on a successful response, merges the notes into the database and
 * recounts read notes through JobHelper. After a response or an error it broadcasts
 * ACTION_FETCH_DONE for the job. The database is the only state shared between these paths.
 */
package net.symetra.mobile.droid.helper

import android.content.Context
import android.content.Intent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.symetra.mobile.droid.App
import net.symetra.mobile.droid.DispatchersHelper
import net.symetra.mobile.droid.database.AppDatabase
import net.symetra.mobile.droid.database.NoteDao
import net.symetra.mobile.droid.database.tables.Note
import net.symetra.mobile.droid.datacontracts.receive.Job
import net.symetra.mobile.droid.datacontracts.receive.User
import net.symetra.mobile.droid.network.volley.v1.request.POSTGetNotesRequest
import net.symetra.mobile.droid.util.Notify

/**
 * Notes of the user's jobs. The helper's calls run in the background; the worker's calls run on
 * the calling thread.
 */
class NoteHelper(context: Context) {
    /**
     * Created once per NoteHelper, so every call on this helper goes through the same NoteDao.
     */
    val worker = NoteHelperWorker(context)

    /**
     * Java callers also get saveNote(note) with no callback.
     */
    @JvmOverloads
    fun saveNote(note: Note, callback: ((Boolean) -> Unit)? = null) {
        // Each call launches on a new scope that nothing cancels. The callback runs inside that
        // coroutine, only after the save returns, and is always given true.
        CoroutineScope(DispatchersHelper.IO).launch {
            worker.saveNoteNow(note)
            callback?.invoke(true)
        }
    }

    /**
     * Suspends until the merge-and-save returns, then hands back the DAO's result.
     */
    suspend fun suspendSaveNote(note: Note) = withContext(DispatchersHelper.IO) { worker.saveNoteNow(note) }

    fun updateNoteRead(noteId: Long, read: Boolean) {
        // Runs without waiting and gives no completion signal. setRead takes the flag first and
        // the note id second.
        CoroutineScope(DispatchersHelper.IO).launch { worker.noteDao.setRead(read, noteId) }
    }

    suspend fun mergeAndSaveNotes(notes: List<Note>) = withContext(DispatchersHelper.IO) { worker.mergeAndSaveNotesNow(notes) }

    /**
     * The worker's list is copied into a new mutable list for the caller.
     */
    suspend fun getNotesByClaimId(claimId: Long): MutableList<Note> =
        withContext(DispatchersHelper.IO) { worker.getClaimNotesByClaimIdNow(claimId).toMutableList() }

    /**
     * Every method here runs on the caller's thread except the two suspend ones, so call them off
     * the main thread.
     */
    class NoteHelperWorker(private val context: Context) {
        val noteDao: NoteDao = AppDatabase.getDb(context).noteDao

        fun saveNoteNow(note: Note) = noteDao.mergeAndSaveNote(note)
        fun mergeAndSaveNotesNow(notes: List<Note>) = noteDao.mergeAndSaveNotes(notes)
        fun deleteNoteById(id: Long) = noteDao.deleteNoteById(id)
        /**
         * Only notes of jobs that belong to the User singleton's id are returned.
         */
        fun getNotesToSend(): List<Note> = noteDao.getNotesToSendForUser(JobHelper.getJobIdsForUserNow(context, User.getInstance().id))
        fun getAllClaimNotesNow(): List<Note> = noteDao.getAllNotes()
        /**
         * Only the first id JobHelper gives for the claim is passed to getNotesForClaim. If the
         * claim yields no ids, the result is an empty list, never null.
         */
        fun getClaimNotesByClaimIdNow(claimId: Long): List<Note> =
            JobHelper.getJobIdsForClaimNow(context, claimId).firstOrNull()?.let { noteDao.getNotesForClaim(it) }.orEmpty()
        /**
         * Gives "" when the job has no timestamp.
         */
        fun getLatestTimeStampForJobNow(jobId: Long) = noteDao.getLatestTimeStampFroJobId(jobId) ?: ""
        suspend fun getNotesCountForJob(jobId: Long) = noteDao.getNotesCountForJobSuspend(jobId)
        /**
         * Blocking counterpart of the suspend call above.
         */
        @Suppress("DEPRECATION")
        fun getNotesCountForJobNow(jobId: Long) = noteDao.getNotesCountForJob(jobId)
        fun getReadNotesCountForJobNow(job: Job) = noteDao.getReadNotesCountForJob(job)
        fun getTotalUnreadNotesCountNow() = noteDao.getTotalUnreadNotesCount()
        /**
         * Uses the context passed in, not the worker's own, to collect the user's claim ids.
         */
        suspend fun getTotalReadNotesCountForUserNow(context: Context, userId: Int) =
            noteDao.getTotalReadNotesCountForClaimIds(JobHelper.getClaimIdsForUserNow(context, userId))
    }

    companion object {
        @JvmStatic
        fun with(context: Context) = NoteHelper(context)

        @JvmStatic
        fun withWorker(context: Context) = NoteHelperWorker(context)

        suspend fun getTotalUnreadCountForUserNow(context: Context, userId: Int) = suspendGetTotalUnreadCountForUserNow(context, userId)

        /** Fetches the job's notes from the server, saves them and broadcasts ACTION_FETCH_DONE for the job. */
        fun fetchNotesForJob(context: Context, jobId: Long) {
            // The job id rides in the broadcast so receivers can tell which job's fetch ended.
            val done = { Notify.with(context).localBroadcast().send(Intent(Notify.ACTION_FETCH_DONE).putExtra(Notify.JOB_ID_EXTRA, jobId)) }
            POSTGetNotesRequest(context).setBody(jobId)
                .setResponseListener { response ->
                    CoroutineScope(DispatchersHelper.IO).launch {
                        // A failed response is only logged, so notes already stored stay as they
                        // were.
                        if (response.success) {
                            withWorker(context).mergeAndSaveNotesNow(Note.convert(response.payload))
                            // Runs after the merge so the read counts include the notes just
                            // saved.
                            JobHelper.setTotalReadNotesCountsNow(context)
                        } else App.Log.e(this, "get_notes for job $jobId failed: ${response.reason}")
                        // Sent after saving, so a receiver that reads the database sees the new
                        // notes. It is sent for failed responses as well.
                        done()
                    }
                }
                .setErrorResponseListener { done() }
                .send()
        }

        /**
         * Sends one independent request per id, each with its own done broadcast. An empty list
         * sends nothing.
         */
        fun fetchNotesForJobs(context: Context, jobIds: List<Long>) = jobIds.forEach { fetchNotesForJob(context, it) }
    }
}
