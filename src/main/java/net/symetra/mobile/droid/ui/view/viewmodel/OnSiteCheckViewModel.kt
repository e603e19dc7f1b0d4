/*
 * Records a survey answer against a job and then reports that an answer exists.
 * processSurveyResponse maps the chosen answer to its job-information string and stores it under
 * the key "survey" with overwrite set to false. It then emits ResponseAvailable on the main
 * dispatcher. Observers collect responseStateStateFlow, which starts at NoResponse. Only one
 * processing coroutine is tracked at a time.
 */
package net.symetra.mobile.droid.ui.view.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import net.symetra.mobile.droid.DispatchersHelper
import net.symetra.mobile.droid.domain.use_case.job.UpdateJobInformationUseCase
import net.symetra.mobile.droid.ui.view.dialog.SurveyDialog

/**
 * Stores on-site survey answers in the job information and reports when one is available.
 */
class OnSiteCheckViewModel(
    private val updateJobInformationUseCase: UpdateJobInformationUseCase
) : ViewModel() {

    private var processResponseJob: Job? = null

    private val _responseStateStateFlow =
        MutableStateFlow<SurveyResponseState>(SurveyResponseState.NoResponse)
    val responseStateStateFlow: StateFlow<SurveyResponseState> =
        _responseStateStateFlow.asStateFlow()

    /**
     * Process SurveyResponse answer
     */
    fun processSurveyResponse(
        jobId: Long,
        surveyResponse: SurveyDialog.SurveyResponse
    ) {
        // A second answer that arrives before the first finishes cancels the earlier coroutine, so
        // the earlier write or emit may never run.
        processResponseJob?.cancel()
        processResponseJob = viewModelScope.launch {
            // All three listed answers take the same branch, so each one is stored as its own
            // jobInformationString.
            val response: String = when (surveyResponse) {
                SurveyDialog.SurveyResponse.Yes,
                SurveyDialog.SurveyResponse.No,
                SurveyDialog.SurveyResponse.DidNotUseMap -> {
                    surveyResponse.jobInformationString
                }
            }

            updateJobInformationUseCase(
                jobId = jobId,
                key = "survey",
                value = response,
                overwrite = false
            )

            withContext(DispatchersHelper.main) {
                // Nothing here resets the state to NoResponse. A StateFlow does not notify
                // collectors again when the same value is set a second time, so later answers do
                // not produce a second signal.
                _responseStateStateFlow.emit(SurveyResponseState.ResponseAvailable)
            }
        }
    }

    sealed class SurveyResponseState {
        object ResponseAvailable : SurveyResponseState()
        object NoResponse : SurveyResponseState()
    }
}
