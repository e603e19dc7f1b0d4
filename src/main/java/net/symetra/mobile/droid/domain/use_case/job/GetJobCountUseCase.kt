/*
 * Maps each JobListType to a repository count query and converts the resulting stream to LiveData.
 * Observers therefore see the count change as the repository emits. Most types filter by fixed
 * numeric job state IDs. Today's and tomorrow's jobs use dedicated queries.
 */
package net.symetra.mobile.droid.domain.use_case.job

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData

import net.symetra.mobile.droid.model.enums.JobListType
import net.symetra.mobile.droid.model.enums.JobListType.*
import net.symetra.mobile.droid.repository.JobRepository

class GetJobCountUseCase(private val jobRepository: JobRepository) {
    operator fun invoke(
        userId: Int,
        isInternalAssessor: Boolean,
        editStates: List<Int>,
        jobListType: JobListType
    ): LiveData<Int> =
        when (jobListType) {
            JOB_REQUESTS -> jobRepository.findJobCountByUserIdAndJobStates(userId, 20).asLiveData()
            JOB_ALLOCATION -> jobRepository.findJobCountByUserIdAndJobStates(userId, 21).asLiveData()
            NEW_JOBS -> jobRepository.findJobCountByUserIdAndJobStates(userId, 22).asLiveData()
            TODAYS_JOBS -> jobRepository.findTodayJobsCountByUserId(userId).asLiveData()
            TOMORROWS_JOBS -> jobRepository.findTomorrowJobsCountByUserId(userId).asLiveData()
            // Two state IDs are passed, so jobs in either state are counted together.
            COLLECTION_JOBS -> jobRepository.findJobCountByUserIdAndJobStates(userId, 136, 153).asLiveData()
            AWAITING_STOCK_JOBS -> jobRepository.findJobCountByUserIdAndJobStates(userId, 152).asLiveData()
            // Only this branch uses isInternalAssessor and editStates. All other branches ignore
            // them.
            ALL_JOBS -> jobRepository.findJobCountForUser(userId, isInternalAssessor, editStates).asLiveData()
        }

}
