/*
 * Asks the user to confirm the customer agreement, shows a call-customer control, and routes the
 * choice depending on whether a new job request is held in the shared Transporter.newJob. With a
 * request present, both buttons navigate onward carrying it, and back returns to the new-job
 * request screen. Without one, confirming goes to the appointment date, while an unreachable
 * customer moves the job to another state, syncs it to the server and shows a success dialog.
 * setNewJobRequest is how a caller places the request into Transporter.
 */
package net.symetra.mobile.droid.ui.fragment.buttonlist.multichoice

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
import net.symetra.mobile.droid.util.showCallCustomerConfirmationDialog
import net.symetra.mobile.droid.util.Notify

class FragmentBLConfirmCustomerAgreement : FragmentButtonList() {
    override var myPage = EnumTypes.FlowPage.ConfirmCustomerAgreement
    private var newJobRequest: NewJobRequestListItem? = null

    override fun init(): Unit = setData(
        getaString(R.string.confirm_customer_agreement_title),
        getaString(R.string.confirm_customer_agreement_subtitle),
        arrayOf(
            ButtonListItem(getaString(R.string.confirm), App.ButtonColor.green),
            ButtonListItem(getaString(R.string.customer_unreachable), App.ButtonColor.orange),
        ),
        true
    )

    /**
     * The phone number is read once here, so the click handler opens the confirmation dialog with
     * the number as it was when the view was created.
     */
    override fun viewCreated(view: View) {
        // Call customer
        (callCustomer as View).visibility = View.VISIBLE
        val customerPhoneNumber = job.helper.customerNumber
        customerNumber.text = customerPhoneNumber
        (callCustomer as View).setOnClickListener {
            requireContext().showCallCustomerConfirmationDialog(customerPhoneNumber)
        }
    }

    override suspend fun onButtonSelected(itemSelected: ButtonListItem, list: Array<String>, index: Int) {
        when (itemSelected.text) {
            getaString(R.string.confirm) -> {
                // Navigation is requested first and the answer is recorded afterwards. If director
                // is null, no navigation happens but the answer is still recorded.
                if (Transporter.newJob != null) {
                    director?.goTo_SetAppointmentDate(Transporter.newJob)
                }
                else {
                    director?.goTo_SetAppointmentDate()
                }
                FragmentDataUtil.setAnswerOnly(
                    baseActivity,
                    job,
                    EnumTypes.AnswerType.SingleButton,
                    StringUtil.toList(itemSelected.text)
                )
            }
            getaString(R.string.customer_unreachable) -> {
                if (Transporter.newJob != null) {
                    director?.goTo_ViewOtherJobs(Transporter.newJob)
                    FragmentDataUtil.setAnswerOnly(
                        baseActivity,
                        job,
                        EnumTypes.AnswerType.SingleButton,
                        StringUtil.toList(itemSelected.text)
                    )
                }
                else {
                    // Temp state 161 moves to 162, any other to 62
                    if (job.tempState == 161) {
                        job.helper.suspendSetStateId(baseActivity, 162)
                    } else {
                        job.helper.suspendSetStateId(baseActivity, 62)
                    }
                    // The server update follows the state change, so it is sent after the job has
                    // moved to 162 or 62.
                    job.helper.updateJobToServer(baseActivity, "Updated state - Customer unreachable, Sending to office")
                    // On this path the answer is recorded only in the positive button callback, so
                    // the flow moves on when the user taps VIEW ALL JOBS rather than when the
                    // dialog appears.
                    Notify.with(baseActivity)
                        .dialog()
                        .title("Assistance Success")
                        .alert()
                        .setIcon(R.drawable.ic_check_circle)
                        .message("The job has been successfully sent to the office for assistance")
                        .positive({ _, _ ->
                            FragmentDataUtil.setAnswerLanding(
                                baseActivity,
                                job,
                                EnumTypes.AnswerType.SingleButton,
                                StringUtil.toList(itemSelected.text)
                            )
                        }, "VIEW ALL JOBS")
                        .show()
                }
            }
        }
    }

    /**
     * Returning true marks the back press as handled here, and false leaves the default back
     * handling in place.
     */
    override fun onBackPressed(): Boolean {
        // If pulled up by NewJobRequest then go back to NewJobRequest
        if (Transporter.newJob != null) {
            director?.goTo_RequestNewJob()

            // Hide Callcustomer icon
            (callCustomer as View).visibility = View.GONE
            return true
        }
        else {
            return false
        }
    }

    /** Set the value of [newJobRequest] and update [Transporter.newJob] when it is not null */
    fun setNewJobRequest(newJobRequest: NewJobRequestListItem? = null) {
        // Passing null clears the local field but leaves Transporter.newJob holding any earlier
        // request, so this fragment's branches keep seeing it.
        this.newJobRequest = newJobRequest
        if (newJobRequest != null) {
            Transporter.newJob = newJobRequest
        }
    }
}
