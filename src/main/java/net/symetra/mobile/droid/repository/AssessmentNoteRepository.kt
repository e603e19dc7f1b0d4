/*
 * Contract for keeping notes in the local database, watching them per job and exchanging them with
 * the server. Local operations return plain values or a Flow, while server calls wrap their
 * results in NetworkState. Both the server save and the database replace take a noteId alongside
 * the note.
 */
package net.symetra.mobile.droid.repository

import kotlinx.coroutines.flow.Flow

import net.symetra.mobile.droid.classes.AssessmentNote
import net.symetra.mobile.droid.network.util.NetworkState
import net.symetra.mobile.droid.network.volley.v1.response.models.AssessmentNoteResponse

/**
 * Repository to save or retrieve Assessment Notes logged by User.
 */
interface AssessmentNoteRepository {

    suspend fun saveAssessmentNoteToDatabase(assessmentNote: AssessmentNote): Long

    suspend fun getSentAssessmentNotes(jobId: Long): List<AssessmentNote>

    suspend fun deleteNotes(notes: List<AssessmentNote>)

    /**
     * Not suspending: returns a Flow that the caller collects to receive the job's current note
     * list.
     */
    fun getAssessmentNotesFlowForJob(jobId: Long): Flow<List<AssessmentNote>>

    suspend fun getAssessmentNoteById(noteId: Long): AssessmentNote

    suspend fun saveAssessmentNoteToServer(
        noteId: Long,
        assessmentNote: AssessmentNote
    ): NetworkState<AssessmentNoteResponse>

    suspend fun replaceAssessmentNoteOnDatabase(noteId: Long, assessmentNote: AssessmentNote)

    suspend fun fetchAssessmentNotesFromServer(jobId: Long): NetworkState<List<AssessmentNoteResponse>>

}
