/*
 * Saves a written report with its job through the repository, then reads the saved job's temp
 * state to pick the next step. That step either emits a navigation state on a StateFlow that the
 * screen collects, or sends a remote job state update through the inherited methods.
 */
package net.symetra.mobile.droid.ui.view.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import net.symetra.mobile.droid.domain.use_case.job.UpdateJobUseCase
import net.symetra.mobile.droid.repository.WriteReportRepository
import net.symetra.mobile.droid.ui.activity.base.BaseActivity

class WriteReportViewModel(jobUseCase: UpdateJobUseCase): UpdateJobViewModel(jobUseCase) {
    override val applyTempState: Boolean = true
    var report: String = ""
    /**
     * StateFlow ignores an assignment equal to its current value, so setting the same navigation
     * state twice in a row notifies collectors only once.
     */
    private val writeReportUIMutableStateFlow = MutableStateFlow<WriteReportUIState>(WriteReportUIState.Idle)
    val writeReportUIStateFlow: StateFlow<WriteReportUIState> = writeReportUIMutableStateFlow.asStateFlow()
    /**
     * The getter runs on every access, so the repository uses whatever BaseActivity.mActivity
     * holds when submitReport runs.
     */
    private val writeReportRepository: WriteReportRepository
        get() = WriteReportRepository.with(BaseActivity.mActivity)

    /**
     * The job parameter is fully qualified because the return type Job is the coroutine handle
     * from launch, which callers can cancel or join.
     */
    fun submitReport(job: net.symetra.mobile.droid.datacontracts.receive.Job, message: String): Job = viewModelScope.launch {
        writeReportRepository.saveNoteAndJobInfo(job, message) { updatedJob ->
            updatedJob.helper.tempState.let {
                when (it) {
                    // For temp state 24, a job that needs a quote has temp state 85 saved before
                    // the screen navigates, as the photo screen does. Otherwise only the remote
                    // state update is sent, and no UI event is emitted here.
                    24 -> {
                        if (updatedJob.needsToQuote()) {
                            updatedJob.helper.suspendSetTempStateAndSave(BaseActivity.mActivity, 85, true)
                            writeReportUIMutableStateFlow.value = WriteReportUIState.NavigateCircumstanceOfLoss
                        } else {
                            updateRemoteJobState(getUpdateJobRequestData(updatedJob.id, updatedJob.tempState, "Updated state - Captured job report", true))
                        }
                    }

                    // These states and the else branch set the same value, so every state other
                    // than 24 leads to the review screen.
                    25,
                    65,
                    66,
                    69,
                    85 -> { writeReportUIMutableStateFlow.value = WriteReportUIState.NavigateToReviewFragment }

                    else -> { writeReportUIMutableStateFlow.value = WriteReportUIState.NavigateToReviewFragment }
                }
            }
        }
    }
}
