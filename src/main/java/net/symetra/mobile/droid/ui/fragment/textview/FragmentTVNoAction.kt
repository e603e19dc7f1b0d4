/*
 * Shows a fixed title and body saying no action is needed, with the right footer hidden. On
 * continue it only records a single-button continue answer through setAnswerLanding and makes no
 * director call of its own. Its flow data is set up untracked.
 */
package net.symetra.mobile.droid.ui.fragment.textview

import android.app.Activity
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.classes.FragmentDataUtil
import net.symetra.mobile.droid.datacontracts.receive.Job
import net.symetra.mobile.droid.datacontracts.structure.Transporter
import net.symetra.mobile.droid.lib.types.StringUtil
import net.symetra.mobile.droid.lib.util.enumerable.EnumTypes
import net.symetra.mobile.droid.ui.fragment.textview.base.FragmentTextView

class FragmentTVNoAction : FragmentTextView() {

	override val myPage : EnumTypes.FlowPage = EnumTypes.FlowPage.NoAction

	fun init() {
		FragmentDataUtil.setCurrentScreen(myPage)

		if (FragmentDataUtil.doNewInstance()) {
			Redirect(this)
		} else {
			setupInstance(myPage, true)
			// Turns tracking off after setupInstance stored tracked flow data.
			Transporter.mRedirectFlowData.mTrack = false
		}
	}

	override fun setTitle(tvTitle: AppCompatTextView) {
		tvTitle.text = getaString(R.string.no_action_title)
	}

	override fun setDisplayText(tvDisplayText: AppCompatTextView, job: Job) {
		tvDisplayText.text = getaString(R.string.no_action_body)
	}

	public override suspend fun onContinue() {
		FragmentDataUtil.setAnswerLanding(baseActivity as Activity, job, EnumTypes.AnswerType.SingleButton,
			StringUtil.toList(getString(R.string._continue)))
	}

	public override fun onRightFooterSetup(footerParent: View, footerIcon: ImageView, footerText: AppCompatTextView) {
		// INVISIBLE keeps the footer's space in the layout, and clearing the listener means taps
		// on that area do nothing.
		footerParent.visibility = View.INVISIBLE
		footerParent.setOnClickListener(null)
	}

}
