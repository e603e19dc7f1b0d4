/*
 * Builds the closing button-list screen for the BOQ completion page and acts on the button the
 * user presses. init chooses the prompt and buttons from the current job's skill ID and its
 * helper's temp state. It registers them on this fragment with setData and also through the static
 * setUpInstance, keyed by myPage. A press either saves the job and asks the view model to push its
 * temp state remotely, or applies the temp state and reports it to the server, sometimes after a
 * yes/no dialog. The remote push is tracked by a flow that viewCreated starts observing. That
 * flow's success callback lands the answer using selectedItem.
 */
package net.symetra.mobile.droid.ui.fragment.buttonlist

import android.view.View

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.viewModel

import net.symetra.mobile.droid.App
import net.symetra.mobile.droid.DispatchersHelper
import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.classes.FragmentDataUtil
import net.symetra.mobile.droid.datacontracts.receive.Job
import net.symetra.mobile.droid.datacontracts.receive.User
import net.symetra.mobile.droid.datacontracts.structure.Transporter
import net.symetra.mobile.droid.lib.types.StringUtil
import net.symetra.mobile.droid.lib.util.enumerable.EnumTypes
import net.symetra.mobile.droid.ui.fragment.buttonlist.base.FragmentButtonList
import net.symetra.mobile.droid.ui.view.listitem.ButtonListItem
import net.symetra.mobile.droid.ui.view.viewmodel.CompleteBoqViewModel
import net.symetra.mobile.droid.util.Notify
import net.symetra.mobile.droid.util.observeNetworkRequestFlow

class FragmentBLBoqCompleteScreen: FragmentButtonList() {

    /**
     * Resolved lazily through Koin's viewModel delegate. It owns the remote update request and the
     * state flow observed below.
     */
    private val completeBoqViewModel by viewModel<CompleteBoqViewModel>()

    override var myPage = EnumTypes.FlowPage.BOQComplete

    /**
     * Text of the last pressed button. It is set before any remote request starts because the
     * success callback in observeUpdateJobRequestState reads it.
     */
    private var selectedItem = ""

    override fun init(){
        // Throws if baseActivity has no current job.
        val user = User.getInstance().getCurrentJob(baseActivity)!!
        // Three layouts are possible. Skill 45 gets one green Done button. Other skills in one of
        // the listed temp states get Done with a processing prompt. Any other case gets a single
        // orange send_to_office button.
        if (user.skillID == 45) {
            val r = getaString(R.string.send_to_office)
            val i = ButtonListItem(getaString(R.string.done), App.ButtonColor.green)
            setData(r, "", arrayOf(i))
            FragmentButtonList.setUpInstance(myPage, r, true, arrayOf<ButtonListItem?>(i))
        } else {

            val helper = user.helper
            // These temp states can be submitted for processing directly
            if (helper.tempState == 25 || helper.tempState == 69 || helper.tempState == 156 || helper.tempState == 65 || helper.tempState == 66) {
                val r = getaString(R.string.submission_for_processing)
                val i = ButtonListItem(getaString(R.string.done), App.ButtonColor.green)
                setData(r, "", arrayOf(i))
                FragmentButtonList.setUpInstance(myPage, r, true, arrayOf<ButtonListItem?>(i))
            }else{
                val r = getaString(R.string.send_to_office_or_submit)
                val i1 = ButtonListItem(getaString(R.string.send_to_office), App.ButtonColor.orange)
                // Here the only button is send_to_office, so a press on this layout never reaches
                // the Done path of onButtonSelected.
                setData(r, "", arrayOf<ButtonListItem>(i1))
                FragmentButtonList.setUpInstance(myPage, r, true, arrayOf<ButtonListItem?>(i1))
            }
        }
    }

    override fun viewCreated(view: View) {
        observeUpdateJobRequestState()
    }

    override suspend fun onButtonSelected(
        itemSelected: ButtonListItem,
        list: Array<String>,
        index: Int
    ) {

        selectedItem = itemSelected!!.text

        val helper = job.helper

        // Every button other than Done ends in this block. Only send_to_office does any work; any
        // other text returns with no effect.
        if(selectedItem != getaString(R.string.done)){

            if (itemSelected.text == getaString(R.string.send_to_office))
            {
                // The save is awaited before the remote update is requested. The update's outcome
                // arrives through the observed flow, not here.
                job.helper.suspendSaveJob(requireContext())
                updateRemoteJob()
            }

            return
        }


        // Done for a skill other than 45 goes through the confirmation dialog. For skill 45 the
        // temp state is applied and reported right away.
        if (job.skillID != 45) {
            showDialog(job, itemSelected.text)
        } else {
            helper.applyTempState(baseActivity)
            // stateId is read after applyTempState. The listed states are reported unchanged. Any
            // other state is first set to 156; for example, stateId 30 becomes 156 and is then
            // sent with the same log text and landing.
            when (helper.stateId) {
                // States that are reported as they are, without moving to state 156
                25, 69, 65, 66, 67 -> {
                    helper.updateJobToServer(
                        baseActivity,
                        "Updated state - Electronic Assessor assessment complete. Completed BOQ report questions",
                        false,
                        true
                    )
                    FragmentDataUtil.setAnswerLanding(
                        baseActivity, job, EnumTypes.AnswerType.SingleButton,
                        StringUtil.toList(itemSelected.text)
                    )
                }
                else -> {
                    helper.suspendSetStateId(baseActivity, 156)
                    helper.updateJobToServer(
                        baseActivity,
                        "Updated state - Electronic Assessor assessment complete. Completed BOQ report questions",
                        false,
                        true
                    )
                    FragmentDataUtil.setAnswerLanding(
                        baseActivity,
                        job,
                        EnumTypes.AnswerType.SingleButton,
                        StringUtil.toList(itemSelected.text)
                    )
                }
            }
        }
    }

    /**
     * Sends the job id and its temp state. Progress and the result are delivered through
     * updateJobRequestStateFlow.
     */
    private fun updateRemoteJob(){
        completeBoqViewModel.updateRemoteJob(
            jobId = job.id,
            state = job.tempState
        )
    }

    private fun observeUpdateJobRequestState(){
        // The first callback shows the overlay with the given message. The second hides it and
        // shows an error alert with its text. The third hides it and lands the answer with
        // selectedItem.
        observeNetworkRequestFlow(
            completeBoqViewModel.updateJobRequestStateFlow,
            this,
            {
                progressOverlay.startLoader(message = it)
            },
            {
                progressOverlay.stopLoader()
                Notify.with(requireContext())
                    .dialog()
                    .alert()
                    .title("Error")
                    .message(it)
                    .show()
            },
            {
                progressOverlay.stopLoader()
                FragmentDataUtil.setAnswerLanding(
                    baseActivity,
                    job,
                    EnumTypes.AnswerType.SingleButton,
                    StringUtil.toList(selectedItem)
                )
            }
        )
    }

    /**
     * The message depends on the pressed text. Done uses job_submit_message. submit_for_approval
     * uses the approval message and turns on PDF generation. Any other text leaves the message
     * unset and PDF generation off.
     */
    fun showDialog(job: Job, textSelected: String) {
        var d = Notify.with(baseActivity)
            .dialog()
            .yesNo()
            .title(R.string.job_submission)
        var doPDF = false
        if (textSelected == getaString(R.string.done)) {
            d.message(R.string.job_submit_message)
        } else if (textSelected == getaString(R.string.submit_for_approval)) {
            doPDF = true
            d.message(R.string.job_submit_to_approve_message)
        }
        val finalDoPDF = doPDF
        // The Yes handler runs on the main dispatcher. It applies the temp state and picks the log
        // text from the PDF flag. It then updates the server, lands the answer, and only then
        // dismisses the dialog.
        d.positive(OnDialogInteraction({ dialog, which ->
            CoroutineScope(DispatchersHelper.main).launch {
                val jh = job.helper
                jh.applyTempState(baseActivity)
                val logStr: String
                if (finalDoPDF) {
                    logStr =
                        "Updated state - Completed BOQ report questions, generatePDF is next. - Submitting quote for approval"
                } else {
                    logStr =
                        "Updated state - Completed BOQ report questions - Submitting quote for approval"
                }
                jh.updateJobToServer(baseActivity, logStr, false, doPDF)
                FragmentDataUtil.setAnswerLanding(
                    baseActivity,
                    job,
                    EnumTypes.AnswerType.SingleButton,
                    StringUtil.toList(textSelected)
                )
                dialog.dismiss()
            }
        }), R.string.submit)
        d.negative(OnDialogInteraction({ dialog, which ->
            dialog.dismiss()
            // Cancel clears the shared Transporter.isClicked flag after dismissing.
            Transporter.isClicked = false
        }), R.string.cancel)
        d.show()
    }

}
