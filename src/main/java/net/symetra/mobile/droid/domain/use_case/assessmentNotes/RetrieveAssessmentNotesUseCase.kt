/*
 * Turns a job's stored assessment notes into a stream of list items, keeping only each note's id,
 * job id and text.
 */
package net.symetra.mobile.droid.domain.use_case.assessmentNotes

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import net.symetra.mobile.droid.repository.AssessmentNoteRepository
import net.symetra.mobile.droid.ui.models.AssessmentNotesListItem

class RetrieveAssessmentNotesUseCase(private val assessmentNoteRepository: AssessmentNoteRepository) {

    operator fun invoke(jobId: Long): Flow<List<AssessmentNotesListItem>> {
        // Every emission from the repository flow is converted as a whole, so an empty note list
        // yields an empty item list.
        return assessmentNoteRepository.getAssessmentNotesFlowForJob(jobId).map { assessmentNotes ->
            assessmentNotes.map { AssessmentNotesListItem(it.id, it.jobID, it.note) }
        }
    }

}
