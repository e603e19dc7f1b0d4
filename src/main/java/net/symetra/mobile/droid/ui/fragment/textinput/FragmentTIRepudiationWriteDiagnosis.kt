/*
 * Collects a repudiation diagnosis of at least 15 characters and moves the job on to invalid-claim
 * photo capture. Valid text is stored under "diagnosis" and the job is pushed to the server. Temp
 * state 25 is saved, and photo capture opens with invalid-claim instruction, note and prefix
 * strings. The answer is recorded with setAnswer. Shorter text raises an alert and resets
 * Transporter.isClicked. loadInputFromJobInformation restores any saved diagnosis.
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

class FragmentTIRepudiationWriteDiagnosis : FragmentTextInput() {
	override var myPage: EnumTypes.FlowPage = EnumTypes.FlowPage.RepudiationWriteDiagnosis

	override fun init() {
		val title = getaString(R.string.repudiate_diagnosis_title)
		initTextInput(title, null, InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES or InputType.TYPE_TEXT_FLAG_MULTI_LINE)
		setData(title, null, InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES or InputType.TYPE_TEXT_FLAG_MULTI_LINE)
	}

	public override suspend fun onEnteredText(textEntered: String) {
		// Length counts every character, spaces included: 14 characters are rejected and 15 are
		// accepted.
		if (textEntered.length >= 15) { // set diagnosis text
			FragmentDataUtil.getJobInformation_AddTags(baseActivity)
			FragmentDataUtil.updateJobInformation_AddTags("diagnosis", textEntered, true)
			job.helper.suspendUpdateJobInformation(
				baseActivity,
				"diagnosis",
				textEntered,
				true
			)

			// The server update happens before temp state 25 is saved and before navigation.
			job.helper.updateJobToServer(baseActivity, "Updated job_information - TL added repudiation diagnosis")
			job.helper.suspendSetTempStateAndSave(baseActivity, 25, true)

			// "Invalid Claim" is passed as a literal, while the other three arguments come from
			// string resources.
			director?.goTo_PhotoCapture(
				getaString(R.string.photo_instruction_invalid_claim),
				"Invalid Claim",
				getaString(R.string.note_instruction_invalid_claim),
				getaString(R.string.note_prefix_invalid_claim)
			)
			// Uses setAnswer, whereas the other two pages call setAnswerOnly or setAnswerLanding.
			FragmentDataUtil.setAnswer(baseActivity, job, EnumTypes.AnswerType.SingleText, StringUtil.toList(textEntered))
		} else {
			alert(getaString(R.string.repudiate_diagnosis_short))
			// Clears the shared Transporter.isClicked flag after the too-short alert.
			Transporter.isClicked = false
		}
	}

	override fun loadInputFromJobInformation(jobHelper: JobHelper): String {
		val element = jobHelper.jobInformation["diagnosis"]
		// Returns "" when no diagnosis is stored.
		return if (element != null) element.getValueAsString("") else ""
	}

	override fun viewCreated(view: View) {

	}
}
