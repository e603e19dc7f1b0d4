/*
 * Asks whether the work will be done anyway, offering yes, reschedule and no buttons, and routes
 * the flow by the chosen button's text. Yes moves on to the amount-exceeds page and records the
 * answer. Reschedule sets a temp state, stores the pause reason and the state at pause, moves to
 * the appointment page, then records the answer. No opens a confirm dialog; confirming sets and
 * applies a temp state, sends the job to the server and records a landing answer.
 */
package net.symetra.mobile.droid.ui.fragment.buttonlist

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import net.symetra.mobile.droid.App
import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.classes.AppEnums
import net.symetra.mobile.droid.classes.FragmentDataUtil
import net.symetra.mobile.droid.datacontracts.receive.Job
import net.symetra.mobile.droid.datacontracts.structure.Transporter
import net.symetra.mobile.droid.lib.types.StringUtil
import net.symetra.mobile.droid.lib.util.enumerable.EnumTypes
import net.symetra.mobile.droid.ui.fragment.buttonlist.base.FragmentButtonList
import net.symetra.mobile.droid.ui.view.listitem.ButtonListItem
import net.symetra.mobile.droid.util.Notify

class FragmentBLAmpWillingToDoTheWorkAnyway : FragmentButtonList() {
    override var myPage = EnumTypes.FlowPage.AmpWillingToDoTheWorkAnyway
    /**
     * The three labels built here must be the same localized strings that onButtonSelected
     * compares against, or no branch will match.
     */
    override fun init() {
        val items = arrayOf(
            ButtonListItem(getaString(R.string.yes), App.ButtonColor.green),
            ButtonListItem(getaString(R.string.reschedule), App.ButtonColor.orange),
            ButtonListItem(getaString(R.string.no), App.ButtonColor.red)
        )

        val question = getaString(R.string.willing_to_do_the_work_anyway)
        val description = ""
        setData(question, description, items, true)
    }

    override suspend fun onButtonSelected(itemSelected: ButtonListItem, list: Array<String>, index: Int) {
        // Matching is by displayed text; text matching no branch does nothing.
        when (itemSelected.text) {
            getaString(R.string.yes) -> {
                director?.goTo_AmpDoesAmountExceed()
                FragmentDataUtil.setAnswerOnly(baseActivity, job, EnumTypes.AnswerType.MultiButton, StringUtil.toList(itemSelected.text))
            }

            getaString(R.string.reschedule) -> {
                job.helper.suspendSetTempStateAndSave(baseActivity, 35, true)
                // The reason is written twice, once as a tag through FragmentDataUtil and once on
                // the job through its helper.
                FragmentDataUtil.updateJobInformation_AddTags("paused_reason", AppEnums.JobPauseReason.ClientNoExcess.reasonText, false)

                job.helper.suspendUpdateJobInformation(baseActivity, "paused_reason", AppEnums.JobPauseReason.ClientNoExcess.reasonText, false)
                // Runs after the temp-state call above, so it copies whatever helper.stateId holds
                // at that point.
                setStateAtPause(job)
                director?.goTo_CanSetAppointmentNow()

                FragmentDataUtil.setAnswerOnly(baseActivity, job, EnumTypes.AnswerType.MultiButton, StringUtil.toList(itemSelected.text))
            }

            getaString(R.string.no) -> {
                val dialog = Notify.with(baseActivity)
                    .dialog().yesNo()
                    .title(R.string.willing_to_do_the_work_anyway)
                    .message(R.string.generic_end_job_message)
                dialog.positive({ _, _ ->
                    CoroutineScope(Dispatchers.Main).launch {
                        job.helper.suspendSetTempStateAndSave(baseActivity, 56, true)
                        job.helper.applyTempState(baseActivity)
                        job.helper.updateJobToServer(baseActivity, "Update job_information - SP not willing to do the work")
                        FragmentDataUtil.setAnswerLanding(baseActivity, job, EnumTypes.AnswerType.MultiButton, StringUtil.toList(itemSelected.text))
                    }
                })
                dialog.negative({ _, _ ->
                    Transporter.isClicked = false
                })
                dialog.show()
            }
        }
    }

    /**
     * Copies the helper's current state id into stateAtPause, adds it as a tag, stores it on the
     * job through the helper, then saves the job.
     */
    private suspend fun setStateAtPause(job: Job) {
        val helper = job.helper
        job.stateAtPause = helper.stateId
        FragmentDataUtil.updateJobInformation_AddTags("state_at_pause", job.stateAtPause.toString(), false)
        helper.suspendUpdateJobInformation(baseActivity, "state_at_pause", job.stateAtPause.toString(), false)
        helper.saveJob(baseActivity)
    }

    override fun viewCreated() {
    }
}
