/*
 * Shows an address and asks a three-answer question. Because the dialog is not cancelable, the
 * user must tap one of the answers to proceed. A tap reports the answer through onResponseListener
 * at once, swaps the question for an acknowledgement, and schedules dismissal five seconds later
 * on the main looper. A dismissal still pending when the dialog leaves the window is removed.
 */
package net.symetra.mobile.droid.ui.view.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import net.symetra.mobile.droid.databinding.SurveyDialogBinding

class SurveyDialog(
    context: Context,
    private val address: String,
    private val onResponseListener: (response: SurveyResponse) -> Unit
) : Dialog(context) {

    /**
     * Each answer carries the string passed back with it: "yes", "no" or "did_not_use_map".
     */
    sealed class SurveyResponse(val jobInformationString: String) {
        object Yes : SurveyResponse("yes")
        object No : SurveyResponse("no")
        object DidNotUseMap : SurveyResponse("did_not_use_map")
    }

    lateinit var binding: SurveyDialogBinding

    /**
     * Bound to the main looper, so the delayed dismiss runs on the UI thread.
     */
    private val dismissHandler = Handler(Looper.getMainLooper())
    private val dismissRunnable = Runnable { dismiss() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SurveyDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setCancelable(false)
        setListeners()
        setAddress()
    }

    private fun setAddress() {
        binding.surveyAddress.text = address
    }

    private fun setListeners() {
        binding.apply {
            surveyYesResponseButton.setOnClickListener { respond(SurveyResponse.Yes) }
            surveyNoResponseButton.setOnClickListener { respond(SurveyResponse.No) }
            surveyDidNotUseMapResponseButton.setOnClickListener { respond(SurveyResponse.DidNotUseMap) }
        }
    }

    /**
     * The listener is called before the UI swap. Hiding surveyContainer removes the answer
     * buttons, so only one answer per display can be tapped.
     */
    private fun respond(surveyResponse: SurveyResponse) {
        onResponseListener.invoke(surveyResponse)
        binding.apply {
            surveyContainer.visibility = View.GONE
            surveyAcknowledgementContainer.visibility = View.VISIBLE
        }
        // The acknowledgement stays visible for 5000 ms before dismissRunnable closes the dialog.
        dismissHandler.postDelayed(dismissRunnable, 5000)
    }

    /**
     * Removing the pending runnable stops a late dismiss call after the window is gone.
     */
    override fun onDetachedFromWindow() {
        dismissHandler.removeCallbacks(dismissRunnable)
        super.onDetachedFromWindow()
    }
}
