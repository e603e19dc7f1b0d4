/*
 * Holds the message list screen's state as two StateFlows: the current view state and the search
 * text. refresh loads the full list for the current User, caches it, and emits a filtered copy.
 * setSearchText re-filters that cache without reloading. chooseJob stores the picked job on the
 * shared User before emitting ViewMessage.
 */
package net.symetra.mobile.droid.ui.view.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import net.symetra.mobile.droid.datacontracts.receive.User
import net.symetra.mobile.droid.domain.use_case.job.GetJobUseCase
import net.symetra.mobile.droid.domain.use_case.messages.RetrieveMessageListItemsUseCase
import net.symetra.mobile.droid.ui.models.MessageListItem

class MessageListViewModel(
    private val retrieveMessageListItemsUseCase: RetrieveMessageListItemsUseCase,
    private val getJobUseCase : GetJobUseCase
): ViewModel() {

    /**
     * Kept so that a new refresh cancels the one still running, and an older load cannot overwrite
     * newer results.
     */
    private var refreshJob : Job? = null

    /**
     * Unfiltered cache from the last refresh. Until a refresh completes it is empty, so search
     * results are empty too.
     */
    private var fullMessageList : List<MessageListItem> = mutableListOf()

    sealed class MessageListViewState {
        object Idle : MessageListViewState()

        object Loading : MessageListViewState()

        data class CompleteRefreshing (val messageListItems : List<MessageListItem>) : MessageListViewState()

        object ViewMessage: MessageListViewState()
    }

    private val _messageListViewStateStateFlow = MutableStateFlow<MessageListViewState>(MessageListViewState.Idle)
    val messageListViewStateStateFlow: StateFlow<MessageListViewState> = _messageListViewStateStateFlow.asStateFlow()

    private val _searchViewTextFlow = MutableStateFlow<String>("")
    val searchViewTextFlow: StateFlow<String> = _searchViewTextFlow.asStateFlow()

     fun setSearchText(searchText: String) {
        if (searchText != searchViewTextFlow.value) {
            viewModelScope.launch {
                // The text must be emitted first, because retrieveFilteredList reads
                // searchViewTextFlow.value rather than taking a parameter.
                _searchViewTextFlow.emit(searchText)
                _messageListViewStateStateFlow.emit(MessageListViewState.CompleteRefreshing(retrieveFilteredList()))
            }
        }
    }

    // Keeps items whose suburb, job type, status or customer name contains the trimmed search text, ignoring case
    private fun retrieveFilteredList(): List<MessageListItem> {
        return (mutableListOf<MessageListItem>()).apply {
            fullMessageList.filter {
                // Blank or whitespace-only text trims to "", and every string contains "", so all
                // items pass. For example, " bay " matches suburb "Byron Bay".
                it.suburb.uppercase().contains(searchViewTextFlow.value.uppercase().trim()) ||
                        it.jobType.uppercase().contains(searchViewTextFlow.value.uppercase().trim()) ||
                        it.statusDescription.uppercase().contains(searchViewTextFlow.value.uppercase().trim()) ||
                        it.customerName.uppercase().contains(searchViewTextFlow.value.uppercase().trim())
            }.forEach {
                add(it)
            }
        }
    }

    fun refresh() {
        refreshJob?.cancel()
        refreshJob = viewModelScope.launch {
            _messageListViewStateStateFlow.emit(MessageListViewState.Loading)
            // If a newer refresh cancels this job here, the cache assignment and the emission
            // below are skipped.
            fullMessageList = retrieveMessageListItemsUseCase.invoke(User.getInstance())
            _messageListViewStateStateFlow
                .emit(
                    MessageListViewState.CompleteRefreshing(retrieveFilteredList())
                )
        }
    }

    fun chooseJob(jobId: Long) {
        viewModelScope.launch {
            User.getInstance().apply {
                this.jobId = jobId

                currentJob = getJobUseCase(jobId)
            }

            // Emitted only after currentJob is assigned, so an observer reacting to ViewMessage
            // can read the chosen job from User.
            _messageListViewStateStateFlow.emit(MessageListViewState.ViewMessage)
        }
    }

}
