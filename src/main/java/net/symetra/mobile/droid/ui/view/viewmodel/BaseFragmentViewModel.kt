/*
 * Holds a message count for the UI, starting at zero, and refreshes it when asked by running the
 * message count use case.
 */
package net.symetra.mobile.droid.ui.view.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import net.symetra.mobile.droid.domain.use_case.messages.MessageCountUseCase

class BaseFragmentViewModel(
    private val messageCountUseCase: MessageCountUseCase
) : KBaseViewModel() {

    private val _messageCountFlow = MutableStateFlow(0)

    /**
     * Emits the current message count
     */
    val messageCountFlow: StateFlow<Int> = _messageCountFlow.asStateFlow()

    /**
     * Call this to update the message count
     */
    fun updateMessageCount() {
        // Runs in viewModelScope, so a pending refresh is cancelled with the view model; the new
        // count reaches callers only through the flow.
        viewModelScope.launch {
            _messageCountFlow.emit(messageCountUseCase())
        }
    }
}
