/*
 * Answers note count queries from the note and job DAOs, with three of them switching to the DB
 * dispatcher, and loads one job's notes from the server. fetchNotesForJobFromServer turns the
 * callback-based request into a suspend call. It resumes once: with Error on a failed reply or
 * network error, or with Success after the notes are merged into the database and the read counts
 * are refreshed.
 */
package net.symetra.mobile.droid.repository.impl

import android.content.Context
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.symetra.mobile.droid.DispatchersHelper
import net.symetra.mobile.droid.database.AppDatabase
import net.symetra.mobile.droid.database.tables.Note
import net.symetra.mobile.droid.helper.JobHelper
import net.symetra.mobile.droid.helper.setTotalReadNotesCountsNow
import net.symetra.mobile.droid.network.util.NetworkState
import net.symetra.mobile.droid.network.volley.v1.request.POSTGetNotesRequest
import net.symetra.mobile.droid.repository.NoteRepository

/** Note counts from the database on the DB dispatcher; a job's notes fetched from the server and merged in. */
class NoteRepositoryImpl(private val context: Context, appDatabase: AppDatabase) : NoteRepository {
    private val noteDao = appDatabase.noteDao
    private val jobDao = appDatabase.jobDao

    /**
     * Both DAO calls share one DB context: first the user's distinct claim ids from jobs, then the
     * unread notes across those claims.
     */
    override suspend fun getTotalUnreadCountForUser(userId: Int) =
        withContext(DispatchersHelper.DB) { noteDao.findTotalUnreadNotesCountForClaimIds(jobDao.getDistinctClaimIds(userId)) }

    override suspend fun getTotalNumberOfNotes() = withContext(DispatchersHelper.DB) { noteDao.getTotalNotesCount() }

    /**
     * Unlike the counts around it, this does not switch dispatcher and relies on the suspend DAO
     * call.
     */
    override suspend fun getNumberOfNotesForByJobId(jobId: Long) = noteDao.getNotesCountForJobSuspend(jobId)

    override suspend fun getTotalNotesCountForClaimIds(claimId: List<Long>) =
        withContext(DispatchersHelper.DB) { noteDao.getTotalNotesCountForClaimIds(claimId) }

    /** The note count the server's summary gives for the job. */
    override suspend fun getSummaryNoteCount(jobId: Long) = jobDao.getSummaryNoteCountSuspend(jobId)

    /**
     * Gives the same result as getSummaryNoteCount.
     */
    override suspend fun getSummaryNoteCountByJobId(jobId: Long) = getSummaryNoteCount(jobId)

    override suspend fun fetchNotesForJobFromServer(jobId: Long): NetworkState<Unit> = suspendCoroutine { continuation ->
        POSTGetNotesRequest(context).setBody(jobId)
            .setResponseListener { response ->
                if (!response.success) continuation.resume(NetworkState.Error(response.reason, Exception(response.reason)))
                else CoroutineScope(DispatchersHelper.DB).launch {
                    noteDao.mergeAndSaveNotes(Note.convert(response.payload))
                    JobHelper.setTotalReadNotesCountsNow(context)
                    continuation.resume(NetworkState.Success(Unit))
                }
            }
            .setErrorResponseListener { error ->
                val message = "Could not fetch the notes of job $jobId"
                // The fixed message names the job; the server's reason survives only inside the
                // error object.
                continuation.resume(NetworkState.Error(message, error ?: Exception(message)))
            }
            .send()
    }
}
