package net.symetra.mobile.droid.domain.use_case.assessmentNotes

import net.symetra.mobile.droid.classes.AssessmentNote
import net.symetra.mobile.droid.network.util.NetworkState
import net.symetra.mobile.droid.repository.AssessmentNoteRepository

class RefreshAssessmentNotesUseCase(private val assessmentNoteRepository: AssessmentNoteRepository) {

    suspend operator fun invoke(jobId: Long): NetworkState<Unit> {

        // 1. Retrieve assessments from server
        val networkState = assessmentNoteRepository.fetchAssessmentNotesFromServer(jobId)

        // A failed fetch returns before any delete, so local notes stay untouched.
        if (networkState is NetworkState.Error) {
            return networkState
        }

        // 2. Load all of our local assessment notes
        if (networkState is NetworkState.Success) {
            // Get full list of sent assessment notes for job id
            val assessmentNotesToDelete = assessmentNoteRepository.getSentAssessmentNotes(jobId)

            // Delete all the sent assessment notes
            assessmentNoteRepository.deleteNotes(assessmentNotesToDelete)

            // 3. Save all the server assessments to our local database
            for (note in networkState.data) {
                // Only sent notes are cleared first. Server notes get the same true, false flags
                // an added note gets after a successful send.
                val assessmentNote = AssessmentNote(note, true, false)
                assessmentNoteRepository.saveAssessmentNoteToDatabase(assessmentNote)
            }

            // An empty server list still succeeds, leaving no sent notes for the job.
            return NetworkState.Success(Unit)
        }

        // Return an error if we get here
        return NetworkState.Error("Unknown Error", Exception("Unknown Error"))
    }


}
