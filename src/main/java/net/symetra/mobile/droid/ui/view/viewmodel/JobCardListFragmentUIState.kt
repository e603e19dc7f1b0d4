/*
 * A closed set of states for the job card list screen; apart from the idle NONE object, every case
 * carries the job or job id its action targets.
 */
package net.symetra.mobile.droid.ui.view.viewmodel

import net.symetra.mobile.droid.datacontracts.receive.Job

sealed class JobCardListFragmentUIState {
    object NONE: JobCardListFragmentUIState()
    data class ShowErrorMessage(val jobId: Long, val message: String) : JobCardListFragmentUIState()
    data class GoToNoAction(val job: Job) : JobCardListFragmentUIState()
    data class AllocateTL(val jobId: Long) : JobCardListFragmentUIState()
    data class OpenJobAction(val job: Job) : JobCardListFragmentUIState()
}
