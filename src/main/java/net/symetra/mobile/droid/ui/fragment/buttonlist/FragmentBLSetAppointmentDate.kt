/*
 * Shows a button-list screen for choosing an appointment date: Today, Tomorrow, or a date from a
 * picker dialog. The screen works in one of two modes, chosen each time by whether the shared
 * Transporter.newJob is set. In new-job mode the chosen date is written onto that request and
 * passed to the director's time step. Otherwise the date goes on the current job, which is saved
 * and made the user's current job before moving on. Both modes then record the pressed button's
 * text as a single-button answer.
 */
package net.symetra.mobile.droid.ui.fragment.buttonlist

import android.app.DatePickerDialog
import android.app.DatePickerDialog.OnDateSetListener
import android.content.Context
import android.widget.DatePicker
import java.util.Calendar
import net.symetra.mobile.droid.App
import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.classes.FragmentDataUtil
import net.symetra.mobile.droid.datacontracts.receive.User
import net.symetra.mobile.droid.datacontracts.structure.Transporter
import net.symetra.mobile.droid.lib.types.DateUtil
import net.symetra.mobile.droid.lib.types.StringUtil
import net.symetra.mobile.droid.lib.util.enumerable.EnumTypes
import net.symetra.mobile.droid.ui.fragment.base.BaseFragment
import net.symetra.mobile.droid.ui.fragment.buttonlist.base.FragmentButtonList
import net.symetra.mobile.droid.ui.view.listitem.ButtonListItem
import net.symetra.mobile.droid.ui.view.listitem.NewJobRequestListItem

/**
 *  * Appointment Date fragment
 */
class FragmentBLSetAppointmentDate : FragmentButtonList() {
    private var newJobRequest: NewJobRequestListItem? = null

    /**
     * Identifies this screen to the flow as the appointment-date page.
     */
    override var myPage: EnumTypes.FlowPage = EnumTypes.FlowPage.SetAppointmentDate

    /**
     * Passing null leaves Transporter.newJob as it was, so a request set earlier still selects
     * new-job mode in init and onButtonSelected.
     */
    fun setNewJobRequest(newJobRequest: NewJobRequestListItem? = null) {
        this.newJobRequest = newJobRequest
        if (newJobRequest != null) {
            Transporter.newJob = newJobRequest
        }
    }

    /**
     * Rebuilds the three green buttons and a subtitle that depends on the current mode; the button
     * labels are the same strings onButtonSelected compares against.
     */
    override fun init() {
        var subTitle = ""
        val buttons = arrayOf(
            ButtonListItem(getaString(R.string.today), App.ButtonColor.green),
            ButtonListItem(getaString(R.string.tomorrow), App.ButtonColor.green),
            ButtonListItem(getaString(R.string.pick_a_date), App.ButtonColor.green)
        )

        // In new-job mode the subtitle names the request's skill. Otherwise a reschedule text is
        // used, and internal assessors get a different wording.
        if (Transporter.newJob != null) {
            subTitle = getaString(R.string.appointment_new, Transporter.newJob.getSkill())
        } else {
            subTitle = if (User.getInstance().isInternalAssessor) {
                getaString(R.string.appointment_reschedule_ia)
            } else {
                getaString(R.string.appointment_reschedule)
            }
        }
        setData(subTitle, "", buttons, true)
        // Cleared on every init, whichever mode the screen is in.
        Transporter.mRedirectFlowData.mTrack = false
    }

    /**
     * Picks the branch by comparing the pressed item's text, ignoring case, with the localized
     * labels. An item that matches none of them does nothing.
     */
    override suspend fun onButtonSelected(itemSelected: ButtonListItem, list: Array<String>, index: Int) {
        // Read once here so the picker's callback below can use the same helper.
        val helper = job.helper
        if (itemSelected.equalsIgnoreCase(getaString(R.string.today))) {
            // New-job mode only sets the requested date on the request and does not save a job.
            // Navigation happens before the answer is recorded.
            if (Transporter.newJob != null) {
                Transporter.newJob.setRequestedappointmentdate(
                    DateUtil.getToday()
                )
                val director = director
                director?.goTo_SetAppointmentTime(Transporter.newJob)
                FragmentDataUtil.setAnswerOnly(
                    baseActivity as Context,
                    job,
                    EnumTypes.AnswerType.SingleButton,
                    StringUtil.toList(itemSelected.text)
                )
            } else {
                // The suspending save finishes before the job becomes current and the time screen
                // opens, so that screen sees the stored date.
                job.setDateString(DateUtil.getToday())
                helper.suspendSaveJob(baseActivity as Context)
                User.getInstance().setCurrentJob(job)
                val director = director
                director?.goTo_SetAppointmentTime()

                FragmentDataUtil.setAnswerOnly(
                    baseActivity as Context,
                    job,
                    EnumTypes.AnswerType.SingleButton,
                    StringUtil.toList(itemSelected.text)
                )
            }
        } else if (itemSelected.equalsIgnoreCase(getaString(R.string.tomorrow))) {
            // Same two modes as Today, using tomorrow's date.
            if (Transporter.newJob != null) {
                Transporter.newJob.setRequestedappointmentdate(
                    DateUtil.getTomorrow()
                )
                val director = director
                director?.goTo_SetAppointmentTime(Transporter.newJob)
                FragmentDataUtil.setAnswerOnly(
                    baseActivity as Context,
                    job,
                    EnumTypes.AnswerType.SingleButton,
                    StringUtil.toList(itemSelected.text)
                )
            } else {
                job.setDateString(DateUtil.getTomorrow())
                helper.suspendSaveJob(baseActivity as Context)
                User.getInstance().setCurrentJob(job)
                val director = director
                director?.goTo_SetAppointmentTime()

                FragmentDataUtil.setAnswerOnly(
                    baseActivity as Context,
                    job,
                    EnumTypes.AnswerType.SingleButton,
                    StringUtil.toList(itemSelected.text)
                )
            }
        } else if (itemSelected.equalsIgnoreCase(getaString(R.string.pick_a_date))) {
            // Holds the current moment; it sets both the dialog's initial selection and its lower
            // limit.
            val calendar = Calendar.getInstance()
            // The dialog opens preselected on the day after today. Nothing below runs until the
            // user confirms a date.
            val datePickerDialog = DatePickerDialog(
                baseActivity as Context,
                OnDateSetListener { datePicker: DatePicker?, year: Int, monthOfYear: Int, dayOfMonth: Int ->
                    val cal = Calendar.getInstance()
                    // Calendar.set(year, month, day) takes a zero-based month, as DatePicker
                    // supplies, and keeps the current time of day. For example, month index 2 and
                    // day 5 are formatted as "…-03-05".
                    cal[year, monthOfYear] = dayOfMonth
                    if (Transporter.newJob != null) {
                        Transporter.newJob.setRequestedappointmentdate(
                            DateUtil.FormatDate(cal.time, "yyyy-MM-dd")
                        )
                        val director = director
                        director?.goTo_SetAppointmentTime(Transporter.newJob)
                        FragmentDataUtil.setAnswerOnly(
                            baseActivity as Context,
                            job,
                            EnumTypes.AnswerType.SingleButton,
                            StringUtil.toList(itemSelected.text)
                        )
                    } else {
                        // The listener is not a coroutine, so the callback form of saveJob is
                        // used. Making the job current, navigating and recording the answer all
                        // happen inside it, after the save.
                        job.setDateString(
                            DateUtil.FormatDate(
                                cal.time,
                                "yyyy-MM-dd"
                            )
                        )
                        helper.saveJob(baseActivity as Context) {
                            User.getInstance().setCurrentJob(job)
                            val director = director
                            director?.goTo_SetAppointmentTime()

                            FragmentDataUtil.setAnswerOnly(
                                baseActivity as Context,
                                job,
                                EnumTypes.AnswerType.SingleButton,
                                StringUtil.toList(itemSelected.text)
                            )
                        }
                    }
                },
                calendar[Calendar.YEAR],
                calendar[Calendar.MONTH],
                calendar[Calendar.DAY_OF_MONTH] + 1
            )
            // Set one second before now, so today stays selectable while earlier days are
            // disabled.
            datePickerDialog.datePicker.minDate = calendar.timeInMillis - 1000
            datePickerDialog.show()
        }
    }

    /**
     * Nothing to set up once the view exists; init does all the work.
     */
    override fun viewCreated() {
    }
}
