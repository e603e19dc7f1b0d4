/*
 * Fetches the job with the given id from JobRepository and returns it as is, with no check of its
 * state.
 */
package net.symetra.mobile.droid.domain.use_case.job

import net.symetra.mobile.droid.datacontracts.receive.Job
import net.symetra.mobile.droid.repository.JobRepository

class GetLocalJobByStateUseCase(private val jobRepository: JobRepository){
    suspend operator fun invoke(jobId: Long): Job {
        val job = jobRepository.findJobById(jobId)
        return  job
    }
}
