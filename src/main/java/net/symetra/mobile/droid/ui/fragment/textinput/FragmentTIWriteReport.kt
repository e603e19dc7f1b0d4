/*
 * Collects a free-text report for the current job, submits it through the injected view model, and
 * navigates according to the UI states that view model emits. init registers this screen as a flow
 * fragment, with the report-key and prompt-only flags set, and hands that data over through
 * Transporter.mRedirectFlowData. viewCreated starts two observers: one shows and hides progress
 * for the job update request, and the other turns navigation states into screen changes.
 */
package net.symetra.mobile.droid.ui.fragment.textinput

import android.text.InputType
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import net.symetra.mobile.droid.classes.FragmentDataUtil
import net.symetra.mobile.droid.datacontracts.receive.Job
import net.symetra.mobile.droid.datacontracts.receive.User
import net.symetra.mobile.droid.datacontracts.structure.FragmentData
import net.symetra.mobile.droid.datacontracts.structure.Transporter
import net.symetra.mobile.droid.helper.JobHelper
import net.symetra.mobile.droid.lib.types.StringUtil
import net.symetra.mobile.droid.lib.util.enumerable.EnumTypes
import net.symetra.mobile.droid.ui.fragment.textinput.base.FragmentTextInput
import net.symetra.mobile.droid.ui.view.viewmodel.WriteReportUIState
import net.symetra.mobile.droid.ui.view.viewmodel.WriteReportViewModel
import net.symetra.mobile.droid.util.observeNetworkRequestFlow
import org.koin.androidx.viewmodel.ext.android.viewModel

class FragmentTIWriteReport : FragmentTextInput() {

    private lateinit var instruction: String
    private lateinit var prefix: String
    private lateinit var suffix: String
    override var myPage = EnumTypes.FlowPage.WriteReport

    // inject ViewModel
    private val viewModel: WriteReportViewModel by viewModel()

    /**
     * Must be called before init, which reads all three lateinit strings and would throw
     * UninitializedPropertyAccessException if any is unset.
     */
    fun setupReport(reportInstruction: String, reportPrefix: String, reportSuffix: String) {
        this.instruction = reportInstruction
        this.prefix = reportPrefix
        this.suffix = reportSuffix
    }

    override fun init() {
        FragmentDataUtil.setCurrentScreen(myPage)
        // The input type combines plain text with the multi-line and capitalise-sentences flags,
        // so users can type a paragraph-style report.
        initTextInput(
            instruction,
            null,
            InputType.TYPE_CLASS_TEXT
                    or InputType.TYPE_TEXT_FLAG_MULTI_LINE
                    or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
        )
        val data = FragmentData(myPage, instruction, prefix, suffix)
        data.mTitle = instruction
        data.mIsReportKey = true
        data.mPromptOnly = true

        Transporter.mRedirectFlowData = data
        // Get the current job if it exists. if not create a new one
        job = User.getInstance().currentJob ?: Job()
        FragmentDataUtil.addFlowFragment(
            job,
            Transporter.mRedirectFlowData
        )
    }

    override fun viewCreated(view: View) {
        observeWriteReportFragmentUIState()
        observeUpdateJobRequest()
    }

    override suspend fun onEnteredText(textEntered: String) {
        // The text is stored on the view model before submitting because every later answer-saving
        // method reads it back from viewModel.report.
        viewModel.report = textEntered
        viewModel.submitReport(job, textEntered)
    }

    private fun observeUpdateJobRequest() {
        // The three lambdas show progress, hide it, and hide it then return to the last tracked or
        // landing screen; observeNetworkRequestFlow decides which request state triggers each.
        observeNetworkRequestFlow(viewModel.updateJobRequestStateFlow,
            this,
            { showProgressBar(it) },
            { hideProgressBar() },
            {
                hideProgressBar()
                goToLastTrackedOrLanding()
            })
    }

    private fun navigateToLandingFragment() {
        FragmentDataUtil.setAnswerLanding(
            baseActivity,
            job,
            EnumTypes.AnswerType.SingleText,
            StringUtil.toList(viewModel.report)
        )
    }

    private suspend fun navigateToReviewFragment() {
        // Short delay before navigating to the review screen
        delay(500)
        // When director is null, navigation is skipped but setAnswer still records the report.
        director?.goTo_Review()
        setAnswer()
    }

    private fun navigateToCircumstanceOfLossFragment() {
        director?.goTo_CircumstanceOfLoss()
        setAnswerOnly()
    }

    private fun setAnswerOnly() {
        // Records the report as a SingleText answer for the circumstance-of-loss route; the review
        // route uses setAnswer and the landing route uses setAnswerLanding.
        FragmentDataUtil.setAnswerOnly(
            baseActivity,
            job,
            EnumTypes.AnswerType.SingleText,
            StringUtil.toList(viewModel.report)
        )
    }

    private fun setAnswer() {
        FragmentDataUtil.setAnswer(
            baseActivity,
            job,
            EnumTypes.AnswerType.SingleText,
            StringUtil.toList(viewModel.report)
        )
    }

    private fun observeWriteReportFragmentUIState() =
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and restarts on return, so
            // navigation never fires while the screen is in the background.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.writeReportUIStateFlow.collectLatest {
                    // Any other state is ignored.
                    when (it) {
                        is WriteReportUIState.NavigateToLandingFragment -> navigateToLandingFragment()
                        is WriteReportUIState.NavigateToReviewFragment -> navigateToReviewFragment()
                        is WriteReportUIState.NavigateCircumstanceOfLoss -> navigateToCircumstanceOfLossFragment()
                        else -> {}
                    }
                }
            }
        }

    override fun loadInputFromJobInformation(jobHelper: JobHelper): String {
        // Prefills the input from the job's "job_report" tag, or leaves it empty when that tag is
        // absent.
        return jobHelper.getJobInfoTag("job_report") ?: ""
    }
}
