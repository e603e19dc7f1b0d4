/*
 * Shows the en-route question for a job as a list of answer buttons with call-customer controls,
 * then acts on the chosen answer. init builds the buttons and passes them to the base list.
 * viewCreated looks at the runtime type of the job's customer contact and wires up one or two call
 * buttons. onButtonSelected matches the chosen item against the same string resources that init
 * used, then starts navigation, sends a state update to the server, or moves to another page. Both
 * travel answers set the job to state 32 and set UPDATE_FLAG to "1" before the server update.
 */
package net.symetra.mobile.droid.ui.fragment.buttonlist

import android.view.View

import net.symetra.mobile.droid.App
import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.datacontracts.receive.User
import net.symetra.mobile.droid.lib.util.GeoUtil
import net.symetra.mobile.droid.lib.util.enumerable.EnumTypes
import net.symetra.mobile.droid.network.volley.other.request.GETGoogleMapsDirectionsRequest
import net.symetra.mobile.droid.ui.activity.base.BaseActivity
import net.symetra.mobile.droid.ui.fragment.Director
import net.symetra.mobile.droid.ui.fragment.buttonlist.base.FragmentButtonList
import net.symetra.mobile.droid.ui.view.listitem.ButtonListItem
import net.symetra.mobile.droid.ui.view.viewmodel.EnRouteViewModel
import net.symetra.mobile.droid.util.Notify
import net.symetra.mobile.droid.util.showCallCustomerConfirmationDialog
import net.symetra.mobile.droid.worker.background.service.BackgroundLocationService

import org.koin.androidx.viewmodel.ext.android.viewModel

class FragmentBLEnRoute : FragmentButtonList() {

    override var myPage: EnumTypes.FlowPage = EnumTypes.FlowPage.EnRoute

    private val enRouteViewModel: EnRouteViewModel by viewModel()

    override fun init() {
        // Internal assessors get a fourth, orange reschedule button; everyone else sees three
        // answers.
        val items = if (User.getInstance().isInternalAssessor) {
            arrayOf(
                ButtonListItem(getaString(R.string.yes_nav_me), App.ButtonColor.green),
                ButtonListItem(getaString(R.string.on_my_way), App.ButtonColor.green),
                ButtonListItem(getaString(R.string.not_leaving), App.ButtonColor.red),
                ButtonListItem(getaString(R.string.reschedule_appointment), App.ButtonColor.orange)
            )
        } else {
            arrayOf(
                ButtonListItem(getaString(R.string.yes_nav_me), App.ButtonColor.green),
                ButtonListItem(getaString(R.string.on_my_way), App.ButtonColor.green),
                ButtonListItem(getaString(R.string.not_leaving), App.ButtonColor.red)
            )
        }

        val question = getaString(R.string.leaving_question)
        val heading = ""

        super.setData(question, heading, items, true, null)
    }

    override fun viewCreated(view: View) {
        callCustomer.visibility = View.VISIBLE

        // The contact has no fixed type, so the branches below choose handling by checking its
        // type at runtime.
        val customerContact = job.helper.customerContact

        // A star projection is needed because generic types are erased at runtime; a null contact
        // fails both type checks and falls to handleNoCustomerContact.
        if (customerContact is Map<*, *>) {
            handleMapCustomerContact(customerContact)
        } else if (customerContact is String) {
            handleStringCustomerContact(customerContact)
        } else {
            handleNoCustomerContact()
        }
    }

    private fun handleMapCustomerContact(customerContact: Map<*, *>) {
        // The safe casts turn a missing key or a non-String value into null instead of throwing,
        // so a numeric value counts as absent.
        val contactNumber = customerContact["ContactNumber"] as? String
        val cellNumber = customerContact["CellNumber"] as? String

        // With both numbers, the main button dials ContactNumber and the alt button, made visible
        // here, dials CellNumber, both shown without a prefix. With only one number, it goes on
        // the main button with a prefix. With neither, this method sets no text and no listener.
        if (contactNumber != null && cellNumber != null) {
            customerNumber.text = contactNumber
            setOnClickListenerForCallCustomer(contactNumber)

            callAltCustomer.visibility = View.VISIBLE
            altCustomerNumber.text = cellNumber
            setOnClickListenerForCallAltCustomer(cellNumber)
        } else if (contactNumber != null) {
            customerNumber.text = "Contact Number: $contactNumber"
            setOnClickListenerForCallCustomer(contactNumber)
        } else if (cellNumber != null) {
            customerNumber.text = "Cell Number: $cellNumber"
            setOnClickListenerForCallCustomer(cellNumber)
        }
    }

    private fun handleStringCustomerContact(customerContact: String) {
        // Set customer number when Contact == string
        customerNumber.text = customerContact
        setOnClickListenerForCallCustomer(customerContact)
    }

    private fun handleNoCustomerContact() {
        // This method sets no click listener for the call button.
        customerNumber.text = "Not given"
    }

    private fun setOnClickListenerForCallCustomer(number: String) {
        // Each call replaces any earlier listener; requireContext runs at click time and throws if
        // the fragment is no longer attached.
        callCustomer.setOnClickListener {
            val context = requireContext()
            context.showCallCustomerConfirmationDialog(number)
        }
    }

    private fun setOnClickListenerForCallAltCustomer(number: String) {
        callAltCustomer.setOnClickListener {
            val context = requireContext()
            context.showCallCustomerConfirmationDialog(number)
        }
    }

    override suspend fun onButtonSelected(itemSelected: ButtonListItem, list: Array<String>, index: Int) {

        // Yes nav me
        if (itemSelected.equals(getaString(R.string.yes_nav_me))) {
            try {

                // No location to the job
                if (job.slocation == null || job.slocation == "") {
                    Notify.with(baseActivity)
                        .toast()
                        .text(R.string.gps_not_enable_close_page)
                        .show()
                } else {
                    // Set the job state
                    job.helper.suspendSetStateId(baseActivity, 32)
                    // The flag is set before updateJobToServer, and the state change above comes
                    // first so that the update carries state 32.
                    job.UPDATE_FLAG = "1"
                    job.helper.updateJobToServer(
                        baseActivity,
                        "Updated state - TL Travelling to site - Using navigation"
                    )
                    GETGoogleMapsDirectionsRequest.doTheCall(baseActivity, job)
                    // The request code lets the activity recognise the result when navigation
                    // returns.
                    baseActivity.startActivityForResult(GeoUtil.getGoogleMapsNavIntent(job.slocation), Director.GMAPSTOJOBCODE)
                    BackgroundLocationService.startServiceRefresh(BaseActivity.mContext)
                }
            } catch (ex: Exception) {
                // Any failure is logged and reported to the user, and steps before the failing one
                // keep their effect.
                App.Log.e(this@FragmentBLEnRoute, "Error launching navigation", ex)
                Notify
                    .with(baseActivity)
                    .dialog()
                    .title("Error")
                    .message("Unable to launch navigation, please try again")
                    .show()
            }
        }

        // On my way
        else if (itemSelected.equals(getaString(R.string.on_my_way))) {
            // The progress bar shown here is hidden again in both the success and the failure
            // callback below.
            showProgressBar()

            // Save state
            job.helper.suspendSetTempStateAndSave(baseActivity, 32, true)
            // The temporary state is saved, then applied, before the job is sent to the server.
            job.helper.applyTempState(baseActivity)

            // Update to server
            job.UPDATE_FLAG = "1"
            // The first lambda runs on success and the second on failure. Only success goes to the
            // landing page; on failure the user stays here, and the state set above is not rolled
            // back.
            job.helper.updateJobToServer(baseActivity, "Updated state - TL Travelling to site - No navigation", false, false, {

                GETGoogleMapsDirectionsRequest.doTheCall(baseActivity, job)

                // Goto landing
                director?.goTo_Landing()

                // Restart the background service
                BackgroundLocationService.startServiceRefresh(BaseActivity.mContext)

                hideProgressBar()
            }, {
                hideProgressBar()
                Notify
                    .with(baseActivity)
                    .dialog()
                    .title("Error")
                    .message("Unable to update the job state, please try again")
                    .show()
            })
        }

        // Not leaving
        else if (itemSelected.equals(getaString(R.string.not_leaving))) {
            // Returns to landing without changing the job state.
            director?.goTo_Landing()
        }

        // Reschedule appointment
        else if (itemSelected.equals(getaString(R.string.reschedule_appointment))) {
            // Only internal assessors are shown this button, yet the else branch sends anyone else
            // to the reason-for-pausing page if this label matches.
            if (User.getInstance().isInternalAssessor) {
                director?.goTo_SetAppointmentDate()
            } else {
                director?.goTo_ReasonForPausing()
            }
        }

        // This runs after every branch, including the toast and error paths. For on my way it runs
        // before the server callbacks fire.
        callCustomer.visibility = View.GONE
    }
}
