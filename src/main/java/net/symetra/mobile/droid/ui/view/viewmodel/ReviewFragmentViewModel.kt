/*
 * Drives the review fragment: it routes a job's temporary state, pushes the finalizing state to
 * the remote job, and clears a FROM_87 tag. It builds on UpdateJobViewModel, reusing its
 * getTempStateJobById, getUpdateJobRequestData and updateRemoteJobState. Each action is launched
 * in viewModelScope and returns its Job, so callers can cancel or join it. Flow data for the
 * fragment comes straight from FlowRepository.
 */
package net.symetra.mobile.droid.ui.view.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.symetra.mobile.droid.datacontracts.structure.FragmentData
import net.symetra.mobile.droid.domain.use_case.job.UpdateJobUseCase
import net.symetra.mobile.droid.repository.FlowRepository
import net.symetra.mobile.droid.ui.activity.base.BaseActivity

/**
 * ViewModel for the review fragment
 *
 */
class ReviewFragmentViewModel(
    jobUseCase: UpdateJobUseCase,
    private val flowRepository: FlowRepository
) : UpdateJobViewModel(jobUseCase) {

    override val applyTempState: Boolean = true

    /**
     * Get the temp state of the job and pick the callback for it
     */
    fun processTemState(
        jobId: Long,
        onFinalise: (Int) -> Unit,
        onNoCaseFound: () -> Unit
    ): Job {
        return viewModelScope.launch {
            // Both callbacks run on an IO thread rather than the main thread, so callers that
            // touch views must switch threads themselves.
            withContext(Dispatchers.IO) {

                val intState = getTempStateJobById(jobId)

                when (intState) {
                    // The two groups act the same way. For example, state 66 calls onFinalise(66),
                    // while state 27 matches neither group and calls onNoCaseFound.
                    25, 26, 28, 41, 69, 80, 186, 33, 34 -> {
                        onFinalise(intState)
                    }
                    65, 66, 67 -> {
                        onFinalise(intState)
                    }
                    else -> {
                        onNoCaseFound()
                    }
                }
            }
        }
    }

    /**
     *  Update remote job
     */
    fun updateRemoteJob(
        jobId: Long,
        state: Int
    ): Job {
        // The returned Job is cancelled together with viewModelScope when the view model is
        // cleared.
        return viewModelScope.launch {
            updateRemoteJobState(
                getUpdateJobRequestData(
                    jobId = jobId,
                    nextJobState = state,
                    stateChangeReason = "Updated job_information - Finalizing job"
                )
            )
        }
    }

    /**
     *  Clear the FROM_87 tag and update the job, if the job has it
     */
    fun processAndClear87Tag(
        job: net.symetra.mobile.droid.datacontracts.receive.Job
    ): Job {
        return viewModelScope.launch {
            // A job without the tag is left unchanged, and the launched coroutine ends at once.
            // The update goes through the static BaseActivity.mActivity reference.
            if (job.helper.hasFROM_87_TAG()) {
                job.helper.clearFROM_87_TAGAndUpdateJob(BaseActivity.mActivity)
            }
        }
    }

    /**
     * This is a suspend function, so it must be called from a coroutine.
     */
    suspend fun getFragmentData(jobId: Long): List<FragmentData> {
        return flowRepository.getFlowData(jobId)
    }
}
