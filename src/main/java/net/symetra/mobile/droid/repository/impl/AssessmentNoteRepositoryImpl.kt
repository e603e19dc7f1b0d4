/*
 * Wraps an AssessmentNoteDao and two Volley requests behind the AssessmentNoteRepository
 * interface, so callers see only suspend functions and a Flow. Database calls are moved onto
 * DispatchersHelper.DB, and network calls onto DispatchersHelper.IO. Each network call is turned
 * into a suspension with suspendCoroutine, which its response and error listeners resume. Each of
 * those callbacks ends in a NetworkState Success or Error rather than a thrown exception. Shared
 * state is limited to the injected Context and DAO, and no method here requires another to run
 * first.
 */
package net.symetra.mobile.droid.repository.impl

import android.content.Context
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import net.symetra.mobile.droid.App
import net.symetra.mobile.droid.DispatchersHelper
import net.symetra.mobile.droid.classes.AssessmentNote
import net.symetra.mobile.droid.database.AssessmentNoteDao
import net.symetra.mobile.droid.network.util.NetworkState
import net.symetra.mobile.droid.network.volley.v1.request.POSTAddAssessmentNoteRequest
import net.symetra.mobile.droid.network.volley.v1.request.POSTGetAssessmentNotesRequest
import net.symetra.mobile.droid.network.volley.v1.response.models.AssessmentNoteResponse
import net.symetra.mobile.droid.repository.AssessmentNoteRepository
import net.symetra.mobile.droid.ui.fragment.base.BaseFragment

/**
 * The constructor's context is passed only to the add-note request; the fetch request gets its
 * context from BaseFragment.baseActivity instead.
 */
class AssessmentNoteRepositoryImpl(
    private val context: Context,
    private val assessmentNoteDao: AssessmentNoteDao
) : AssessmentNoteRepository {

    override suspend fun getAssessmentNoteById(noteId: Long): AssessmentNote =
        withContext(DispatchersHelper.DB) {
            assessmentNoteDao.getById(noteId)
        }

    override suspend fun getSentAssessmentNotes(jobId: Long): List<AssessmentNote> =
        withContext(DispatchersHelper.DB) {
            assessmentNoteDao.getSentNotesForJob(jobId)
        }

    override suspend fun deleteNotes(notes: List<AssessmentNote>) {
        withContext(DispatchersHelper.DB) {
            assessmentNoteDao.delete(notes)
        }
    }

    /**
     * Not wrapped in withContext, so the DAO's Flow is returned directly and runs on whatever
     * context it and its collector use.
     */
    override fun getAssessmentNotesFlowForJob(jobId: Long): Flow<List<AssessmentNote>> =
        assessmentNoteDao.getByJobIdFlow(jobId)

    /**
     * Returns the Long produced by the DAO's insert, unchanged.
     */
    override suspend fun saveAssessmentNoteToDatabase(assessmentNote: AssessmentNote): Long =
        withContext(DispatchersHelper.DB) {
            assessmentNoteDao.insert(assessmentNote)
        }

    override suspend fun saveAssessmentNoteToServer(
        noteId: Long,
        assessmentNote: AssessmentNote
    ): NetworkState<AssessmentNoteResponse> =
        withContext(DispatchersHelper.IO) {
            // Bridges the callback-based Volley request into a suspending call
            suspendCoroutine { continuation ->
                POSTAddAssessmentNoteRequest(context, noteId)
                    .setResponseListener { response ->
                        if (response.success) {
                            App.Log.v(this, "add_assessment_note call success")
                            // Every branch of each listener calls resume exactly once, since
                            // suspendCoroutine throws IllegalStateException if a continuation is
                            // resumed a second time.
                            continuation.resume(NetworkState.Success(response.payload!!))
                        } else {
                            // The message is built once, so the log line and the returned Error
                            // carry the same text.
                            val errorMessage = "Error in add_assessment_note call: ${response.reason}"
                            App.Log.e(
                                this,
                                errorMessage
                            )
                            continuation.resume(
                                NetworkState.Error(
                                    errorMessage,
                                    Exception(errorMessage)
                                )
                            )
                        }
                    }
                    .setErrorResponseListener { error ->
                        val errorMessage = "Error in add_assessment_note call: $error"
                        // The log call receives the error object as a separate argument, while
                        // errorMessage embeds only its string form.
                        App.Log.e(
                            this,
                            "Error in add_assessment_note call: ",
                            error
                        )
                        continuation.resume(
                            NetworkState.Error(
                                errorMessage,
                                Exception(errorMessage)
                            )
                        )
                    }
                    .send()
            }
        }

    /**
     * An expression body, so the return type is whatever the DAO's replace returns.
     */
    override suspend fun replaceAssessmentNoteOnDatabase(
        noteId: Long,
        assessmentNote: AssessmentNote
    ) = withContext(DispatchersHelper.DB) {
        assessmentNoteDao.replace(noteId, assessmentNote)
    }

    override suspend fun fetchAssessmentNotesFromServer(jobId: Long): NetworkState<List<AssessmentNoteResponse>> =
        withContext(DispatchersHelper.IO) {
            suspendCoroutine { continuation ->
                POSTGetAssessmentNotesRequest(
                    BaseFragment.baseActivity,
                    jobId
                )
                    .setResponseListener { response ->
                        if (response.success) {
                            App.Log.v(this, "GetAssessmentNotesRequest success")
                            continuation.resume(NetworkState.Success(response.payload))
                        } else {
                            // Resuming does not leave the lambda, so the log call below still runs
                            // after the caller has been resumed.
                            continuation.resume(
                                NetworkState.Error(
                                    response.reason,
                                    Exception(response.reason))
                            )
                            App.Log.e(
                                this,
                                "GetAssessmentNotesRequest failed, reason: ${response.reason}"
                            )
                        }
                    }
                    .setErrorResponseListener { error ->
                        App.Log.e(this, "GetAssessmentNotesRequest failed", error)
                        // The error parameter may be null, so two fallbacks apply. For a non-null
                        // error with a null message, the Error gets the fixed text and keeps the
                        // original error as its cause. For a null error, a new Exception with that
                        // same text is created.
                        if (error != null) {
                            continuation.resume(
                                NetworkState.Error(
                                    error.message ?: "Unable to fetch assessment notes",
                                    error
                                )
                            )
                        } else {
                            continuation.resume(
                                NetworkState.Error(
                                    "Unable to fetch assessment notes",
                                    Exception("Unable to fetch assessment notes")
                                )
                            )
                        }
                    }
                    .send()
            }
        }
}
