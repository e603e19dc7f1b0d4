/*
 * Shows the review screen for the current job's flow. The view model loads the job's FragmentData,
 * and only the answered entries are listed. Tapping an entry reopens that step, and long-pressing
 * the last entry offers to remove it. canShowDoneButton decides from the last flow entry and the
 * job helper's tempState whether the Done button shows; pressing it asks the view model for a
 * tempState, then starts a remote job update whose progress, errors and success
 * observeUpdateJobRequest handles. The shared cancel_click flag blocks repeated taps until a
 * dialog, callback or fresh view resets it.
 */
package net.symetra.mobile.droid.ui.fragment.general

import android.content.DialogInterface
import android.os.Bundle
import android.os.StrictMode
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.launch

import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.classes.FragmentDataUtil
import net.symetra.mobile.droid.classes.OnSwipeTouch
import net.symetra.mobile.droid.databinding.ReviewBinding
import net.symetra.mobile.droid.datacontracts.receive.Job
import net.symetra.mobile.droid.datacontracts.receive.User
import net.symetra.mobile.droid.datacontracts.structure.FragmentData
import net.symetra.mobile.droid.datacontracts.structure.Transporter
import net.symetra.mobile.droid.lib.util.enumerable.EnumTypes.FlowPage
import net.symetra.mobile.droid.ui.activity.base.BaseActivity
import net.symetra.mobile.droid.ui.adapter.ReviewListAdapter
import net.symetra.mobile.droid.ui.fragment.Director
import net.symetra.mobile.droid.ui.fragment.base.BaseFragment
import net.symetra.mobile.droid.ui.view.delegate.viewBinding
import net.symetra.mobile.droid.ui.view.viewmodel.ReviewFragmentViewModel
import net.symetra.mobile.droid.util.Notify
import net.symetra.mobile.droid.util.observeNetworkRequestFlow

import org.koin.androidx.viewmodel.ext.android.viewModel

class ReviewFragment : BaseFragment(), View.OnClickListener {
	private val binding by viewBinding(ReviewBinding::bind)
	private var job: Job? = null
	private lateinit var reviewListAdapter: ReviewListAdapter
	private val reviewFragmentViewModel by viewModel<ReviewFragmentViewModel>()

	/**
	 * Marks Review as the current screen, stores it as the redirect target and sets the job-flow
	 * state from the current job before redirecting to a new ReviewFragment instance.
	 */
	fun init() {
		FragmentDataUtil.setCurrentScreen(FlowPage.Review)
		val data = FragmentData()
		data.mFragment = Transporter.CurrentScreen
		Transporter.mRedirectFlowData = data

		FragmentDataUtil.setJobStateForJobFlowFragment(
			baseActivity,
			User.getInstance().getCurrentJob(baseActivity)
		)
		Redirect(ReviewFragment())
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		super.onCreateView(inflater, container, savedInstanceState)
		return inflater.inflate(R.layout.review, container, false)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// Swipe gestures on the whole root view go to OnSwipeTouch.
		binding.root.rootView.setOnTouchListener(OnSwipeTouch(BaseActivity.mContext))
		// A new view starts unblocked; a tap that navigated away leaves cancel_click true until
		// this reset.
		cancel_click = false
		// The job is captured here; setReviewAdapterData, the click handlers and doAllDone all
		// read this field.
		job = User.getInstance().currentJob
		FragmentDataUtil.setCurrentScreen(FlowPage.Review)
		setUpSummaryNavigation(view)
		doTitle(Director.getPageTitle())
		initialize()
		// The observer is registered before any Done press can trigger an update, so the first
		// request state is not missed.
		observeUpdateJobRequest()
	}


	private fun initialize() {
		StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.Builder().permitAll().build())
		binding.header.pageHeaderTitle.text =
			getaString(R.string.review_list_heading)
		binding.noJobsText
		binding.doContinue.text = getaString(R.string.all_done)
		// Visibility is computed once per view creation; it is not re-evaluated after the list
		// loads.
		binding.doContinue.visibility = if (canShowDoneButton()) View.VISIBLE else View.GONE
		binding.doContinue.setOnClickListener(this)
		setupReviewAdapter()
	}

	private fun setupReviewAdapter() {
		reviewListAdapter = ReviewListAdapter(::onListViewItemLongClicked, ::onListViewItemClicked)
		binding.list.adapter = reviewListAdapter
		// setReviewAdapterData suspends and touches views, so it runs with this view's lifecycle.
		viewLifecycleOwner.lifecycleScope.launch {
			setReviewAdapterData()
		}
	}

	private suspend fun setReviewAdapterData() {
		// The binding is read once before the suspending call, so all view updates below use this
		// one reference.
		val binding: ReviewBinding = this@ReviewFragment.binding
		// Without a job the list stays empty and the empty-text view keeps its layout state.
		val job = job ?: return
		val fragmentDatas = reviewFragmentViewModel.getFragmentData(job.id)
		val fragmentsWithAnswer = fragmentDatas.filter { it.mAnswer != null }

		binding.noJobsText.visibility =
			if (fragmentsWithAnswer.isNotEmpty()) View.GONE else View.VISIBLE

		if(fragmentsWithAnswer.isEmpty()) {
			binding.noJobsText.text = "No Flow's available"
			return
		}

		// Reached only when at least one answered entry exists, before the list is submitted.
		FragmentDataUtil.removeUnTracked()
		reviewListAdapter.submitList(fragmentsWithAnswer)
	}

	/**
	 * The tapped entry becomes the redirect data and current screen, and the previous screen is
	 * recorded before navigating to the entry's page.
	 */
	fun onListViewItemClicked(data: FragmentData, position: Int) {
		if (cancel_click) return
		cancel_click = true
		Transporter.mFragmentIndex = position
		Transporter.PreviousScreen = Transporter.CurrentScreen
		Transporter.CurrentScreen = data.mFragment
		Transporter.mRedirectFlowData = data
		FragmentDataUtil.setJobStateForJobFlowFragment(baseActivity, job)
		director?.goTo(data.mFragment)
	}

	fun onListViewItemLongClicked(position: Int): Boolean {
		// Only the entry whose mIndex equals that of the last flow fragment can be removed;
		// long-presses on any other position do nothing. Returning false leaves the long-press
		// unconsumed in every case.
		if (FragmentDataUtil.getByIndex(FragmentDataUtil.getFlowFragments().size - 1).mIndex == position) {
			if (cancel_click) return false
			cancel_click = true
			deleteFlowEditorItem()
		}
		return false
	}

	private fun canShowDoneButton(): Boolean {
		val lastDataIndex = FragmentDataUtil.getFlowFragments().size - 1
		val data = FragmentDataUtil.getByIndex(lastDataIndex)
		val lastJob = User.getInstance().getCurrentJob()
		val helper = lastJob?.helper ?: return false
		val tempState = helper.tempState

		//Do not show continue button if there is no state
		if (data == null || data.mTempState == 0 && tempState == 0) return false

		// A missing answer, an empty list or a first answer of at most one character counts as
		// empty; for example ["ok"] is a report, while ["x"] is not.
		val isReportNullOrEmpty: Boolean = data.mAnswer?.let {
			it.size <= 0 || it[0].length <= 1
		} ?: true

		// tempState values are the job's workflow state codes
		if (tempState != 25) {
			// For these codes a PhotoCapture entry with a usable answer and mDoReport false
			// enables Done. Because && binds tighter than ||, coming back from WriteReport also
			// enables it, whatever the last entry holds.
			if (tempState == 26 || tempState == 28 || tempState == 186 || tempState == 34) {
				var isReportNeeded = false
				if (data.mFragment == FlowPage.PhotoCapture) {
					data.mAnswer?.let {
						if (it.size > 0 && it[0].length > 1 && !data.mDoReport) {
							isReportNeeded = true
						}
					}
				}
				if (data.mFragment == FlowPage.WriteReport && !isReportNullOrEmpty || Transporter.PreviousScreen == FlowPage.WriteReport) {
					isReportNeeded = true
				}
				return isReportNeeded
			} else if (tempState == 41 || tempState == 62 || tempState == 69 || tempState == 80 ||
				tempState == 33 || tempState == 65 || tempState == 66 || tempState == 67
			) {
				// These codes need the last entry to be a non-empty WriteReport.
				return data.mFragment == FlowPage.WriteReport && !isReportNullOrEmpty
			}
		} else {

			// For code 25 a PhotoCapture entry enables Done if the job information mentions
			// "diagnosis" or it carries an unreported answer; a non-empty WriteReport or
			// RepudiationWriteDiagnosis entry always does.
			var isReportNeeded = data.mFragment == FlowPage.PhotoCapture && helper.jobInformationContains("diagnosis")
			if (data.mFragment == FlowPage.PhotoCapture && !isReportNullOrEmpty && !data.mDoReport) {
				isReportNeeded = true
			}
			if ((data.mFragment == FlowPage.WriteReport || data.mFragment == FlowPage.RepudiationWriteDiagnosis) && !isReportNullOrEmpty) {
				return true
			}
			return isReportNeeded
		}
		// Any other tempState hides the button.
		return false
	}

	private fun deleteFlowEditorItem() {
		val fragment = this
		Notify.with(baseActivity).dialog().yesCancel()
			.title(R.string.notify_title_remove_action)
			.message(R.string.notify_message_do_remove_action)
			.positive(DialogInterface.OnClickListener { dialog, id ->
				FragmentDataUtil.deleteFragmentDataFromIndex(FragmentDataUtil.getFlowFragments().size - 1)
				// The index moves back one to match the removed last entry, and the screen is
				// rebuilt so the list and Done button reflect the change.
				Transporter.mFragmentIndex--
				cancel_click = false
				fragment.Redirect(ReviewFragment())
				dialog.dismiss()
			}, R.string.notify_ok)
			.negative({ dialog, id ->
				cancel_click = false
				dialog.cancel()
			}, R.string.notify_cancel)
			.show()
	}

	override fun onRightFooterSetup(
		footerParent: View,
		footerIcon: ImageView,
		footerText: AppCompatTextView,
	) {
		// Setup footer parent
		footerParent.visibility = View.INVISIBLE;
		// The footer keeps its space but stays hidden, and the empty listener replaces any earlier
		// click handler.
		footerParent.setOnClickListener {}
	}

	override fun onClick(v: View) {
		if (v.id == R.id.do_continue) {
			if (cancel_click) return
			cancel_click = true
			doAllDone()

		}
	}

	private fun doAllDone() {
		// The success callback clears the tap guard and passes the resolved tempState on. The
		// failure callback reports the job's state id, since no tempState could be resolved for
		// it.
		val id = job!!.id
		reviewFragmentViewModel.processTemState(id,{ tempState ->
			cancel_click = false
			showJobCompletionDialog(id, tempState)
		},{
			val job = job!!
			alert("Error", "No case set for \"" + job.getStateId() + "\", Please pass this on to Dev Team.")
			cancel_click = false
		})

	}

	private fun showJobCompletionDialog(jobId: Long, tempState: Int) {
		// The tag processing runs on the job before the remote update starts; the outcome arrives
		// through updateJobRequestStateFlow.
		reviewFragmentViewModel.processAndClear87Tag(job!!)
		reviewFragmentViewModel.updateRemoteJob(jobId,tempState)
	}

	private fun observeUpdateJobRequest() {
		// The counter lives in this observer's closure, so it persists across errors of the same
		// view. Errors one to three offer Retry, which re-runs doAllDone; from the fourth error
		// on, OK returns to the landing screen.
		var retryCount = 0
		observeNetworkRequestFlow(
			reviewFragmentViewModel.updateJobRequestStateFlow,
			this,
			{ message ->
				binding.progressOverlay.startLoader(message)
			},
			{ error ->
				cancel_click = false
				binding.progressOverlay.stopLoader()
				Notify.with(requireContext())
					.dialog()
					.alert()
					.title("Error")
					.message(error)
					.apply {
						if (retryCount < 3) {
							positive(
								{ dialog, _ ->
									retryCount++
									doAllDone()
									dialog.dismiss()
								},
								"Retry"
							)
						} else {
							positive(
								{ dialog, _->
									director?.goTo_Landing()
									dialog.dismiss()
								},
								"OK"
							)
						}
					}
					.show()
			},
			{
				binding.progressOverlay.stopLoader()
				// On success the flow data is cleared before leaving for the landing screen.
				FragmentDataUtil.clear()
				director?.goTo_Landing()
			}
		)
	}

	companion object {
		/**
		 * Kept in the companion, so every ReviewFragment instance shares one flag.
		 */
		var cancel_click: Boolean = false
	}

}
