/*
 * Looks up the ids of the jobs that belong in one job list for a user, running the repository
 * query on the DB dispatcher. Most list types filter by fixed job state codes. The today and
 * tomorrow lists filter by the caller's edit states instead, and the all-jobs list picks a query
 * based on the assessor flag. RefreshJobCardListUseCase uses these ids to decide which job cards
 * to fetch from the server.
 */
package net.symetra.mobile.droid.domain.use_case.job.job_card

import kotlinx.coroutines.withContext

import net.symetra.mobile.droid.DispatchersHelper
import net.symetra.mobile.droid.model.enums.JobListType
import net.symetra.mobile.droid.repository.JobRepository

class GetJobCardIdsUseCase(
    private val jobRepository: JobRepository
) {
    suspend operator fun invoke(
        userId: Int,
        isInternalAssessor: Boolean,
        editStates: List<Int>,
        jobListType: JobListType
    ): List<Long> {
        // The `when` is the block's last expression, so the chosen query's id list is what
        // withContext returns once the work on DispatchersHelper.DB finishes.
        return withContext(DispatchersHelper.DB) {
            when (jobListType) {
                JobListType.JOB_REQUESTS ->
                    jobRepository.findJobIdsByUserIdAndJobStates(userId, 20)
                JobListType.JOB_ALLOCATION ->
                    jobRepository.findJobIdsByUserIdAndJobStates(userId, 21)
                JobListType.NEW_JOBS ->
                    jobRepository.findJobIdsByUserIdAndJobStates(userId, 22)
                JobListType.TODAYS_JOBS ->
                    jobRepository.findTodayJobsIdsByUserId(userId, *editStates.toIntArray())
                JobListType.TOMORROWS_JOBS ->
                    jobRepository.findTomorrowJobsIdsByUserId(userId, *editStates.toIntArray())
                JobListType.COLLECTION_JOBS ->
                    jobRepository.findJobIdsByUserIdAndJobStates(userId, 136, 153)
                JobListType.AWAITING_STOCK_JOBS ->
                    jobRepository.findJobIdsByUserIdAndJobStates(userId, 152)
                JobListType.ALL_JOBS ->
                    if (isInternalAssessor) {
                        jobRepository.findJobIdsForInternalAssessor(userId, editStates)
                    } else {
                        jobRepository.findJobIdsForUser(userId)
                    }
            }
        }
    }
}
