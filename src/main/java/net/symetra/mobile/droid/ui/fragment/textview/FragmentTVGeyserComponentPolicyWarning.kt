/*
 * Shows a geyser policy warning whose body is HTML taken from custom settings, under a fixed
 * title. On continue it moves to geyser component selection and then records a single-button
 * continue answer for the job. init redirects or stores tracked flow data.
 */
package net.symetra.mobile.droid.ui.fragment.textview

import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.text.Html
import androidx.appcompat.widget.AppCompatTextView
import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.classes.FragmentDataUtil
import net.symetra.mobile.droid.datacontracts.receive.Job
import net.symetra.mobile.droid.helper.CustomSettingsHelper
import net.symetra.mobile.droid.lib.types.StringUtil
import net.symetra.mobile.droid.lib.util.enumerable.EnumTypes
import net.symetra.mobile.droid.ui.fragment.textview.base.FragmentTextView

/**
 * Displays geyser policy information.
 */
class FragmentTVGeyserComponentPolicyWarning : FragmentTextView() {
	override val myPage : EnumTypes.FlowPage = EnumTypes.FlowPage.GeyserComponentPolicyWarning

	fun init() {
		FragmentDataUtil.setCurrentScreen(myPage)

		if (FragmentDataUtil.doNewInstance()) {
			Redirect(this)
		} else {
			setupInstance(myPage, true)
		}
	}

	override fun setTitle(tvTitle: AppCompatTextView) {
		tvTitle.text = getaString(R.string.geyser_component_policy_title)
	}

	override fun setDisplayText(tvDisplayText: AppCompatTextView, job: Job) {
		// Keeps the current font family but forces normal style, clearing any bold or italic set
		// on the view.
		tvDisplayText.setTypeface(tvDisplayText.typeface, Typeface.NORMAL)
		// The setting text is parsed as HTML, so its tags become styled text rather than showing
		// as raw markup.
		tvDisplayText.text = Html.fromHtml(CustomSettingsHelper.with(baseActivity as Context).GEYSER_POLICY_WARNING_TEXT)
	}

	override suspend fun onContinue() {
		// Navigation is requested before the answer is saved.
		director?.goTo_GeyserComponentSelection()
		FragmentDataUtil.setAnswer(
			baseActivity as Activity, job, EnumTypes.AnswerType.SingleButton,
			StringUtil.toList(getString(R.string._continue))
		)
	}
}
