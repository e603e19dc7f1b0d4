/*
 * Lets the user set an appointment time, either for a pending new job request held in
 * Transporter.newJob or for this fragment's job. Pressing the single button opens a SetTimeView
 * seeded with the date from whichever of the two applies. A time in the past brings up an alert
 * and then the picker again. Otherwise the chosen hour, minute and type string are written back,
 * the answer is recorded and the flow moves on to the confirm step. Whether Transporter.newJob is
 * null decides which path init, the picker, the button handler and goTo_Confirm take.
 */
package net.symetra.mobile.droid.ui.fragment.buttonlist

import android.content.DialogInterface

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import net.symetra.mobile.droid.App
import net.symetra.mobile.droid.DispatchersHelper
import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.classes.FragmentDataUtil
import net.symetra.mobile.droid.datacontracts.receive.User
import net.symetra.mobile.droid.datacontracts.structure.Transporter
import net.symetra.mobile.droid.helper.JobHelper
import net.symetra.mobile.droid.lib.types.StringUtil
import net.symetra.mobile.droid.lib.util.enumerable.EnumTypes
import net.symetra.mobile.droid.model.Appointment
import net.symetra.mobile.droid.ui.fragment.base.BaseFragment
import net.symetra.mobile.droid.ui.fragment.buttonlist.base.FragmentButtonList
import net.symetra.mobile.droid.ui.view.customwidget.SetTimeView
import net.symetra.mobile.droid.ui.view.listitem.ButtonListItem
import net.symetra.mobile.droid.ui.view.listitem.NewJobRequestListItem
import net.symetra.mobile.droid.util.Notify

class FragmentBLSetAppointmentTime : FragmentButtonList() {
    override var myPage: EnumTypes.FlowPage = EnumTypes.FlowPage.SetAppointmentTime

    private var newJobRequest: NewJobRequestListItem? = null

    /**
     * Only a non-null request is published to Transporter.newJob, so passing null leaves any
     * earlier request there and the new-job path still applies.
     */
    fun setNewJobRequest(newJobRequest: NewJobRequestListItem? = null) {
        this.newJobRequest = newJobRequest
        if (newJobRequest != null) {
            Transporter.newJob = newJobRequest
        }
    }

    override fun viewCreated() {}
    public override fun init() {
        val items =
            arrayOf(ButtonListItem(getaString(R.string.set_time), App.ButtonColor.green))
        // The date comes from the pending request if there is one, else from the user's current
        // job; the !! throws if the user has no current job.
        val description = getaString(
            R.string.confirm_new_appointment, if (Transporter.newJob != null) Transporter.newJob.requestedappointmentdate else User.getInstance().getCurrentJob(
                baseActivity
            )!!.dateString, ":", ""
        )
        setData(getaString(R.string.appointment_times), description, items, true)

        Transporter.mRedirectFlowData.mTrack = false
    }

    private fun showTimePickerDialog() {
        // Same choice as in init, but the fallback is this fragment's job rather than the user's
        // current job.
        val sdate = if (Transporter.newJob != null) Transporter.newJob.requestedappointmentdate else job.dateString
        val appoitment = Appointment()
        // If the date fails to parse, the error is only logged and the picker opens with the
        // Appointment left as constructed.
        setAppointmentDate(sdate, appoitment)
        val timeView = SetTimeView(baseActivity, appoitment)

        timeView.setOnTimeSetListener { hourOfDay, minute, autoSelect ->
            if (autoSelect.isPassed(true)) {
                // Appointment lies in the past: warn and let the user pick again
                Notify.with(baseActivity)
                    .dialog()
                    .alert()
                    .title(R.string.invalid_input)
                    .message(R.string.notify_message_apt_in_past)
                    .positive(
                        DialogInterface.OnClickListener { dialog, which ->
                            dialog.dismiss()
                            // Rebuilds the picker from the same starting date, so the user keeps
                            // getting it back until the chosen time is not in the past.
                            showTimePickerDialog()
                        }
                    ).show()
            } else {
                val selectedType = Appointment.getTypeString(autoSelect.getType())
                goTo_Confirm(hourOfDay, minute, selectedType)
            }
        }
        timeView.show()
    }

    private fun setAppointmentDate(stringDate: String, appointment: Appointment) {
        try {
            // The string must match the yyyy-MM-dd pattern; any other form throws ParseException,
            // which is caught below.
            val format = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
            val date = format.parse(stringDate)
            appointment.setTime(date)
        } catch (e: ParseException) {
            App.Log.e(this, "Error parsing date string: \"$stringDate\"", e)
        }
    }

    override suspend fun onButtonSelected(itemSelected: ButtonListItem, list: Array<String>, index: Int) {
        // Load the stored date first when the current job has none
        if (Transporter.newJob == null && job.dateString == null) {
            // Reloads the stored copy of the job by id; the !! throws if no job with that id is
            // found.
            val cjob = JobHelper.getJob(requireContext(), job.id)
            job.setDateString(cjob!!.dateString)
        }
        showTimePickerDialog()
    }

    private fun goTo_Confirm(hourOfDay: Int, minute: Int, beforeAfterType: String) {
        // Launched on the main dispatcher because suspendSaveJob suspends, while the time-set
        // callback that calls this method does not.
        CoroutineScope(DispatchersHelper.main).launch {
            // Format as HH:mm
            val time =
                ((if (hourOfDay < 10) "0$hourOfDay:" else "$hourOfDay:") + if (minute < 10) "0$minute" else minute)
            if (Transporter.newJob != null) {
                Transporter.newJob.appointment_type = beforeAfterType
                Transporter.newJob.requestedappointmenttime = time
                director?.goTo_ConfirmAppointmentTime(Transporter.newJob)
                // The answer is stored as a single text "type:time", for example the type string
                // followed by ":09:05".
                FragmentDataUtil.setAnswerOnly(
                    baseActivity, job, EnumTypes.AnswerType.SingleText,
                    StringUtil.toList(beforeAfterType + ":" + time)
                )
            } else {
                // For an existing job the type and time are saved and set as the current job
                // before moving to the confirm page.
                job.setAtBeforeAfterType(beforeAfterType)
                job.setTimeString(time)
                job.helper.suspendSaveJob(baseActivity)
                User.getInstance().setCurrentJob(job)
                director?.goTo_ConfirmAppointmentTime()
                FragmentDataUtil.setAnswerOnly(
                    baseActivity, job, EnumTypes.AnswerType.SingleText,
                    StringUtil.toList(beforeAfterType + ":" + time)
                )
            }
        }
    }
}
