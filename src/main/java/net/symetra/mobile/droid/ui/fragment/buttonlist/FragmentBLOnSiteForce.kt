/*
 * Shows a prompt asking whether the user is really on site when their location is away from the
 * current job's location. init works out the distance, builds the message and offers two buttons:
 * override or admit a mistake. Overriding records the forced location on the job, opens photo
 * capture and saves the chosen answer. Admitting a mistake clears untracked data and goes back to
 * the on-site check. While the view is resumed, a view model's response state also drives a survey
 * dialog, which is dismissed on pause.
 */
package net.symetra.mobile.droid.ui.fragment.buttonlist

import android.content.Intent
import android.view.View

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

import net.symetra.mobile.droid.App
import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.classes.FragmentDataUtil
import net.symetra.mobile.droid.datacontracts.structure.Transporter
import net.symetra.mobile.droid.lib.types.StringUtil
import net.symetra.mobile.droid.lib.util.GeoUtil
import net.symetra.mobile.droid.lib.util.enumerable.EnumTypes
import net.symetra.mobile.droid.ui.activity.FragmentFrameActivity
import net.symetra.mobile.droid.ui.fragment.Director
import net.symetra.mobile.droid.ui.fragment.buttonlist.base.FragmentButtonList
import net.symetra.mobile.droid.ui.view.dialog.SurveyDialog
import net.symetra.mobile.droid.ui.view.listitem.ButtonListItem
import net.symetra.mobile.droid.ui.view.viewmodel.OnSiteCheckViewModel

import org.koin.androidx.viewmodel.ext.android.viewModel

class FragmentBLOnSiteForce : FragmentButtonList() {
    override var myPage: EnumTypes.FlowPage = EnumTypes.FlowPage.OnSiteForce

    /**
     * Set through setOnSite before init runs; when true, init returns early and leaves the
     * message, heading and buttons unset.
     */
    private var isOnSite: Boolean = false
    internal fun setOnSite(onSite: Boolean) {
        isOnSite = onSite
    }

    companion object {
        /**
         * Kept in the companion object, so every instance shares it; onButtonSelected formats
         * whatever value the most recent init stored.
         */
        private var distance = 0.0
    }

    override fun init() {
        (baseActivity as FragmentFrameActivity).showProgressBar()
        val j = user.currentJob
        if (j == null) inFlowAndJobIsNull()
        (baseActivity as FragmentFrameActivity).hideProgressBar()
        // When already on site, or without a job, the distance, message and buttons are left unset.
        if (isOnSite || j == null) return

        distance = GeoUtil.DistanceToInKm(j.helper.location, user.currentLocation)
        var msg: String
        // A result of -1.0 is treated as no known current location, so a fixed message is shown
        // instead of a distance.
        if (distance == -1.0) msg = getaString(R.string.onsite_no_location)
        else {
            // The plural form uses the distance rounded up, while the text shows one decimal; for
            // example, 2.3 km selects quantity 3 and shows "2.3".
            msg = getaQuantityString(R.plurals.not_at_location, Math.ceil(distance).toInt(), StringUtil.formatDouble("#0.0", distance))
        }
        val list = arrayOf(
            ButtonListItem(getaString(R.string.yes_override_location), App.ButtonColor.green),
            ButtonListItem(getaString(R.string.no_override_made_mistake), App.ButtonColor.red)
        )
        setData(msg, getaString(R.string.are_you_sure_you_are_on_site), list, false)
    }
    override fun viewCreated() {
    }


    private val onSiteCheckViewModel: OnSiteCheckViewModel by viewModel()
    private var surveyDialog: SurveyDialog? = null
    override fun viewCreated(view: View) {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection starts each time the view is resumed and is cancelled when it leaves that
            // state; a StateFlow hands its current value to each new collector, so a NoResponse
            // state shows the survey again on every resume.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                onSiteCheckViewModel.responseStateStateFlow.collectLatest {
                    when (it) {
                        OnSiteCheckViewModel.SurveyResponseState.NoResponse -> { // waiting for user's response
                            showSurvey()
                        }
                        OnSiteCheckViewModel.SurveyResponseState.ResponseAvailable -> { // we got response
                        }
                    }
                }
            }
        }
    }

    private fun showSurvey() {
        // Any earlier dialog is dismissed before the reference is replaced, so only one survey is
        // ever open from here.
        surveyDialog?.dismiss()
        surveyDialog = SurveyDialog(
            requireContext(),
            job.address.value,
            {
                // The survey's result goes to the view model along with the job id.
                onSiteCheckViewModel.processSurveyResponse(job.id, it)
            }
        ).apply {
            show()
        }
    }


    override fun onPause() {
        super.onPause()
        // The survey is closed while paused; the resumed collector reopens it if the state is
        // still NoResponse.
        surveyDialog?.dismiss()
    }

    override suspend fun onButtonSelected(itemSelected: ButtonListItem, responseArray: Array<String>, input: Int) {
        // Choosing the mistake button records no answer and no location before it navigates back.
        if (itemSelected.equals(getaString(R.string.no_override_made_mistake))) {
            FragmentDataUtil.removeUnTracked()
            director?.goTo_OnSiteCheck()
            return
        }
        // Any item other than the two offered buttons is ignored.
        if (!itemSelected.equals(getaString(R.string.yes_override_location))) return

        val strDistance = StringUtil.formatDouble("#0.00", distance).toString().replace(",", ".")
        val helper = job.helper
        FragmentDataUtil.getJobInformation_AddTags(baseActivity)
        val currentLocation = user.currentLocation
        // The location is written as "latitude,longitude", both as a job tag and through the
        // helper; in other builds with no known location, nothing is recorded, but the flow still
        // continues.
        if (currentLocation != null) {
            FragmentDataUtil.updateJobInformation_AddTags(
                "forced_location",
                "${currentLocation.latitude},${currentLocation.longitude}", false
            )
            helper.suspendUpdateJobInformation(
                baseActivity, "forced_location",
                "${currentLocation.latitude},${currentLocation.longitude}", false
            )
        } else if (isDev() || isUAT()) {
            // test builds record a placeholder location when none is known
            FragmentDataUtil.updateJobInformation_AddTags("forced_location", "0,0", false)
            helper.suspendUpdateJobInformation(baseActivity, "forced_location", "0,0", false)
        }

        // Photo capture is requested before the answer is saved, so setAnswer runs after the
        // navigation call.
        director?.goTo_PhotoCapture(
            getaString(R.string.photo_instruction_im_on_site),
            getaString(R.string.photo_purpose_force_on_site),
            null, null, null
        )

        FragmentDataUtil.setAnswer(
            baseActivity, job,
            EnumTypes.AnswerType.SingleButton, StringUtil.toList(itemSelected.text)
        )
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            Director.GMAPSTOJOBCODE
            -> run {
                // On return from the maps request, the current screen is shown again and the base
                // handling is skipped.
                director?.goTo(Transporter.CurrentScreen)
                return
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }
}
