/*
 * Collects the reason an excess was not collected and stores it under excess_not_collected_reason.
 * It then pushes the update to the server, saves a temp state and routes the flow. A geyser repair
 * goes to the new geyser serial page, and every other repair goes to after-work photo capture.
 * init supplies the prompt and a multi-line keyboard that capitalises sentences.
 * loadInputFromJobInformation prefills the field from the stored reason.
 */
package net.symetra.mobile.droid.ui.fragment.textinput

import android.text.InputType
import android.view.View

import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.classes.FragmentDataUtil
import net.symetra.mobile.droid.helper.JobHelper
import net.symetra.mobile.droid.lib.types.StringUtil
import net.symetra.mobile.droid.lib.util.enumerable.EnumTypes
import net.symetra.mobile.droid.ui.fragment.textinput.base.FragmentTextInput

class FragmentTIExcessNotCollected: FragmentTextInput() {

	override var myPage = EnumTypes.FlowPage.ExcessNotCollected
	//Methods
	override suspend fun onEnteredText(textEntered: String) {
		job.helper.suspendUpdateJobInformation(baseActivity, "excess_not_collected_reason", textEntered, true)

		job.helper.updateJobToServer(baseActivity, "Updated job_information - Added reason why excess not collected")

		// Save temp state: 34 for component repairs, otherwise 26
		var pageToSave = 34
		// The state starts at 34, and any repair_type value other than component replaces it with
		// 26.
		if (!job.helper.jobInformationHasDataValue("repair_type", "component")) {
			pageToSave = 26
		}

		job.helper.suspendSetTempStateAndSave(baseActivity, pageToSave, true)
		// The branch taken here also picks the answer call: the geyser path uses setAnswerOnly,
		// and the photo path uses setAnswer.
		if (job.helper.jobInformationHasDataValue("repair_type", "geyser")) {
			director?.goTo_GeyserSerialNew()

			FragmentDataUtil.setAnswerOnly(baseActivity, job, EnumTypes.AnswerType.SingleText, StringUtil.toList(textEntered))
		} else {
			director?.goTo_PhotoCapture(getaString(R.string.photo_instruction_after_work), getaString(R.string.photo_purpose_after_default), getaString(R.string.note_instruction_default), getaString(R.string.note_prefix_default), getaString(R.string.note_suffix_default))

			FragmentDataUtil.setAnswer(baseActivity, job, EnumTypes.AnswerType.SingleText, StringUtil.toList(textEntered))
		}
	}

	override fun init() {

		val title = getaString(R.string.excess_not_collected_reason)
		// The flags are distinct bits, so adding them gives the same mask as or-ing them.
		initTextInput(title, null, InputType.TYPE_CLASS_TEXT + InputType.TYPE_TEXT_FLAG_CAP_SENTENCES + InputType.TYPE_TEXT_FLAG_MULTI_LINE)
		setData(title, null, InputType.TYPE_CLASS_TEXT + InputType.TYPE_TEXT_FLAG_CAP_SENTENCES + InputType.TYPE_TEXT_FLAG_MULTI_LINE)
	}

	override fun loadInputFromJobInformation(jobHelper: JobHelper): String {
		// A missing key or an unreadable value both give an empty field.
		return jobHelper.jobInformation["excess_not_collected_reason"]?.getValueAsString("") ?: ""
	}

	override fun viewCreated(view: View) {

	}
}
