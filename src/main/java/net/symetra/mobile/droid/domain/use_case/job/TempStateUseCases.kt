/*
 * Reads and writes a job's temporary state through JobRepository. When updating, the shared
 * current job in User is also refreshed if it is the job that changed.
 */
package net.symetra.mobile.droid.domain.use_case.job

import net.symetra.mobile.droid.datacontracts.receive.User
import net.symetra.mobile.droid.repository.JobRepository

class TempStateUseCases(private val jobRepository: JobRepository) {
    suspend fun updateJobTempState(jobId: Long, tempState: Int, force: Boolean = false) {
        val job = jobRepository.findJobById(jobId)
        // Without force, an existing nonzero temp state is kept and the call returns without
        // writing anything.
        if (!force && job.tempState != 0){
                  //do nothing as a temp state already exists
                return
        }
        job.setTempState(tempState, force)
        jobRepository.updateJobTempState(job.id, job.tempState)
        // Replacing currentJob keeps the shared User instance in step with the temp state just
        // persisted.
        User.getInstance().run {
            if (currentJob?.id == job.id) {
                currentJob = job
            }
        }
    }

    suspend fun getJobTempStateByJobId(jobId: Long): Int {
        return jobRepository.findTempStateByJobId(jobId)
    }
}
