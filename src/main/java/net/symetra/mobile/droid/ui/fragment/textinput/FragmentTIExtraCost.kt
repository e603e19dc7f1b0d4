/*
 * Asks how much extra the job costs, using a number keyboard and a note that the extra is quoted
 * separately. An empty entry shows an invalid-input dialog, clears Transporter.isClicked and
 * stops. Any other entry is tagged and stored under extra_cost_amount before KDirector.direct
 * picks the next page.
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
import net.symetra.mobile.droid.ui.fragment.KDirector
import net.symetra.mobile.droid.ui.fragment.textinput.base.FragmentTextInput
import net.symetra.mobile.droid.util.Notify

class FragmentTIExtraCost : FragmentTextInput() {

	override var myPage = EnumTypes.FlowPage.ExtraCost

	override suspend fun onEnteredText(textEntered: String) {
		if (textEntered.length == 0) {
			Notify.with(baseActivity).dialog()
							.title(R.string.invalid_input)
							.message(R.string.please_enter_a_valid_amount)
							.show()
			// This is cleared before the early return, so a rejected entry does not leave
			// isClicked set.
			Transporter.isClicked = false
			return
		}
		FragmentDataUtil.updateJobInformation_AddTags("extra_cost_amount", textEntered, true)
		job.helper.suspendUpdateJobInformation(baseActivity, "extra_cost_amount", textEntered, true)

		// A true result from direct leads to setAnswerOnly, and false leads to setAnswer.
		val result = KDirector.direct(baseActivity, job.helper)
		if (result) {
			FragmentDataUtil.setAnswerOnly(baseActivity, job, EnumTypes.AnswerType.SingleText, StringUtil.toList(textEntered))
		} else {
			FragmentDataUtil.setAnswer(baseActivity, job, EnumTypes.AnswerType.SingleText, StringUtil.toList(textEntered))
		}
	}

	override fun loadInputFromJobInformation(jobHelper: JobHelper): String {
		return jobHelper.jobInformation["extra_cost_amount"]?.getValueAsString("") ?: ""
	}

	override fun viewCreated(view: View) {

	}

	override fun init() {
		val title = getaString(R.string.how_much_extra)
		val issue = getaString(R.string.extra_cost_quote_separate)
		// TYPE_CLASS_NUMBER with no extra flags gives a digits-only keyboard, without a decimal
		// point or a sign.
		val inputType = InputType.TYPE_CLASS_NUMBER
		initTextInput(title, issue, inputType)
		setData(title, issue, inputType)
	}
}
