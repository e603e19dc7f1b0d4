/*
 * Per-card UI states; every case except the argument-free NONE names its card by job id, and
 * ContactCustomer also carries the number.
 */
package net.symetra.mobile.droid.ui.view.viewmodel

sealed class JobCardSate {
    object NONE : JobCardSate()
    data class ShowProgressBar(val jobId: Long) : JobCardSate()
    data class HideProgressBar(val jobId: Long) : JobCardSate()
    data class ExpandAllJobCardItems(val jobId: Long) : JobCardSate()
    data class CollapseAllJobCardItems(val jobId: Long) : JobCardSate()
    data class ContactCustomer(val jobId: Long, val customerNumber: String) : JobCardSate()
}
