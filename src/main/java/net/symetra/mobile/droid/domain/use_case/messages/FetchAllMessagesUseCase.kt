package net.symetra.mobile.droid.domain.use_case.messages

import net.symetra.mobile.droid.datacontracts.receive.User
import net.symetra.mobile.droid.repository.JobRepository
import net.symetra.mobile.droid.repository.NoteRepository

class FetchAllMessagesUseCase(private val noteRepository: NoteRepository, private val jobRepository: JobRepository) {
    /** Fetches the notes of each of the user's jobs whose summary counts more notes than are stored. */
    suspend operator fun invoke(user: User) {
        for (jobId in jobRepository.findJobIdsForUser(user.id))
            if (noteRepository.getSummaryNoteCountByJobId(jobId) > noteRepository.getNumberOfNotesForByJobId(jobId))
                noteRepository.fetchNotesForJobFromServer(jobId)
    }
}
