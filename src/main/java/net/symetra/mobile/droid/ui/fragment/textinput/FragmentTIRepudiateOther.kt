/*
 * Collects a free-text reason for an other-type repudiation and moves on to the repudiation
 * diagnosis page. Non-empty text is stored under "repudiation_other_reason" through both
 * FragmentDataUtil and the job helper, and then only the answer is recorded. Empty text raises an
 * alert and resets Transporter.isClicked. loadInputFromJobInformation restores the saved reason,
 * or "" when there is none.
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

class FragmentTIRepudiateOther : FragmentTextInput() {
	override var myPage: EnumTypes.FlowPage = EnumTypes.FlowPage.RepudiationOther

	override fun init() {
		val title = getaString(R.string.repudiate_other_title)
		// Multi-line text input with sentence capitalisation, repeated in setData.
		initTextInput(title, null, InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES or InputType.TYPE_TEXT_FLAG_MULTI_LINE)
		setData(title, null, InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES or InputType.TYPE_TEXT_FLAG_MULTI_LINE)
	}

	override suspend fun onEnteredText(textEntered: String) {
		// Only the exact empty string is rejected; input made of just spaces passes.
		if (textEntered != "") {
			FragmentDataUtil.getJobInformation_AddTags(baseActivity)
			FragmentDataUtil.updateJobInformation_AddTags("repudiation_other_reason", textEntered, true)
			job.helper.suspendUpdateJobInformation(
					baseActivity,
					"repudiation_other_reason",
					textEntered,
					true
			)

			// direct to diagnosis
			director?.goTo_RepudiationWriteDiagnosis()
			// Records the answer only, after navigation has been requested.
			FragmentDataUtil.setAnswerOnly(
					baseActivity,
					job,
					EnumTypes.AnswerType.SingleText,
					StringUtil.toList(textEntered)
			)
		} else {
			// Shows an alert here, where the repair-cost page uses a toast.
			alert(getaString(R.string.description_may_not_be_empty))
			Transporter.isClicked = false
		}
	}

	override fun loadInputFromJobInformation(jobHelper: JobHelper): String {
		val element = jobHelper.jobInformation["repudiation_other_reason"]
		// A missing key gives "", so the field starts blank.
		return if (element != null) element.getValueAsString("") else ""
	}

	override fun viewCreated(view: View) {

	}
}
