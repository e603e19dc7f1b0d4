/*
 * Asks whether an appointment can be set now, offering a yes option and a send-to-office option,
 * and branches on whether the shared Transporter.newJob holds a new job request. Yes opens the
 * appointment-date screen, passing that new job when present, then records the answer.
 * Send-to-office with a new job opens the other-jobs screen; without one it changes the current
 * job's state, pushes the job to the server and shows a confirmation dialog that records the
 * answer. Back is handled only while a new job is held.
 */
package net.symetra.mobile.droid.ui.fragment.buttonlist

import android.app.Activity
import android.view.View

import net.symetra.mobile.droid.App
import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.classes.FragmentDataUtil
import net.symetra.mobile.droid.datacontracts.structure.Transporter
import net.symetra.mobile.droid.lib.types.StringUtil
import net.symetra.mobile.droid.lib.util.enumerable.EnumTypes
import net.symetra.mobile.droid.ui.fragment.buttonlist.base.FragmentButtonList
import net.symetra.mobile.droid.ui.view.listitem.ButtonListItem
import net.symetra.mobile.droid.ui.view.listitem.NewJobRequestListItem
import net.symetra.mobile.droid.util.Notify

class FragmentBLCanSetAppointment : FragmentButtonList() {

    private var newJobRequest: NewJobRequestListItem? = null

    /**
     * Passing null clears only the local field; Transporter.newJob keeps any job stored earlier,
     * so the flow still treats it as a new-job flow.
     */
    fun setNewJobRequest(data:NewJobRequestListItem? = null) {
        newJobRequest = data
        if (data != null) {
            Transporter.newJob = data
        }
    }

    override var myPage = EnumTypes.FlowPage.CanSetAppointmentNow
    override fun init() {

        val options = arrayOf(
            ButtonListItem(getaString(R.string.yes), App.ButtonColor.green),
            ButtonListItem(getaString(R.string.no_send_to_office), App.ButtonColor.orange),
        )

        val question = getaString(R.string.set_appointment)

        setData(question, "", options)
        // Read after setData, from whatever Transporter.newJob holds when init runs: true only
        // when no new job is carried.
        Transporter.mRedirectFlowData.mTrack  = (Transporter.newJob == null)
    }

    override fun onBackPressed(): Boolean {
        if (Transporter.newJob != null) {
            director?.goTo_RequestNewJob()
            callCustomer.visibility = View.GONE
            return true
        }
        return false
    }    override suspend fun onButtonSelected(itemSelected: ButtonListItem, list:Array<String>, indexSelected: Int) {

        // Matching is case-insensitive on the displayed text, so the two labels must differ beyond
        // letter case.
        if (itemSelected.equalsIgnoreCase(getaString(R.string.yes))) { // yes is clicked
            if (Transporter.newJob != null) {
                director?.goTo_SetAppointmentDate(Transporter.newJob)
            } else {
                director?.goTo_SetAppointmentDate()
            }
            FragmentDataUtil.setAnswerOnly(baseActivity, job, EnumTypes.AnswerType.SingleButton, StringUtil.toList(itemSelected.text))
            callCustomer.visibility = View.GONE
        }
        else if (itemSelected.equalsIgnoreCase(getaString(R.string.no_send_to_office))) {

            // The new-job path returns early, skipping the state change, server update and dialog
            // below.
            if (Transporter.newJob != null) {
                director?.goTo_ViewOtherJobs(Transporter.newJob)
                FragmentDataUtil.setAnswerOnly(baseActivity, job, EnumTypes.AnswerType.SingleButton, StringUtil.toList(itemSelected.text))
                callCustomer.visibility = View.GONE
                return
            }

            // no is clicked
            if(job.getTempState() == 161){
                // Temp state 161 becomes state id 162; any other temp state, for example 0, takes
                // the else branch and becomes 62.
                job.helper.suspendSetStateId(baseActivity, 162)
            }
            else {
                job.helper.suspendSetStateId(baseActivity, 62)
            }

            // Runs after the state is set, so the server receives the updated state.
            job.helper.updateJobToServer(baseActivity, "Updated state - Unable to set appointment, Sending to office")

            // The answer is recorded only inside the positive button callback, not when the dialog
            // is shown.
            Notify.with(baseActivity).dialog().alert()
                .title("Assistance Success")
                .setIcon(R.drawable.ic_check_circle)
                .message("The job has been successfully sent to the office for assistance")
                .positive({ _, _ ->
                    FragmentDataUtil.setAnswerLanding(baseActivity as Activity, job, EnumTypes.AnswerType.SingleButton, StringUtil.toList(itemSelected.text))
                }, "VIEW ALL JOBS")
                .show()
            callCustomer.visibility = View.GONE
        } else {
            // Any other item only hides the call-customer view, with no navigation and no recorded
            // answer.
            callCustomer.visibility = View.GONE
        }
    }
    override fun viewCreated(view: View) {
    }

}
