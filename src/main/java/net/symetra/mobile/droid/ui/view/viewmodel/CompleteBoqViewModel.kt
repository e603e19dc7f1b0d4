/*
 * Reports the finished BOQ questions by sending the given job state to the server, with a fixed
 * note saying PDF generation is next.
 */
package net.symetra.mobile.droid.ui.view.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import net.symetra.mobile.droid.domain.use_case.job.UpdateJobUseCase

class CompleteBoqViewModel(updateJobUseCase: UpdateJobUseCase) : UpdateJobViewModel(updateJobUseCase) {

    /**
     * Set to false here; the parent class decides what this flag changes.
     */
    override val applyTempState: Boolean = false

    fun updateRemoteJob(jobId: Long, state: Int): Job = viewModelScope.launch {
        updateRemoteJobState(
            getUpdateJobRequestData(
                jobId, state,
                "Updated state - Completed BOQ report questions, generatePDF is next. - sending to office to complete quote"
            )
        )
    }

}
