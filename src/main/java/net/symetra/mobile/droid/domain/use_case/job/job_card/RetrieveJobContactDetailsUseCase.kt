/*
 * Builds contact details for one job: the repository lookup by id feeds a JobHelper, whose on-site
 * contact and customer number fill the result.
 */
package net.symetra.mobile.droid.domain.use_case.job.job_card

import net.symetra.mobile.droid.datacontracts.receive.Job
import net.symetra.mobile.droid.helper.JobHelper
import net.symetra.mobile.droid.model.ui.JobContactDetails
import net.symetra.mobile.droid.repository.JobRepository

class RetrieveJobContactDetailsUseCase (
   private val jobRepository: JobRepository
) {

    /**
     * Runs in the caller's coroutine context, since no dispatcher switch is made here.
     */
    suspend operator fun invoke(jobId: Long): JobContactDetails {
        val item: Job = jobRepository.findJobById(jobId)
        val helper = JobHelper(item)
        return JobContactDetails(helper.onSiteContact, helper.customerNumber)
    }

}
