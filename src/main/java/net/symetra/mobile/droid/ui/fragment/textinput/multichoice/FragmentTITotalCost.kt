/*
 * Numeric text-input page for a total cost, prefilled from the job's extra_cost_total entry.
 * onEnteredText checks the text, and empty or non-numeric input gets a toast and a reset of
 * Transporter.isClicked.
 */
package net.symetra.mobile.droid.ui.fragment.textinput.multichoice

import android.text.InputType
import android.view.View
import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.datacontracts.structure.Transporter
import net.symetra.mobile.droid.helper.JobHelper
import net.symetra.mobile.droid.lib.types.StringUtil
import net.symetra.mobile.droid.lib.util.enumerable.EnumTypes
import net.symetra.mobile.droid.ui.fragment.textinput.base.FragmentTextInput
import net.symetra.mobile.droid.util.Notify

class FragmentTITotalCost : FragmentTextInput() {

	override var myPage = EnumTypes.FlowPage.TotalCost

	override fun init() {
		val pageTitle = getaString(R.string.total_cost)
		// The decimal flag is combined with the number class so a value such as 12.50 can be
		// typed.
		initTextInput(pageTitle, null, InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL)
		setData(pageTitle, null, InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL)
	}

	override fun loadInputFromJobInformation(jobHelper: JobHelper): String {
		// Reads extra_cost_total, and a missing entry gives an empty field.
		return jobHelper.jobInformation["extra_cost_total"]?.getValueAsString("") ?: ""
	}

	override suspend fun onEnteredText(textEntered: String) {
		if (textEntered.isNullOrEmpty() || !StringUtil.isNumber(textEntered)) {
			Notify.with(baseActivity).toast().text("Please enter a valid amount").show()
			// On rejection the shared Transporter.isClicked flag is set back to false.
			Transporter.isClicked = false
			return
		}
	}

	override fun viewCreated(view: View) {}
}
