/*
 * Exposes a job's assessment notes and runs add and refresh requests in viewModelScope. It reports
 * progress through one StateFlow of view states. Each request sets Loading or Refreshing, then
 * Idle on success or DisplayError with the network message. Both operations write to the same
 * flow, so one can overwrite the other's state.
 */
package net.symetra.mobile.droid.ui.view.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import net.symetra.mobile.droid.domain.use_case.assessmentNotes.AddAssessmentNoteUseCase
import net.symetra.mobile.droid.domain.use_case.assessmentNotes.RefreshAssessmentNotesUseCase
import net.symetra.mobile.droid.domain.use_case.assessmentNotes.RetrieveAssessmentNotesUseCase
import net.symetra.mobile.droid.network.util.NetworkState
import net.symetra.mobile.droid.ui.models.AssessmentNotesListItem

class AssessmentNotesViewModel(
    private val retrieveAssessmentNotesUseCase: RetrieveAssessmentNotesUseCase,
    private val addAssessmentNoteUseCase: AddAssessmentNoteUseCase,
    private val refreshAssessmentNotesUseCase: RefreshAssessmentNotesUseCase
) : ViewModel() {

    /**
     * Held so that a new request can cancel the previous one of the same kind before starting.
     */
    private var refreshAssessmentNotesJob: Job? = null
    private var addAssessmentJob: Job? = null

    sealed class AssessmentNotesViewState {
        object Idle : AssessmentNotesViewState()
        object Loading: AssessmentNotesViewState()
        object Refreshing: AssessmentNotesViewState()
        data class DisplayError(val errorMessage: String) : AssessmentNotesViewState()
    }

    /**
     * Starts at Idle; the UI collects only the read-only view returned by asStateFlow.
     */
    private val _assessmentNotesViewStateFlow: MutableStateFlow<AssessmentNotesViewState> = MutableStateFlow(AssessmentNotesViewState.Idle)
    val assessmentNotesViewStateFlow = _assessmentNotesViewStateFlow.asStateFlow()

    /**
     * Returns the use case's Flow unchanged; every call asks the use case again and nothing is
     * cached here.
     */
    fun getAssessmentNotesFlow(jobId: Long): Flow<List<AssessmentNotesListItem>>{
        return retrieveAssessmentNotesUseCase.invoke(jobId)
    }

    fun addNote(jobId: Long, note: String){
        // A cancelled earlier add will not emit its final Idle or DisplayError state.
        addAssessmentJob?.cancel()
        addAssessmentJob = viewModelScope.launch {
            _assessmentNotesViewStateFlow.emit(AssessmentNotesViewState.Loading)
            val addedNote = addAssessmentNoteUseCase.invoke(jobId, note)
            // Every result that is not NetworkState.Error counts as success and returns the state
            // to Idle.
            if (addedNote is NetworkState.Error){
                _assessmentNotesViewStateFlow.emit(AssessmentNotesViewState.DisplayError(addedNote.message))
            } else {
                _assessmentNotesViewStateFlow.emit(AssessmentNotesViewState.Idle)
            }
        }
    }

    fun refresh(jobId: Long){
        refreshAssessmentNotesJob?.cancel()
        refreshAssessmentNotesJob = viewModelScope.launch {
            _assessmentNotesViewStateFlow.emit(AssessmentNotesViewState.Refreshing)
            // The refreshed notes are not kept here; only whether the result was an error is used.
            when(val refreshedNotes = refreshAssessmentNotesUseCase.invoke(jobId)){
                is NetworkState.Error -> _assessmentNotesViewStateFlow.emit(AssessmentNotesViewState.DisplayError(refreshedNotes.message))
                else -> _assessmentNotesViewStateFlow.emit(AssessmentNotesViewState.Idle)
            }
        }
    }


}
