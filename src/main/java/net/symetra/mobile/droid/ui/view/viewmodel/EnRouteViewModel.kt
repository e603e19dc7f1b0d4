/*
 * Fetches the contact details for one job through the use case and exposes the latest result as a
 * read-only state flow. The flow holds null until a fetch completes. Each new request cancels the
 * one still running.
 */
package net.symetra.mobile.droid.ui.view.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import net.symetra.mobile.droid.domain.use_case.job.job_card.RetrieveJobContactDetailsUseCase
import net.symetra.mobile.droid.model.ui.JobContactDetails

class EnRouteViewModel(
    private val retrieveJobContactDetailsUseCase: RetrieveJobContactDetailsUseCase
) : ViewModel() {

    private var retrieveJobContactDetailsJob: Job? = null

    private val _contactDetailsFlow =
        MutableStateFlow<JobContactDetails?>(null)

    val contactDetailsFlow: StateFlow<JobContactDetails?> = _contactDetailsFlow.asStateFlow()

    suspend fun getContactDetails(jobId: Long) {
        // Cancelling first stops a slower, earlier request from overwriting the details of a later
        // job id.
        retrieveJobContactDetailsJob?.cancel()
        retrieveJobContactDetailsJob = viewModelScope.launch {
            _contactDetailsFlow.emit(retrieveJobContactDetailsUseCase(jobId))
        }
    }

}
