/*
 * Holds a JobRepository reference and declares no methods or other members.
 */
package net.symetra.mobile.droid.domain.use_case.job

import net.symetra.mobile.droid.repository.JobRepository

class JobInformationUseCase(private val jobRepository: JobRepository) {
}
