/*
 * Captures a repair cost as a decimal number, stores it in job information with assessment flags,
 * and routes the flow by the amount. onEnteredText checks the input, writes "assessed_cost" and
 * "assessment_done" through both FragmentDataUtil tag updates and the job helper, and then
 * branches at 7500. Amounts above that go to the excess-over page; the rest go to circumstance of
 * loss when the job needs a quote, or to the landing page after the new state is pushed to the
 * server. loadInputFromJobInformation refills the field from the stored "assessed_cost".
 */
package net.symetra.mobile.droid.ui.fragment.textinput

import android.text.InputType
import android.view.View

import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.classes.FragmentDataUtil
import net.symetra.mobile.droid.datacontracts.structure.Transporter
import net.symetra.mobile.droid.helper.JobHelper
import net.symetra.mobile.droid.lib.types.StringUtil
import net.symetra.mobile.droid.lib.util.enumerable.EnumTypes
import net.symetra.mobile.droid.ui.fragment.textinput.base.FragmentTextInput
import net.symetra.mobile.droid.util.Notify

class FragmentTIRepairCost : FragmentTextInput() {
	override var myPage: EnumTypes.FlowPage = EnumTypes.FlowPage.RepairCost

	override fun init() {
		val title = getaString(R.string.repair_cost)
		// Number class with the decimal flag lets the keyboard accept values like "1250.50"; the
		// same flags go to setData so both setups agree.
		initTextInput(title, null, InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL)
		setData(title, null, InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL)
	}

	override suspend fun onEnteredText(textEntered: String) {
		// The empty check runs first, so a blank entry is rejected before StringUtil.isNumber sees
		// it.
		if (textEntered.isNotEmpty() && StringUtil.isNumber(textEntered)) {
			FragmentDataUtil.getJobInformation_AddTags(baseActivity)
			FragmentDataUtil.updateJobInformation_AddTags("assessed_cost", textEntered, false)
			job.helper.suspendUpdateJobInformation(
				baseActivity,
				"assessed_cost",
				textEntered,
				false
			)

			FragmentDataUtil.updateJobInformation_AddTags("assessment_done", "1", false)
			job.helper.suspendUpdateJobInformation(
				baseActivity,
				"assessment_done",
				"1",
				false
			)
			// The comparison below is strict, so 7500 takes the else branch with excess_over "0"
			// while 7500.01 goes to excess-over.
			val `val`: Double = java.lang.Double.parseDouble(textEntered)

			// costs above the limit go to the excess-over flow
			if (`val` > 7500) {
				FragmentDataUtil.updateJobInformation_AddTags("excess_over", "1", false)
				job.helper.suspendUpdateJobInformation(
					baseActivity,
					"assessment_done",
					"1",
					false
				)
				job.helper.suspendUpdateJobInformation(
					baseActivity,
					"excess_over",
					"1",
					false
				)
				// Navigation is requested first and the answer is recorded after it, without
				// setting data.
				director?.goTo_ExcessOver()

				// set answer, but don't set data
				FragmentDataUtil.setAnswerOnly(
					baseActivity,
					job,
					EnumTypes.AnswerType.SingleText,
					StringUtil.toList(textEntered)
				)
			} else {
				FragmentDataUtil.updateJobInformation_AddTags("excess_over", "0", false)
				job.helper.suspendUpdateJobInformation(
					baseActivity,
					"assessment_done",
					"1",
					false
				)
				job.helper.suspendUpdateJobInformation(
					baseActivity,
					"excess_over",
					"0",
					false
				)
				// job isn't marked as excess so direct as normal

				if (job.needsToQuote()) {
					// Stores temp state 85 before moving on to circumstance of loss.
					job.helper.suspendSetTempStateAndSave(baseActivity, 85, true)
					director?.goTo_CircumstanceOfLoss()
					FragmentDataUtil.setAnswerOnly(
						baseActivity,
						job,
						EnumTypes.AnswerType.SingleText,
						StringUtil.toList(textEntered)
					)

				} else {
					// save new state to server
					job.helper.suspendSetStateId(baseActivity, 24)
					// Runs after the state id is set to 24, so the server receives the job with
					// that state.
					job.helper.updateJobToServer(baseActivity, "Updated state - Capturing repair cost")

					// direct to landing page
					FragmentDataUtil.setAnswerLanding(
						baseActivity,
						job,
						EnumTypes.AnswerType.SingleText,
						StringUtil.toList(textEntered)
					)
				}
			}
		} else {
			Notify.with(baseActivity).toast().text("Please enter a valid amount").show()
			// Resets the shared Transporter.isClicked flag to false and leaves the user on this
			// page.
			Transporter.isClicked = false
		}
	}

	override fun loadInputFromJobInformation(jobHelper: JobHelper): String {
		// Returns "" when the key is absent, so the field starts empty.
		return jobHelper.jobInformation["assessed_cost"]?.getValueAsString("") ?: ""
	}

	override fun viewCreated(view: View) {

	}
}
