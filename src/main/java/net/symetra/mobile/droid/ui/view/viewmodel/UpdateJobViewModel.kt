/*
 * Runs a remote job-state update on the view-model scope and publishes its progress and outcome as
 * NetworkState values on a shared flow that screens collect. Callers first build the request with
 * getUpdateJobRequestData, which takes its applyTempState flag from the subclass, and then pass
 * that request to updateRemoteJobState. The remaining methods read a job or its temporary state,
 * or write that temporary state, through the same use case.
 */
package net.symetra.mobile.droid.ui.view.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

import net.symetra.mobile.droid.domain.use_case.job.UpdateJobUseCase
import net.symetra.mobile.droid.network.dto.UpdateJobRequestData
import net.symetra.mobile.droid.network.util.NetworkState
import net.symetra.mobile.droid.network.volley.v1.response.models.ResponseJob

abstract class UpdateJobViewModel(private val jobUseCase: UpdateJobUseCase) : KBaseViewModel() {
    /**
     * Holds the most recently launched update so that the next call can cancel it, which keeps a
     * single update in flight at a time.
     */
    private var updateJobScope: Job? = null
    /**
     * This flow has no replay or buffer, so values emitted while nobody collects are dropped, and
     * a late collector sees only later states.
     */
    private val updateJobRequestMutableStateFlow: MutableSharedFlow<NetworkState<ResponseJob>> =
        MutableSharedFlow()
    val updateJobRequestStateFlow: SharedFlow<NetworkState<ResponseJob>> =
        updateJobRequestMutableStateFlow.asSharedFlow()


    fun updateRemoteJobState(
        updateJobRequestData: UpdateJobRequestData
    ): Job {
        // The older request is cancelled first so that it stops emitting, and collectors then
        // mostly see the states of the newest request.
        updateJobScope?.cancel()
        updateJobScope = viewModelScope.launch {
            // Loading is emitted before the use case runs, so the UI can show progress for the
            // whole call.
            updateJobRequestMutableStateFlow.emit(NetworkState.Loading("Updating job, please wait..."))
            try {
                val state = jobUseCase.updateRemoteJobUseCase.invoke(updateJobRequestData)
                updateJobRequestMutableStateFlow.emit(state)
            } catch (e: Exception) {
                val errorMessage = "Failed to update job: ${e.message}"
                updateJobRequestMutableStateFlow.emit(
                    NetworkState.Error(
                        errorMessage,
                        e
                    )
                )
            }
        }
        // The field was assigned just above, so the !! holds, and the returned Job lets callers
        // join or cancel the update.
        return updateJobScope!!
    }

    /**
     * Packs the arguments only, and applyTempState comes from the subclass; for example,
     * getUpdateJobRequestData(5, 2, "done") sends createReport=false and withAppointment=false.
     */
    fun getUpdateJobRequestData(
        jobId: Long,
        nextJobState: Int,
        stateChangeReason: String,
        createReport: Boolean = false,
        withAppointment: Boolean = false
    ): UpdateJobRequestData {
        return UpdateJobRequestData(
            jobId = jobId,
            nextState = nextJobState,
            reason = stateChangeReason,
            applyTempState = this.applyTempState,
            withAppointment = withAppointment,
            createReport = createReport
        )
    }

    fun updateJobTempState(
        job: net.symetra.mobile.droid.datacontracts.receive.Job,
        force: Boolean = false
    ): Job {
        return viewModelScope.launch {

        }
    }

    fun updateJobTempState(
        jobId: Long,
        state: Int,
        force: Boolean = false
    ): Job {
        // The temporary state is written without waiting, and force is passed through unchanged.
        return viewModelScope.launch {
            jobUseCase.tempStateUseCase.updateJobTempState(
                jobId = jobId,
                tempState = state,
                force = force
            )
        }
    }

    suspend fun getJobById(jobId: Long): net.symetra.mobile.droid.datacontracts.receive.Job {
        return jobUseCase.getLocalJobByStateUseCase.invoke(jobId)
    }

    suspend fun getTempStateJobById(jobId: Long): Int {
        return jobUseCase.tempStateUseCase.getJobTempStateByJobId(jobId)
    }


    /**
     * Each subclass decides whether the requests built here ask to apply the temporary state.
     */
    abstract val applyTempState: Boolean
}
