/*
 * Returns a Flow of full job records for one job list, mirroring the branches of
 * GetJobCardIdsUseCase with the same state codes. Unlike the id lookup, it takes the whole User
 * and reads the id and edit states from it, instead of taking them as separate arguments.
 */
package net.symetra.mobile.droid.domain.use_case.job.job_card

import kotlinx.coroutines.flow.Flow

import net.symetra.mobile.droid.datacontracts.receive.Job
import net.symetra.mobile.droid.datacontracts.receive.User
import net.symetra.mobile.droid.model.enums.JobListType
import net.symetra.mobile.droid.repository.JobCardRepository

class GetJobCardListUserCase(
    private val jobCardRepository: JobCardRepository
) {
    operator fun invoke(user: User, jobListType: JobListType): Flow<List<Job>> {
        return when (jobListType) {
            JobListType.JOB_REQUESTS -> jobCardRepository.findJobsByUserIdAndJobStates(user.id, 20)
            JobListType.JOB_ALLOCATION -> jobCardRepository.findJobsByUserIdAndJobStates(user.id, 21)
            JobListType.NEW_JOBS -> jobCardRepository.findJobsByUserIdAndJobStates(user.id, 22)
            // Like the id lookup, the today and tomorrow lists keep to the edit states, which the
            // repository reads from the user.
            JobListType.TODAYS_JOBS -> jobCardRepository.findTodayJobsByUserId(user.id)
            JobListType.TOMORROWS_JOBS -> jobCardRepository.findTomorrowJobsByUserId(user.id)
            JobListType.COLLECTION_JOBS -> jobCardRepository.findJobsByUserIdAndJobStates(user.id, 136, 153)
            JobListType.AWAITING_STOCK_JOBS -> jobCardRepository.findJobsByUserIdAndJobStates(user.id, 152)
            // ALL_JOBS hands over the whole user along with the staff member's edit states. If
            // there is no staff member or no edit-state list, an empty list is passed in their
            // place.
            JobListType.ALL_JOBS -> jobCardRepository.findJobsByUserId(user ,user.staffMember?.editStates ?: emptyList())
        }
    }
}
