/*
 * Asks the user to confirm the appliance to be repaired by showing its type, make and model from
 * the job. On continue it opens photo capture with appliance instructions and then records a
 * single-button continue answer. Its flow data is set up untracked.
 */
package net.symetra.mobile.droid.ui.fragment.textview

import android.app.Activity
import android.content.Context
import androidx.appcompat.widget.AppCompatTextView
import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.classes.FragmentDataUtil
import net.symetra.mobile.droid.datacontracts.receive.Job
import net.symetra.mobile.droid.datacontracts.structure.Transporter
import net.symetra.mobile.droid.lib.types.StringUtil
import net.symetra.mobile.droid.lib.util.enumerable.EnumTypes
import net.symetra.mobile.droid.ui.fragment.textview.base.FragmentTextView

class FragmentTVAmpProductRepairConfirmation : FragmentTextView() {
	override val myPage : EnumTypes.FlowPage = EnumTypes.FlowPage.AmpProductRepairConfirmation

	fun init() {
		FragmentDataUtil.setCurrentScreen(myPage)

		if (FragmentDataUtil.doNewInstance()) {
			Redirect(this)
		} else  {
			setupInstance(myPage, true)
			// Overrides the tracking flag right after setupInstance, so the stored flow data ends
			// up untracked even though true was passed.
			Transporter.mRedirectFlowData.mTrack = false
		}
	}

	override fun setTitle(tvTitle: AppCompatTextView) {
		tvTitle.text = getaString(R.string.appliance_that_requires_repair)
	}

	override fun setDisplayText(tvDisplayText: AppCompatTextView, job: Job) {
		// Each pass overwrites the text, so the last appliance returned is the one shown; with no
		// appliances the text is left unchanged.
		for (x in job.helper.getApplianceInformation(baseActivity as Context)){
			val applianceTypeDisplay = returnNotNull(x.applianceType?.name)
			val applianceMakeDisplay = returnNotNull(x.applianceMake?.name)
			val applianceModelDisplay = returnNotNull(x.applianceModel)
			tvDisplayText.text = getaString(R.string.product_repair_text, applianceTypeDisplay, applianceMakeDisplay, applianceModelDisplay)
		}
	}

	override suspend fun onContinue() {
		director?.goTo_PhotoCapture(getaString(R.string.photo_instruction_appliance), getaString(R.string.appliance_image_purpose))
		FragmentDataUtil.setAnswer(baseActivity as Activity, job, EnumTypes.AnswerType.SingleButton,
			StringUtil.toList(getaString(R.string._continue)))
	}

	/**
	 * A missing value and the literal text "null" both show as "Unknown", so a make name of "null"
	 * displays as "Unknown".
	 */
	private fun returnNotNull(text: String?) : String {

		if (text == null || text == "null")
			return "Unknown"

		return text
	}

}
