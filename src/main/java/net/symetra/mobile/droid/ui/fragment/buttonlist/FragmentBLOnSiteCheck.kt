/*
 * Shows an on-site check step of a job flow, once a current job exists. It tells the user how far
 * they are from the job location and offers buttons to navigate there, to say they are on site,
 * and, for internal assessors, to reschedule. init builds the message and buttons, viewCreated
 * wires the call buttons to the customer's numbers, and onButtonSelected acts on the chosen label.
 * Navigating sets job state 32 and pushes it to the server before opening maps, and restores the
 * earlier states if that push fails. Going on site needs a known location outside dev and UAT, so
 * it may first send the user to location settings, with futureFragment holding the target page
 * until onActivityResult resumes.
 */
package net.symetra.mobile.droid.ui.fragment.buttonlist

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.location.Location
import android.provider.Settings
import android.util.Log
import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.symetra.mobile.droid.App
import net.symetra.mobile.droid.DispatchersHelper
import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.classes.FragmentDataUtil
import net.symetra.mobile.droid.datacontracts.receive.User
import net.symetra.mobile.droid.datacontracts.structure.Transporter
import net.symetra.mobile.droid.lib.types.StringUtil
import net.symetra.mobile.droid.lib.util.GeoUtil
import net.symetra.mobile.droid.lib.util.GpsUtil
import net.symetra.mobile.droid.lib.util.enumerable.EnumTypes
import net.symetra.mobile.droid.network.volley.other.request.GETGoogleMapsDirectionsRequest
import net.symetra.mobile.droid.ui.activity.FragmentFrameActivity
import net.symetra.mobile.droid.ui.activity.base.BaseActivity
import net.symetra.mobile.droid.ui.fragment.Director
import net.symetra.mobile.droid.ui.fragment.buttonlist.base.FragmentButtonList
import net.symetra.mobile.droid.ui.view.listitem.ButtonListItem
import net.symetra.mobile.droid.util.Notify
import net.symetra.mobile.droid.util.showCallCustomerConfirmationDialog
import net.symetra.mobile.droid.worker.location.LocationRetriever

class FragmentBLOnSiteCheck : FragmentButtonList() {
    override var myPage = EnumTypes.FlowPage.OnSiteCheck
    private var isOnSite = false
    /**
     * Page to open once a location fix exists; it is set before prompting for location or fetching
     * a fix, and read after each attempt, including after the settings round trip.
     */
    private var futureFragment: EnumTypes.FlowPage? = null
    /**
     * Request code for the location settings screen, matched in onActivityResult to resume the
     * location check.
     */
    private val REQUEST_GPS = 1203
    internal fun setOnSite(onSite: Boolean) {
        this.isOnSite = onSite
    }

    override fun init() {
        val job = User.getInstance().currentJob
        // With no current job nothing on this screen can be built, so the flow hands off and stops
        // before touching the progress bar or views.
        if (job == null) {
            inFlowAndJobIsNull()
            return
        }
        (baseActivity as FragmentFrameActivity).hideProgressBar()
        FragmentDataUtil.setCurrentScreen(myPage)
        val distanceTo = GeoUtil.DistanceToInKm(
            job.helper.location,
            user.currentLocation
        )
        // A distance of -1.0 means no distance could be computed, which picks the no-location
        // message. For 2.3 km, ceil gives 3 as the plural count, and the "#0.0" format renders the
        // text as 2.3.
        val msg = when (distanceTo != -1.0) {
            true -> getaQuantityString(
                R.plurals.not_at_location,
                kotlin.math.ceil(distanceTo).toInt(),
                StringUtil.formatDouble("#0.0", distanceTo)
            )
            false -> getaString(R.string.onsite_no_location)
        }

        // Internal assessors get a third, orange reschedule button; everyone else gets only the
        // two green ones.
        val data = when (User.getInstance().isInternalAssessor) {
            true -> arrayOf(
                ButtonListItem(getaString(R.string.nav_me), App.ButtonColor.green),
                ButtonListItem(getaString(R.string.im_on_site), App.ButtonColor.green),
                ButtonListItem(
                    getaString(R.string.reschedule_appointment),
                    App.ButtonColor.orange
                )
            )
            false -> arrayOf(
                ButtonListItem(getaString(R.string.nav_me), App.ButtonColor.green),
                ButtonListItem(getaString(R.string.im_on_site), App.ButtonColor.green)
            )
        }
        setData(msg, getaString(R.string.nav_and_try_again), data, true)
        Transporter.mRedirectFlowData.mTrack = false
        Log.d("DEBUG", "BL ON SITE CHECK END")


    }

    public override fun viewCreated(view: View) {
        callCustomer.visibility = View.VISIBLE
        // Customer contact may arrive as a map of named numbers, a plain string, or something
        // else, which shows "Not given" and leaves the call button without a click handler.
        when (val customerContact = job.helper.customerContact) {
            is Map<*, *> -> {
                handleMapCustomerContact(customerContact)
            }
            is String -> {
                handleStringCustomerContact(customerContact)
            }
            else -> {
                handleNoCustomerContact()
            }
        }
    }

    private fun handleMapCustomerContact(customerContact: Map<*, *>) {
        val contactNumber = customerContact["ContactNumber"] as? String
        val cellNumber = customerContact["CellNumber"] as? String

        // With both numbers, the main row shows the contact number bare and a second row shows the
        // cell number. With only one, the main row carries a label saying which kind it is. If
        // neither value is a String, no text or click handler is set.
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
        customerNumber.text = customerContact
        setOnClickListenerForCallCustomer(customerContact)
    }

    private fun handleNoCustomerContact() {
        customerNumber.text = "Not given"
    }

    /**
     * Each tap asks for confirmation before dialling rather than calling at once.
     */
    private fun setOnClickListenerForCallCustomer(number: String) {
        callCustomer.setOnClickListener {
            requireContext().showCallCustomerConfirmationDialog(number)
        }
    }

    private fun setOnClickListenerForCallAltCustomer(cellNumber: String) {
        callAltCustomer.setOnClickListener {
            requireContext().showCallCustomerConfirmationDialog(cellNumber)
        }
    }

    override suspend fun onButtonSelected(
        itemSelected: ButtonListItem,
        list: Array<String>,
        index: Int
    ) {
        val job = job.helper

        // Captured before the state changes so that a failed server update can put both values
        // back.
        val currentState = job.stateId
        val currentTempState = job.tempState
        // Buttons are matched by their displayed text, so these labels must be the same resource
        // strings init used to build the list.
        when (itemSelected.text) {
            getaString(R.string.nav_me) -> {
                showProgressBar()
                // State 32 marks the job as navigating to site
                job.suspendSetStateId(baseActivity, 32)
                job.updateJobToServer(
                    baseActivity,
                    "Updated state - Navigating to site",
                    onSuccess = {
                        hideProgressBar()
                        GETGoogleMapsDirectionsRequest.doTheCall(
                            baseActivity,
                            this@FragmentBLOnSiteCheck.job
                        )
                        // 631 is handled in onActivityResult when navigation returns
                        baseActivity.startActivityForResult(
                            GeoUtil.getGoogleMapsNavIntent(
                                this@FragmentBLOnSiteCheck.job.slocation
                            ), Director.GMAPSTOJOBCODE
                        )
                    },
                    onError = {
                        CoroutineScope(DispatchersHelper.IO).launch {
                            // States are restored on the IO dispatcher; the progress bar and the
                            // dialog then need the main dispatcher, and the dialog's only action
                            // returns to the landing page.
                            job.setJobStates(
                                baseActivity,
                                currentTempState,
                                currentState
                            )
                            withContext(DispatchersHelper.main) {
                                hideProgressBar()
                                Notify
                                    .with(baseActivity)
                                    .dialog()
                                    .title(R.string.unable_to_update_job)
                                    .message(R.string.error_while_updating_job)
                                    .positive({ _, _ ->
                                        director?.goTo_Landing()
                                    })
                                    .show()
                            }
                        }
                    }
                )
            }

            getaString(R.string.im_on_site) -> {
                // Dev and UAT builds go on site without needing any location.
                if (isDev() || isUAT()) {
                    FragmentDataUtil.removeUnTracked()
                    director?.goTo_OnSiteForce()
                } else {
                    if (user.currentLocation != null) {
                        FragmentDataUtil.removeUnTracked()
                        director?.goTo_OnSiteForce()
                    } else {
                        // With location turned off the user is asked to enable it. Otherwise a
                        // single fix is requested, and its listener decides whether to move on.
                        if (!GpsUtil.isLocationEnabled(baseActivity)) {
                            decisionsMessageNoGpaNavigate(
                                EnumTypes.FlowPage.OnSiteForce,
                                baseActivity
                            )
                        } else {
                            futureFragment = EnumTypes.FlowPage.OnSiteForce
                            getGPSPositionBeforeNavigate()
                        }
                    }
                }
            }

            getaString(R.string.reschedule_appointment) -> {
                director?.goTo_SetAppointmentDate()
            }
            getaString(R.string.close) -> {
                director?.goTo_Landing()
            }
        }
        // Runs after every branch, including navigation whose server update is still pending, so
        // the call button is hidden as soon as any choice is made.
        callCustomer.visibility = View.GONE
    }

    /**
     * Storing the target page here lets getGPSPositionBeforeNavigate continue to it once the user
     * comes back from settings. Cancelling only closes the dialog and leaves the user on this
     * screen.
     */
    private fun decisionsMessageNoGpaNavigate(flowPage: EnumTypes.FlowPage?, activity: Activity) {
        futureFragment = flowPage
        Notify.with(activity)
            .dialog()
            .yesCancel()
            .title(R.string.notify_title_location)
            .message(R.string.location_gps_off).positive({ dialog: DialogInterface, _: Int ->
                activity.startActivityForResult(
                    Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS),
                    REQUEST_GPS
                )
                dialog.dismiss()
            }, R.string.notify_turn_on)
            .show()
    }

    /**
     * If a location is already known it navigates at once. Otherwise it asks for one update,
     * stores whatever arrives as the user's location, and moves on only when that is non-null and
     * location is still enabled. A null fix, or location turned off again, shows the settings
     * prompt once more, so the user can cycle between prompt and settings until a fix is obtained.
     */
    private fun getGPSPositionBeforeNavigate() {
        if (user.currentLocation == null) {
            if (GpsUtil.isLocationEnabled(baseActivity)) {
                val locationRetriever = LocationRetriever(BaseActivity.mContext)
                locationRetriever.setOnLocationUpdateListener { location: Location? ->
                    user.currentLocation = location
                    if (location != null && GpsUtil.isLocationEnabled(baseActivity)) {
                        // Two jumps in order: first to the stored target page, then to the page in
                        // the shared redirect data.
                        director?.goTo(futureFragment)
                        director?.goTo(Transporter.mRedirectFlowData.mFragment)
                    } else {
                        decisionsMessageNoGpaNavigate(futureFragment, baseActivity)
                    }
                }
                locationRetriever.getSingleUpdate()
            } else {
                decisionsMessageNoGpaNavigate(futureFragment, baseActivity)
            }
        } else {
            director?.goTo(futureFragment)
            director?.goTo(Transporter.mRedirectFlowData.mFragment)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // The result code is ignored, because getGPSPositionBeforeNavigate checks again whether
        // location is enabled and known.
        if (REQUEST_GPS == requestCode) {
            getGPSPositionBeforeNavigate()
        } else if (Director.GMAPSTOJOBCODE == requestCode) {
            // Coming back from maps returns to the screen recorded in Transporter and clears the
            // shared isClicked flag.
            director?.goTo(Transporter.CurrentScreen)
            Transporter.isClicked = false
        } else {
            super.onActivityResult(requestCode, resultCode, intent)
        }
    }
}
