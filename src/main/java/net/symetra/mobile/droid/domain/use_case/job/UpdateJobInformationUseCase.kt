package net.symetra.mobile.droid.domain.use_case.job

import android.content.Context
import net.symetra.mobile.droid.repository.JobRepository

class UpdateJobInformationUseCase(private val context: Context, private val jobRepository: JobRepository) {
    /** Stores [value] under [key] in the job's information; without [overwrite] a value already there stays. */
    suspend operator fun invoke(jobId: Long, key: String, value: String, overwrite: Boolean = true) {
        val helper = jobRepository.findJobById(jobId).helper
        if (overwrite || !helper.jobInformationContains(key)) helper.suspendUpdateJobInformation(context, key, value)
    }
}
