/*
 * Shows a yes/no confirmation of an appointment's date, time slot and time, then acts on the
 * answer. init takes these values from the shared Transporter.newJob when one is set, or else from
 * the user's current job. onButtonSelected acts only while Transporter.CurrentScreen is this page.
 * "Yes" either passes a new job request on to the other-jobs view, or writes the appointment into
 * the current job and sends it to the server. "No" drops the last stored fragment data and returns
 * to date selection. setNewJobRequest should run before init for its request to be shown.
 */
package net.symetra.mobile.droid.ui.fragment.buttonlist

import net.symetra.mobile.droid.App
import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.classes.FragmentDataUtil
import net.symetra.mobile.droid.datacontracts.receive.User
import net.symetra.mobile.droid.datacontracts.structure.Transporter
import net.symetra.mobile.droid.lib.types.StringUtil
import net.symetra.mobile.droid.lib.util.enumerable.EnumTypes
import net.symetra.mobile.droid.ui.view.listitem.NewJobRequestListItem
import net.symetra.mobile.droid.ui.fragment.buttonlist.base.FragmentButtonList
import net.symetra.mobile.droid.ui.view.listitem.ButtonListItem
import net.symetra.mobile.droid.util.Notify

class FragmentBLConfirmAppointment : FragmentButtonList() {
    private var newJobRequest: NewJobRequestListItem? = null
    override var myPage = EnumTypes.FlowPage.ConfirmAppointmentTime

    /**
     * Passing null leaves Transporter.newJob as it was, so a request stored earlier stays in
     * effect.
     */
    fun setNewJobRequest(newJobRequest: NewJobRequestListItem? = null) {
        this.newJobRequest = newJobRequest
        if (newJobRequest != null)
            Transporter.newJob = newJobRequest
    }

    override fun init() {
        FragmentDataUtil.setCurrentScreen(myPage)
        // Writes the held request back into the shared field, overwriting any value another screen
        // set after setNewJobRequest.
        newJobRequest?.let { Transporter.newJob = it }

        // With no new request and no current job, the !! calls in the first branch throw.
        val date: String?
        val timeslot: String?
        val time: String?
        if (Transporter.newJob == null) {
            // Using the job information object
            val currentJob = User.getInstance().getCurrentJob(baseActivity!!)!!
            date = currentJob.dateString
            timeslot = currentJob.atBeforeAfterType
            time = currentJob.timeString
        } else {
            // Using the newJobRequest
            date = Transporter.newJob.requestedappointmentdate
            timeslot = Transporter.newJob.appointment_type
            time = Transporter.newJob.requestedappointmenttime
        }
        // The resource gets date, timeslot and time as its three format arguments, in that order.
        val qString = getaString(R.string.confirm_new_appointment, date, timeslot, time)

        val data = arrayOf(
            ButtonListItem(getaString(R.string.yes_confirme_appointment), App.ButtonColor.green),
            ButtonListItem(getaString(R.string.no_start_again), App.ButtonColor.red)
        )

        val title = getaString(R.string.confirm_appointment_title)

        setData(title, qString, data, true)
        // mTrack is true only when this flow is handling a new job request.
        Transporter.mRedirectFlowData.mTrack = Transporter.newJob != null
    }

    override suspend fun onButtonSelected(
        itemSelected: ButtonListItem,
        answerListRaw: Array<String>,
        continueType: Int
    ) {

        // Unlike in init, the job is nullable here, and most uses below guard for null.
        val currentJob = User.getInstance().getCurrentJob(baseActivity!!)
        // Answers are ignored unless the shared current screen still matches this page, which init
        // sets through setCurrentScreen.
        if (Transporter.CurrentScreen == EnumTypes.FlowPage.ConfirmAppointmentTime) {
            when {
                itemSelected.equals(getaString(R.string.yes_confirme_appointment)) -> {
                    if (Transporter.newJob != null) {
                        director?.goTo_ViewOtherJobs(Transporter.newJob)
                        // The answer is stored against the base-class job, not against currentJob.
                        FragmentDataUtil.setAnswerOnly(baseActivity!!, job, EnumTypes.AnswerType.SingleButton, StringUtil.toList(itemSelected.text))
                        return
                    } else {
                        val jobHelper = currentJob?.helper
                        // Saves the appointment text under "latest_appointment" on both branches
                        // below, or an empty string if the job has none.
                        jobHelper?.suspendUpdateJobInformation(baseActivity!!, "latest_appointment", currentJob?.newAppointmentString ?: "", false)

                        // Only skill 44 jobs remember the state to return to before moving to state 90
                        if (currentJob == null || currentJob.skillID != 44) {
                            // Applies the temporary state and uploads the job. The answer is
                            // recorded only when the user taps the alert's positive button.
                            jobHelper?.applyTempState(baseActivity!!)
                            jobHelper?.updateJobToServer(baseActivity!!, "Updated job_information - Added new job appointment", true)
                            Notify.with(baseActivity!!)
                                .dialog()
                                .alert()
                                .title("Assistance Success")
                                .setIcon(R.drawable.ic_check_circle)
                                .message("Your appointment has been successfully rescheduled")
                                .positive({ _, _ ->
                                    FragmentDataUtil.setAnswerLanding(
                                        baseActivity!!,
                                        job,
                                        EnumTypes.AnswerType.SingleButton,
                                        StringUtil.toList(itemSelected.text)
                                    )
                                }, "VIEW ALL JOBS").show()
                        } else {

                            // return_to_state is written the first time: 90 if the job is already
                            // in state 90, otherwise 89. After that, it is overwritten only from
                            // state 97. For example, a state-97 job with no saved key gets 89,
                            // because 97 is not 90.
                            if (!currentJob.helper.jobInformationContains("return_to_state")) {
                                if (currentJob.state_ID == 90)
                                    jobHelper?.suspendUpdateJobInformation(baseActivity!!, "return_to_state", "90")
                                else
                                    jobHelper?.suspendUpdateJobInformation(baseActivity!!, "return_to_state", "89")
                            } else if (currentJob.state_ID == 97)
                                jobHelper?.suspendUpdateJobInformation(baseActivity!!, "return_to_state", "97")

                            // The job then always moves to state 90 and is uploaded, so the saved
                            // value marks the state to return to.
                            jobHelper?.suspendSetStateId(baseActivity!!, 90)
                            jobHelper?.updateJobToServer(baseActivity!!, "Updated job_information - Added new job appointment", true)
                            Notify.with(baseActivity!!).toast().text("Setting the appointment").show()
                            // Here the answer is recorded right away against currentJob, with no
                            // dialog.
                            FragmentDataUtil.setAnswerLanding(baseActivity!!, currentJob, EnumTypes.AnswerType.SingleButton, StringUtil.toList(itemSelected.text))
                        }
                    }
                }

                itemSelected.equals(getaString(R.string.no_start_again)) -> {
                    // Removes the last stored fragment data before navigating. The "no" answer is
                    // recorded afterwards with setAnswerOnly.
                    FragmentDataUtil.removeLastFragmentData()
                    if (Transporter.newJob != null) {
                        director?.goTo_SetAppointmentDate(Transporter.newJob)
                    } else {
                        // Clears the current job's date and time strings before going back. If
                        // there is no current job, nothing is cleared.
                        currentJob?.dateString = ""
                        currentJob?.timeString = ""
                        director?.goTo_SetAppointmentDate()
                    }
                    FragmentDataUtil.setAnswerOnly(baseActivity!!, currentJob, EnumTypes.AnswerType.SingleButton, StringUtil.toList(itemSelected.text))
                }
            }
        }
    }

    /**
     * Does nothing; all setup is done in init.
     */
    override fun viewCreated() {
    }
}
