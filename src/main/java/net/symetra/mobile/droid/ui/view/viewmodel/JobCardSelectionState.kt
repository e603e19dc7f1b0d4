/*
 * Either a card selection with job id, list position and flag, or none.
 */
package net.symetra.mobile.droid.ui.view.viewmodel

sealed class JobCardSelectionState {
    data class Selected(val jobId: Long, val position: Int, val isSelected: Boolean): JobCardSelectionState()
    object Unselected: JobCardSelectionState()
}
