/*
 * Shows the current job's repudiation reason under a page header, with an acknowledge button and a
 * back arrow that both lead to the landing screen. The view binding is valid only from
 * onCreateView to onDestroyView, and onViewCreated wires listeners, summary navigation and text in
 * that window. Acknowledging sets the job's state id to 23, sends an update to the server and only
 * then navigates. init either hands the fragment to Redirect or stores tracked flow data in
 * Transporter through setupInstance.
 */
package net.symetra.mobile.droid.ui.fragment.textview

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import net.symetra.mobile.droid.DispatchersHelper
import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.classes.FragmentDataUtil
import net.symetra.mobile.droid.databinding.FragmentRepudiationInfoReasonBinding
import net.symetra.mobile.droid.datacontracts.receive.Job
import net.symetra.mobile.droid.datacontracts.structure.FragmentData
import net.symetra.mobile.droid.datacontracts.structure.Transporter
import net.symetra.mobile.droid.lib.util.enumerable.EnumTypes
import net.symetra.mobile.droid.ui.fragment.base.BaseFragment

/**
 * Display TL Repudiation details for the current [Job]
 *
 * @property job The [Job] to display details for
 */
class FragmentRepudiationInfo : BaseFragment() {

	/**
	 * Holds the inflated views only between onCreateView and onDestroyView; binding throws if it
	 * is read outside that window.
	 */
	private var _binding: FragmentRepudiationInfoReasonBinding? = null
	private val binding get() = _binding!!

	var myPage : EnumTypes.FlowPage = EnumTypes.FlowPage.Repudiation

	/**
	 * Read once when the fragment is constructed, so the !! throws if the user has no current job
	 * at that moment.
	 */
	val job: Job = user.currentJob!!

	fun init() {
		FragmentDataUtil.setCurrentScreen(myPage)

		if (FragmentDataUtil.doNewInstance()) {
			Redirect(this)
		} else {
			setupInstance(myPage, true)
		}
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		super.onCreateView(inflater, container, savedInstanceState)
		_binding = FragmentRepudiationInfoReasonBinding.inflate(inflater)
		return binding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

		setListeners()
		setUpSummaryNavigation(view)
		job?.let { updateViews(it) }
	}

	fun setListeners() {
		binding.buttonAcknowledge.setOnClickListener {
			// Steps run in order: the server update starts only after the state change returns,
			// and navigation happens only after both.
			CoroutineScope(DispatchersHelper.main).launch {
				job.helper.suspendSetStateId(baseActivity as Context, 23)
				job.helper.updateJobToServer(baseActivity as Context, "Updated state - TL Accepted, Acknowledged Repudiation Overtuned Reason")
				director?.goTo_Landing() // Return to the landing screen
			}
		}
	}

	/**
	 * Use the [Job] information to display details in the views
	 *
	 * @param job The [Job] to display details for
	 */
	private fun updateViews(job: Job) {

		// The back arrow goes to landing without changing the job's state, unlike the acknowledge
		// button.
		binding.pageHeader.pageHeaderBackward.setOnClickListener { director?.goTo_Landing() }
		binding.pageHeader.pageHeaderBackward.visibility = View.VISIBLE
		binding.pageHeader.pageHeaderTitle.text = getString(R.string.repudiation_info)

		binding.repudiationReasonTextview.text = job.helper.getTLRepudiationReason(requireContext())

	}

	override fun onDestroyView() {
		super.onDestroyView()
		// Dropping the binding stops the fragment from keeping the destroyed view hierarchy alive.
		_binding = null
	}

	companion object {

		/**
		 * Builds prompt-only flow data with empty text fields and the report key off, then
		 * replaces whatever Transporter.mRedirectFlowData held before.
		 */
		fun setupInstance(flowPage: EnumTypes.FlowPage, track: Boolean) {
			var flowData = FragmentData(flowPage, "", "", true)
			flowData.mIsReportKey = false
			flowData.mPromptOnly = true
			flowData.mTrack = track
			Transporter.mRedirectFlowData = flowData
		}
	}
}
