package net.symetra.mobile.droid.domain.use_case.assessmentNotes

import net.symetra.mobile.droid.classes.AssessmentNote
import net.symetra.mobile.droid.network.util.NetworkState
import net.symetra.mobile.droid.repository.AssessmentNoteRepository

class AddAssessmentNoteUseCase(private val assessmentNoteRepository: AssessmentNoteRepository) {

    /**
     * The note is always written locally before the server call, so it survives a failed send; its
     * rowId ties the later server copy to that row.
     */
    suspend operator fun invoke(jobId: Long, note: String): NetworkState<Unit> {
        val assessmentNote = createAssessmentJob(jobId, note)

        // 1. Save to database
        val rowId = assessmentNoteRepository.saveAssessmentNoteToDatabase(assessmentNote)

        // 2. Save to server
        val networkState = assessmentNoteRepository.saveAssessmentNoteToServer(rowId, assessmentNote)

        // On error the local row from step 1 stays, without a server copy.
        if (networkState is NetworkState.Error) {
            return networkState
        }

        // 3. Save new note information to database
        if (networkState is NetworkState.Success) {
            // New assessment note was returned from server
            val updatedNote = AssessmentNote(networkState.data, true, false)

            // Update the local copy of the note with the server copy
            updatedNote.id = rowId
            // The server copy carries the local rowId so it is saved against the same row.
            assessmentNoteRepository.saveAssessmentNoteToDatabase(updatedNote)

            return NetworkState.Success(Unit)
        }

        // Return an error for anything else
        return NetworkState.Error("Unknown Error", Exception("Unknown Error"))
    }

    private fun createAssessmentJob(jobId: Long, note: String): AssessmentNote {
        return AssessmentNote(jobId, note)
    }


}
