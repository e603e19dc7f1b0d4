/*
 * Groups five job card use cases into one data class so a caller can take them as a single
 * dependency. It adds no behavior of its own.
 */
package net.symetra.mobile.droid.domain.use_case.job.job_card

import net.symetra.mobile.droid.domain.use_case.RequestJobUseCase
import net.symetra.mobile.droid.domain.use_case.job.UpdateJobUseCase

data class JobCardUseCase(
    val getJobCardListUserCase: GetJobCardListUserCase,
    val requestJobUseCase: RequestJobUseCase,
    val updateJobUseCase: UpdateJobUseCase,
    val refreshJobCardListUseCase: RefreshJobCardListUseCase,
    val refreshJobsUseCase: RefreshJobCardUseCase
)
