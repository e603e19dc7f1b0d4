/*
 * Collects a free-text reason why stock was not purchased, prefills it from the job's
 * stock_not_purchased_reason entry, and on submit stores it and sends the job to the server.
 * Control runs from onEnteredText into a main-dispatcher coroutine, then into the applyTempState
 * callback, then into updateJobToServer's onSuccess or onError, and each of these stops the loader
 * the coroutine started.
 */
package net.symetra.mobile.droid.ui.fragment.textinput.multichoice

import android.os.Bundle
import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import net.symetra.mobile.droid.DispatchersHelper
import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.classes.FragmentDataUtil
import net.symetra.mobile.droid.databinding.TextEditPageBinding
import net.symetra.mobile.droid.helper.JobHelper
import net.symetra.mobile.droid.lib.types.StringUtil
import net.symetra.mobile.droid.lib.util.enumerable.EnumTypes
import net.symetra.mobile.droid.ui.fragment.textinput.base.FragmentTextInput
import net.symetra.mobile.droid.util.Notify

class FragmentTIStockNotPurchasedReason : FragmentTextInput() {

	/**
	 * Null until onViewCreated binds it, and every use goes through a safe call.
	 */
	private var _binding: TextEditPageBinding? = null
	override var myPage = EnumTypes.FlowPage.StockNotPurchasedReason

	override fun init() {
		val pageTitle = getaString(R.string.stock_not_purchased_reason)
		// Zero is passed as the input type here, while numeric pages pass InputType flags.
		initTextInput(pageTitle, null, 0)
		setData(pageTitle, null, 0)
	}

    override fun viewCreated(view: View) {}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Bound before super.onViewCreated so the binding is already set when the base class's
        // view setup runs.
        _binding = TextEditPageBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
	}

	override fun loadInputFromJobInformation(jobHelper: JobHelper): String {
		// A missing key or null value yields an empty string, so the field starts blank.
		return jobHelper.jobInformation["stock_not_purchased_reason"]?.getValueAsString("") ?: ""
	}

	override suspend fun onEnteredText(textEntered: String) {
		val activity = baseActivity

        // Empty input shows a dialog and returns before any loader, save or upload starts.
        if (textEntered.isNullOrEmpty()) {
            Notify.with(activity).dialog().title(R.string.invalid_input).message(R.string.invalid_input).show()
            return
        }

		val helper = job.helper

        // launch does not wait, so onEnteredText returns before the submission finishes.
        CoroutineScope(DispatchersHelper.main).launch {
            _binding?.progressOverlay?.startLoader("Submission in progress")
            FragmentDataUtil.updateJobInformation_AddTags("stock_not_purchased_reason", textEntered, true)
            // The same key and text are written twice: as a tag through FragmentDataUtil and into
            // the job information through the helper.
            job.helper.suspendUpdateJobInformation(activity, "stock_not_purchased_reason", textEntered, true)
            // temp state saved before the job is sent to the server
            helper.suspendSetTempStateAndSave(activity, 256)

            helper.applyTempState(activity) {
				helper.updateJobToServer(activity, "MC Insurance  - No stock available for replacement decoder",
					onSuccess = {
						if (it) {
							// Only a true flag clears untracked data and moves to the answer
							// landing, with the text wrapped as a single-item list.
							_binding?.progressOverlay?.stopLoader()
							FragmentDataUtil.removeUnTracked()
							FragmentDataUtil.setAnswerLanding(baseActivity, job,
								EnumTypes.AnswerType.SingleText, StringUtil.toList(textEntered))

						} else {
							// A false flag is handled like onError: stop the loader and show the
							// retry message.
							_binding?.progressOverlay?.stopLoader()
							Notify.with(activity).dialog()
								.title(R.string.error)
								.message(R.string.unable_to_update_job_retry)
								.show()
						}
					},
					onError = {
						_binding?.progressOverlay?.stopLoader()
						Notify.with(activity).dialog()
							.title(R.string.error)
							.message(R.string.unable_to_update_job_retry)
							.show()
					}
				)
            }
        }
	}
}
