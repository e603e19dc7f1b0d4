package net.symetra.mobile.droid.domain.use_case.landing_use_case

import net.symetra.mobile.droid.domain.use_case.job.GetJobCountUseCase
import net.symetra.mobile.droid.domain.use_case.job.job_card.RefreshJobCardUseCase

/** The landing page's use cases: the job count of each tile and the refresh of the jobs. */
class LandingUseCase(val getJobCountUseCase: GetJobCountUseCase, val refreshJobCardUseCase: RefreshJobCardUseCase)
