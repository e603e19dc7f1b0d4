package net.symetra.mobile.droid.ui.fragment.textview

import android.content.Context
import androidx.appcompat.widget.AppCompatTextView
import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.classes.FragmentDataUtil
import net.symetra.mobile.droid.datacontracts.receive.Job
import net.symetra.mobile.droid.lib.types.StringUtil
import net.symetra.mobile.droid.lib.util.enumerable.EnumTypes
import net.symetra.mobile.droid.model.data.components.jobinformation.InterstateComment
import net.symetra.mobile.droid.ui.fragment.textview.base.FragmentTextView

/** Displays a Current Job's rework instructions*/
class FragmentTVJobReworkAccept : FragmentTextView() {
	override val myPage: EnumTypes.FlowPage = EnumTypes.FlowPage.JobReworkAccept

	fun init() {
		FragmentDataUtil.setCurrentScreen(myPage)

		if (FragmentDataUtil.doNewInstance()) {
			Redirect(this)
		} else {
			setupInstance(myPage, true)
		}
	}

	override fun setTitle(tvTitle: AppCompatTextView) {
		tvTitle.setText(R.string.rework_reason)
	}

	override fun setDisplayText(tvDisplayText: AppCompatTextView, job: Job) {
		var comments = job.helper.interStateComments

		var message = ""
		var message_author = ""
		var isReworkComment = false

		// Latest comment made in state 26
		for (i in comments.indices.reversed()) {
			// Walking the indices backwards means the entry nearest the end of the list with state
			// 26 is used.
			var x : InterstateComment = comments[i]
			if (x.currentState == 26){
				message_author = x.authorName
				message = x.message
				isReworkComment = true
				break
			}
		}

		// With no state 26 comment, the default body is set without an author or message.
		tvDisplayText.text =
			if (isReworkComment) getaString(R.string.rework_information_body, message_author, message) else getaString(R.string.rework_information_body_default)

		// Without a rework comment, the rework reason text replaces the default body on screen.
		if (!isReworkComment) updateReasonForReworkTextview(tvDisplayText, job)
	}

	/**
	 * Set the reason for rework text view
	 *
	 * @param job The [Job] we are performing work on
	 */
	fun updateReasonForReworkTextview(reasonForReworkTextview: AppCompatTextView, job: Job) {
		reasonForReworkTextview.text = job.helper.getTLReworkReason(requireContext())
	}

	override suspend fun onContinue() {
		// Navigation is requested before the continue answer is recorded.
		director?.goTo_EnRoute()
		FragmentDataUtil.setAnswerOnly(baseActivity as Context, job, EnumTypes.AnswerType.SingleButton,
			StringUtil.toList(getaString(R.string._continue))) // button click creates answer
	}
}
