/*
 * Shows the user's job cards for one job list type in a RecyclerView and turns the view model's
 * states into progress feedback, navigation and search results. onViewCreated sets the view
 * model's job type, builds the adapter, subscribes to the user's job cards and starts all
 * collectors before calling refreshJobs. When the jobs request reports through its third handler,
 * the job cards are refreshed in turn. UI events from the view model open the team-leader screen,
 * the no-action flow or the job itself. Search text arrives through the menu provider, and the
 * left footer button starts another refresh.
 */
package net.symetra.mobile.droid.ui.fragment.job

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest
import net.symetra.mobile.droid.App
import net.symetra.mobile.droid.DispatchersHelper
import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.classes.FragmentDataUtil
import net.symetra.mobile.droid.databinding.JobCardListFragmentBinding
import net.symetra.mobile.droid.datacontracts.receive.Job
import net.symetra.mobile.droid.datacontracts.structure.Transporter
import net.symetra.mobile.droid.model.JobCardListItem
import net.symetra.mobile.droid.model.enums.JobListType
import net.symetra.mobile.droid.ui.activity.AllocateTeamLeaderActivity
import net.symetra.mobile.droid.ui.adapter.JobCardListAdapter
import net.symetra.mobile.droid.ui.fragment.KDirector
import net.symetra.mobile.droid.ui.fragment.base.BaseFragment
import net.symetra.mobile.droid.ui.fragment.menu.JobListMenuProvider
import net.symetra.mobile.droid.ui.view.delegate.viewBinding
import net.symetra.mobile.droid.ui.view.viewmodel.JobCardListFragmentUIState
import net.symetra.mobile.droid.ui.view.viewmodel.JobCardSate
import net.symetra.mobile.droid.ui.view.viewmodel.JobCardSelectionState
import net.symetra.mobile.droid.ui.view.viewmodel.JobCardViewModel
import net.symetra.mobile.droid.util.observeNetworkRequestFlow
import net.symetra.mobile.droid.util.refreshAnimation
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The default JobListMenuProvider is created per instance and also handed to BaseFragment, so the
 * fragment and its base share the same provider.
 */
class JobCardListFragment(private val menuProvider: JobListMenuProvider = JobListMenuProvider()) :
    BaseFragment(menuProvider), SearchView.OnQueryTextListener, SearchView.OnCloseListener {

    private val viewModel by viewModel<JobCardViewModel>()

    /**
     * Bound to the view inflated in onCreateView, so it is only usable between onViewCreated and
     * onDestroyView.
     */
    private val binding by viewBinding(JobCardListFragmentBinding::bind)

    private lateinit var jobCardListAdapter: JobCardListAdapter

    /**
     * Set in onLeftFooterSetup; until then it is null and the ?. calls skip the animation.
     */
    private var refreshIcon: View? = null

    /**
     * Main-looper handler used only to debounce search text; its pending callbacks are cleared
     * before each new post.
     */
    private val searchViewQueryTextChangeHandler = Handler(Looper.getMainLooper())

    /**
     * One animation shared by both refresh observers; its repeatCount is switched between INFINITE
     * and 0 instead of creating new animations.
     */
    private val refreshRotationAnim by refreshAnimation()

    /**
     * Registering in init wires this fragment as query and close listener before any menu is built
     * from the provider.
     */
    init {
        menuProvider.apply {
            searchTextQueryListener = this@JobCardListFragment
            searchViewClosedListener = this@JobCardListFragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.job_card_list_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setUpSummaryNavigation(view)

        // The job type must be set before the title and header read it back.
        viewModel.currentJobType = currentJobListType
        doTitle(getString(viewModel.currentJobType.text))
        setHeaderData(viewModel.currentJobType)
        // The lateinit adapter must exist before the collectors below call submitList or
        // notifyDataSetChanged on it.
        setUpListAdapter()
        viewModel.subscribeToUserJobCard(user)

        observeJobCards()
        observeJobCardListFragmentUIState()
        observeUpdateJobRequest()
        observeRefreshJobState()
        observeRefreshJobCardState()

        observeJobCardsAvailable()

        // The refresh starts last, so its progress states reach collectors that are already
        // running.
        viewModel.refreshJobs()
    }

    private fun observeRefreshJobState() {
        viewModel.jobsRefreshJobState.observeNetworkRequestFlow(this, {
            with(binding) {
                joblistProgBar.visibility = View.VISIBLE
            }
            // INFINITE keeps the icon spinning until stopRefresh sets the count back to 0.
            refreshRotationAnim.repeatCount = Animation.INFINITE
            refreshIcon?.startAnimation(refreshRotationAnim)
        },
            {
                stopRefresh()
            },
            {
                // Chains the second request: job cards are refreshed only after the jobs request
                // reports through this handler.
                viewModel.refreshJobCards()
            })
    }

    private fun observeRefreshJobCardState() {
        viewModel.jobCardListRefreshJobState.observeNetworkRequestFlow(this, {
            with(binding) {
                joblistProgBar.visibility = View.VISIBLE
            }
            refreshRotationAnim.repeatCount = Animation.INFINITE
            refreshIcon?.startAnimation(refreshRotationAnim)
        },
            {
                stopRefresh()
            },
            {
                // Both non-progress handlers here just stop the spinner, because nothing follows
                // the job card refresh.
                stopRefresh()
            })
    }

    // Re-subscribe to the user's job cards whenever the job list changes and rebind the adapter.
    private fun observeJobCardsAvailable() = viewLifecycleOwner.lifecycleScope.launch {
        viewModel.userJobsList.collectLatest {
            stopRefresh()
            viewModel.subscribeToUserJobCard(user).cancel()
            viewModel.subscribeToUserJobCard(user)
            jobCardListAdapter.notifyDataSetChanged()
            // Setting the adapter again makes the RecyclerView rebind every visible row.
            binding.jobCardRecyclerView.adapter = jobCardListAdapter
        }
    }

    private fun stopRefresh() {
        with(binding) {
            joblistProgBar.visibility = View.GONE
        }
        // A repeat count of 0 lets the running turn finish instead of cutting the rotation off
        // mid-spin.
        refreshRotationAnim.repeatCount = 0
    }

    private fun observeJobCards() = lifecycleScope.launch {
        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
            viewModel.jobCardListItemsStateFlow.collectLatest {
                // The list and the empty-state text are mutually exclusive: an empty list hides
                // the RecyclerView and shows noJobsText.
                binding.jobCardRecyclerView.visibility =
                    if (it.isNotEmpty()) View.VISIBLE else View.GONE
                binding.noJobsText.visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
                jobCardListAdapter.submitList(it)

                // A single card is selected automatically; for one job with id 42 this sets
                // Selected(42, 0, true), position 0 being its only row.
                if (it.size == 1) {
                    viewModel.setSelectedJobCardState(
                        JobCardSelectionState.Selected(
                            it.first().job.id,
                            0,
                            true
                        )
                    )
                }
            }
        }
    }

    private fun observeUpdateJobRequest() {
        // Both outcomes hide the card's progress bar for requestedJobId; only an error also posts
        // a ShowErrorMessage state carrying the error for that job.
        viewModel.updateJobRequestStateFlow.observeNetworkRequestFlow(
            this,
            onError = {
                viewModel.setJobCardState(JobCardSate.HideProgressBar(viewModel.requestedJobId))
                viewModel.setJobCardListFragmentUIState(
                    viewModel.requestedJobId,
                    JobCardListFragmentUIState.ShowErrorMessage(viewModel.requestedJobId, it)
                )
            },
            onSuccess = {
                viewModel.setJobCardState(JobCardSate.HideProgressBar(viewModel.requestedJobId))
            })
    }

    private fun setHeaderData(jobType: JobListType) {
        // The subtitle is hidden for every job type.
        binding.pageHeader.pageHeaderSubtitle.visibility = View.GONE

        // Only NEW_JOBS gets its own title; every other type shares job_list_title.
        when (jobType) {
            JobListType.NEW_JOBS -> {
                binding.pageHeader.pageHeaderTitle.setText(R.string.new_job_list_title)
            }
            else -> {
                binding.pageHeader.pageHeaderTitle.setText(R.string.job_list_title)
            }
        }
    }

    private fun launchAllocateTeamLeaderActivity(jobId: Long) {
        Intent(requireActivity(), AllocateTeamLeaderActivity::class.java).apply {
            // The job id travels as a Long extra under the key job_id.
            putExtra("job_id", jobId)
            startActivity(this)
        }
    }

    private fun setUpListAdapter() {
        // The adapter watches both state flows per card and reports back through three callbacks;
        // the go-to-job button leads to requestJob, whose result returns via
        // updateJobRequestStateFlow.
        jobCardListAdapter = JobCardListAdapter(
            viewLifecycleOwner,
            viewModel.jobCardStateFlow,
            viewModel.selectedJobCardStateFlow,
            ::onGotoJobButtonClick,
            { viewModel.setJobCardState(it) },
            { viewModel.setSelectedJobCardState(it) }
        )
        binding.jobCardRecyclerView.adapter = jobCardListAdapter
    }

    private fun observeJobCardListFragmentUIState() = lifecycleScope.launch {
        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // A null contentIfNotHandled matches no is branch and falls to the empty else, so
            // nothing happens.
            viewModel.jobCardListFragmentUIStateFlow.collectLatest { event ->
                when (val uiState = event.contentIfNotHandled) {
                    is JobCardListFragmentUIState.AllocateTL -> launchAllocateTeamLeaderActivity(
                        uiState.jobId
                    )
                    is JobCardListFragmentUIState.GoToNoAction -> {
                        // Order matters here: make the job current, leave for the no-action
                        // screen, record the flow data, then go to the current screen.
                        user.setCurrentJob(uiState.job)
                        director?.goTo_NoAction()
                        FragmentDataUtil.addFlowFragment(
                            uiState.job,
                            Transporter.mRedirectFlowData
                        )
                        director?.goTo(Transporter.CurrentScreen)
                    }
                    is JobCardListFragmentUIState.OpenJobAction -> openJobAction(uiState.job)
                    else -> {}
                }
            }
        }
    }

    private fun openJobAction(job: Job) {
        // The intent is built on the IO dispatcher and started on the main dispatcher, because
        // startActivity must run on the UI thread.
        CoroutineScope(DispatchersHelper.IO).launch {
            val intent = KDirector.getIntoJobIntent(baseActivity, job)
            withContext(DispatchersHelper.main) {
                if (intent != null) {
                    baseActivity.startActivity(intent)
                } else {
                    // A null intent only logs an error and no screen opens.
                    App.Log.e("Intent is null", "Code base error, getIntoJobIntent returns null")
                }
            }
        }
    }

    private fun onGotoJobButtonClick(jobCardListItem: JobCardListItem) {
        viewModel.requestJob(jobCardListItem)
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        searchJob(query)
        // Returning true tells the SearchView the submit was handled.
        return true
    }

    // Blank queries are applied at once, other queries are debounced.
    override fun onQueryTextChange(query: String?): Boolean {
        // Null or blank text cancels any pending search and restores the full list at once.
        if (query == null || query.isBlank()) {
            searchViewQueryTextChangeHandler.removeCallbacksAndMessages(null)
            searchJob(query)
            return true
        }
        searchViewQueryTextChangeHandler.removeCallbacksAndMessages(null)
        // Typing a then b quickly posts a search for a, which the b keystroke removes before
        // posting ab; only ab runs, 500 ms after the last change.
        searchViewQueryTextChangeHandler.postDelayed({
            searchJob(query)
        }, 500)
        return true
    }

    override fun onClose(): Boolean {
        // With no search view the method returns true; otherwise it returns isIconified, and the
        // full list is restored only when the view is iconified.
        var defReturn = true
        menuProvider.searchView?.run {
            if (this.isIconified) {
                viewModel.subscribeToUserJobCard(user)
            }
            defReturn = this.isIconified
        }
        return defReturn
    }

    private fun searchJob(query: String?) {
        // Null and blank queries both resubscribe the full job card list; any other text goes to
        // searchJobCardItem.
        query?.let {
            if (query.isNotBlank()) {
                viewModel.searchJobCardItem(query)
            } else {
                viewModel.subscribeToUserJobCard(user)
            }
        } ?: viewModel.subscribeToUserJobCard(user)
    }

    override fun onDestroyView() {
        // Resetting on every view teardown means a recreated view starts from a reset view model,
        // then refreshes in onViewCreated.
        viewModel.resetJobs()
        super.onDestroyView()
    }

    public override fun onLeftFooterSetup(
        footerParent: View,
        footerIcon: ImageView,
        footerText: AppCompatTextView
    ) {
        // Kept so the refresh observers can animate this icon while a request runs.
        refreshIcon = footerIcon
        footerParent.visibility = View.VISIBLE
        footerParent.setOnClickListener {
            viewModel.refreshJobs()
        }
    }

    public override fun onRightFooterSetup(
        footerParent: View,
        footerIcon: ImageView,
        footerText: AppCompatTextView
    ) {
        // Clears the shared Transporter redirect data and fragment list whenever this footer is
        // set up.
        Transporter.mRedirectFlowData = null
        Transporter.mFragments = null
        // INVISIBLE keeps the footer's space in the layout, and the empty listener replaces any
        // earlier click handler.
        footerParent.visibility = View.INVISIBLE
        footerParent.setOnClickListener { }
    }

    companion object {
        /**
         * Uses the default menu provider, so callers cannot supply their own.
         */
        fun newInstance(): JobCardListFragment {
            return JobCardListFragment()
        }
    }
}
