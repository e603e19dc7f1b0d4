package net.symetra.mobile.droid.domain.use_case.job

import net.symetra.mobile.droid.datacontracts.receive.Job
import net.symetra.mobile.droid.repository.JobRepository

/**
 * Allows access to the Job object directly from anywhere in the application
 */
class GetJobUseCase(private val jobRepository: JobRepository){
    /**
     * Suspends until the repository returns the job for this id.
     */
    suspend operator fun invoke(jobId: Long): Job {
        return jobRepository.findJobById(jobId)
    }
}
