/*
 * Exposes the repository's job request as an invokable use case, so callers write useCase(jobId).
 */
package net.symetra.mobile.droid.domain.use_case

import net.symetra.mobile.droid.network.util.NetworkState
import net.symetra.mobile.droid.network.volley.v1.response.models.ResponseJob
import net.symetra.mobile.droid.repository.JobCardRepository

class RequestJobUseCase constructor(private val jobCardRepository: JobCardRepository) {
	suspend operator fun invoke(jobId: Long): NetworkState<ResponseJob> {
		// The NetworkState is returned as is, with no mapping or error handling here.
		return jobCardRepository.requestJob(jobId)
	}
}
