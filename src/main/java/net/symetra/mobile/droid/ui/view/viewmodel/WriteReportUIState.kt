/*
 * Models the states of the report-writing screen as idle or one of three navigation targets.
 */
package net.symetra.mobile.droid.ui.view.viewmodel

sealed class WriteReportUIState {
    object Idle : WriteReportUIState()
    object NavigateToReviewFragment : WriteReportUIState()
    object NavigateToLandingFragment : WriteReportUIState()
    object NavigateCircumstanceOfLoss : WriteReportUIState()
}
