/*
 * Shows a button list of ways to go on after a voucher check: cancel the job, go back and re-enter
 * the voucher, continue as a non-voucher job, or, if the redirect flow data marks the voucher
 * invalid, continue as a valid voucher. Every choice except re-entry first asks for confirmation
 * in a yes/cancel dialog. Confirmed cancel and skill changes go through the view model, which
 * reports back to this fragment through the Request callbacks onSuccess and onError. onSuccess
 * then sends the user to landing or to the customer quote, based on which kind of request the view
 * model reports.
 */
package net.symetra.mobile.droid.ui.fragment.buttonlist.multichoice

import androidx.fragment.app.viewModels
import net.symetra.mobile.droid.App
import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.classes.FragmentDataUtil
import net.symetra.mobile.droid.datacontracts.structure.Transporter
import net.symetra.mobile.droid.helper.interfaces.Request
import net.symetra.mobile.droid.lib.types.StringUtil
import net.symetra.mobile.droid.lib.util.enumerable.EnumTypes
import net.symetra.mobile.droid.ui.fragment.buttonlist.base.FragmentButtonList
import net.symetra.mobile.droid.ui.view.listitem.ButtonListItem
import net.symetra.mobile.droid.ui.view.viewmodel.VoucherConfirmationViewModel
import net.symetra.mobile.droid.util.Notify

class FragmentBLVoucherConfirmation : FragmentButtonList(), Request {
    override var myPage: EnumTypes.FlowPage = EnumTypes.FlowPage.VoucherConfirmation

    private val viewModel: VoucherConfirmationViewModel by viewModels()
    /**
     * Uses the Request interface's own onLoading, picked with super<Request>.
     */
    override fun onLoading(message: String) = super<Request>.onLoading(message)

    override fun init() {
        val title: String = getaString(R.string.voucher_confirmation_title)
        setData(title, "", buttonList, true)
    }

    /**
     * Built again on each read, so the optional fourth button reflects the redirect flow data at
     * the moment init runs.
     */
    private val buttonList: Array<ButtonListItem>
        get() {
            val list = mutableListOf(
                ButtonListItem(getaString(R.string.cancel_job_btn_txt), App.ButtonColor.orange),
                ButtonListItem(getaString(R.string.re_enter_voucher), App.ButtonColor.orange),
                ButtonListItem(getaString(R.string.continue_as_non_voucher), App.ButtonColor.orange)
            )

            // Compared with true so that missing flow data and a null flag both leave the button
            // out.
            if (Transporter.mRedirectFlowData?.isVoucherInvalid == true) {
                list.add(ButtonListItem(getaString(R.string.continue_as_valid_voucher), App.ButtonColor.orange))
            }
            return list.toTypedArray()
        }

    override suspend fun onButtonSelected(itemSelected: ButtonListItem, list: Array<String>, index: Int) {
        val selectedText = itemSelected.text
        // Branches match on the shown label, so each label string must be distinct; a text that
        // matches no label does nothing.
        when (selectedText) {
            getaString(R.string.cancel_job_btn_txt) -> {
                val message: String = getString(R.string.cancel_job_warning)
                // cancelJob runs only if the user taps Continue; Back just closes the dialog.
                showDialog(message = message) {
                    cancelJob()
                }
            }
            getaString(R.string.re_enter_voucher) -> {
                // Goes back to the previous screen to enter the voucher again, with no
                // confirmation.
                baseActivity.onBackPressed()
            }
            getaString(R.string.continue_as_non_voucher) -> {
                val message: String = getString(R.string.continue_as_non_voucher_warning)
                showDialog(message = message) {
                    updateJobSkill()
                }
            }
            getaString(R.string.continue_as_valid_voucher) -> {
                val message: String = getString(R.string.valid_voucher_continue_message)
                showDialog(message = message) {
                    navigateToPhotoCapture()
                }
            }
        }
    }

    /**
     * The positive handler dismisses the dialog before running the callback; the negative button
     * only dismisses.
     */
    private fun showDialog(
        title: String = getString(R.string.notify_title_warning),
        message: String,
        onPositiveClicked: () -> Unit,
    ) {
        Notify.with(requireContext()).dialog().yesCancel()
            .title(title)
            .message(message)
            .setIcon(R.drawable.ic_alert_triangle)
            .positive({ dialog, which ->
                dialog.dismiss()
                onPositiveClicked()
            }, R.string.notify_continue)
            .negative({ dialog, which -> dialog.dismiss() }, R.string.back)
            .show()
    }

    private fun updateJobSkill() {
        // Example: a job with skill 97 skips the update and goes straight to the customer quote;
        // otherwise claim type 40 gives skill 100, and any other claim type gives 97.
        val skillId = when {
            job.skillID == 97 -> {
                navigateToQuoteCustomer()
                return
            }
            job.helper.claimType == 40 -> {
                100
            }
            else -> 97
        }
        // Passes this fragment as the Request, so the result arrives in onSuccess or onError.
        viewModel.updateJobSkill(requireContext(), skillId, job, this@FragmentBLVoucherConfirmation)
    }

    private fun cancelJob() {
        // Sends state 45 with a fixed reason text; onSuccess then checks isUpdateJobStateRequest
        // to return to landing.
        viewModel.updateJobState(
            45,
            "MC - Customer schedules own: Invalid voucher",
            job,
            this@FragmentBLVoucherConfirmation
        )
    }

    private fun navigateToPhotoCapture() {
        director?.goTo_PhotoCaptureProofOfVoucherPayment()
        // Clears mFromMenu between the proof-of-payment step and the photo-capture step, then
        // records the multi-button answer for this job.
        Transporter.mRedirectFlowData.mFromMenu = false
        director?.goTo_PhotoCapture()
        FragmentDataUtil.setAnswer(
            baseActivity, job, EnumTypes.AnswerType.MultiButton, StringUtil.toList("Capture Proof of payment")
        )
    }

    override fun onSuccess(responseMessage: String) {
        // Only the positive button moves on; Back leaves the user on this screen.
        showDialog("Job Updated", responseMessage) {
            if (viewModel.isUpdateJobStateRequest) {
                director?.goTo_Landing()
            } else {
                navigateToQuoteCustomer()
            }
        }
    }

    private fun navigateToQuoteCustomer() {
        // Reached both after a successful skill update and directly when the job already has skill
        // 97.
        director?.goTo_CustomerQuote()
        FragmentDataUtil.setAnswerOnly(
            baseActivity, job, EnumTypes.AnswerType.SingleButton, StringUtil.toList("Quote customer")
        )
    }

    override fun onError(message: String) {
        // Empty callback, so either button just closes the error dialog.
        showDialog(getString(R.string.error), message) {}
    }

    override fun viewCreated() {}
}
