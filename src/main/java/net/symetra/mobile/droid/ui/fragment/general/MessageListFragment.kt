/*
 * Shows message groups in a RecyclerView, driven by the states that MessageListViewModel emits,
 * and keeps the search box and a spinning refresh icon in step with them. Search text moves in
 * both directions: the SearchView listener pushes typed text into the view model, and the view
 * model's searchViewTextFlow writes it back into the box only when the two differ. A refresh is
 * requested when the view is created, when the left footer is tapped, and when a
 * "new_note-received" local broadcast arrives while the fragment is resumed. A ViewMessage state
 * hands navigation to the director.
 */
package net.symetra.mobile.droid.ui.fragment.general

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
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
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import net.symetra.mobile.droid.App
import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.classes.OnSwipeTouch
import net.symetra.mobile.droid.databinding.ActivityJobsBinding
import net.symetra.mobile.droid.datacontracts.structure.Transporter
import net.symetra.mobile.droid.lib.util.enumerable.EnumTypes
import net.symetra.mobile.droid.ui.adapter.MessageListAdapter
import net.symetra.mobile.droid.ui.adapter.base.ItemClickedListener
import net.symetra.mobile.droid.ui.adapter.holders.JobListViewHolder
import net.symetra.mobile.droid.ui.fragment.Director
import net.symetra.mobile.droid.ui.fragment.base.BaseFragment
import net.symetra.mobile.droid.ui.fragment.menu.SearchMenuProvider
import net.symetra.mobile.droid.ui.models.MessageListItem
import net.symetra.mobile.droid.ui.view.delegate.viewBinding
import net.symetra.mobile.droid.ui.view.viewmodel.MessageListViewModel
import net.symetra.mobile.droid.util.Notify
import net.symetra.mobile.droid.util.refreshAnimation
import org.koin.androidx.viewmodel.ext.android.viewModel

class MessageListFragment(
    private val menuProvider: SearchMenuProvider =
        SearchMenuProvider()
) : BaseFragment(
    menuProvider
),
    ItemClickedListener<MessageListItem>,
    SearchView.OnQueryTextListener {

    init {
        // Connects the menu's search box to this fragment's OnQueryTextListener methods, which
        // forward every edit and submit to the view model.
        menuProvider.searchTextQueryListener = this
    }

    private val binding by viewBinding(ActivityJobsBinding::bind)

    private val refreshRotationAnim by refreshAnimation()

    internal val messageListViewModel: MessageListViewModel by viewModel()

    private lateinit var holder: JobListViewHolder

    private lateinit var adapter: MessageListAdapter

    /**
     * Reacts only when "what" equals "new_note-received" and "job_ids" holds a JSON array of
     * longs. The ids are used only to check that the array is not empty. For example, "[12,15]"
     * parses to two ids and triggers a refresh, while "[]" or a missing extra does nothing.
     */
    private val refreshUiBroadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val what = intent.getStringExtra(
                "what"
            )

            App.Log.v(
                this,
                "Got RefreshUiBroadcast, what: $what"
            )

            if ("new_note-received" == what) {
                val job_idsJson = intent.getStringExtra("job_ids")
                if (job_idsJson != null) {
                    val gson = Gson()
                    // The TypeToken carries the List<Long> element type, which generic erasure
                    // would otherwise hide from Gson.
                    val jobIds: List<Long> = gson.fromJson<List<Long>>(
                        job_idsJson,
                        object : TypeToken<List<Long>>() {}.type
                    )

                    if (jobIds.isNotEmpty()) {
                        App.Log.v(this, "Calling getMessages()")
                        messageListViewModel.refresh()
                    }
                }
            }
        }
    }

    private var refreshIcon: View? = null

    companion object {
        /**
         * Lives in the companion, so it is shared by every instance. It is set to MessageGroup
         * each time a view is created.
         */
        internal lateinit var jobType: EnumTypes.FlowPage
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(
            inflater,
            container,
            savedInstanceState
        )

        // When a notification page is pending, the redirect data is dropped and the fragment index
        // is reset to -1. The page itself is then cleared in every case.
        Transporter.NotificationPage?.let {
            Transporter.mFragments = null
            Transporter.mRedirectFlowData = null
            Transporter.mFragmentIndex = -1
        }
        Transporter.NotificationPage = null
        jobType = EnumTypes.FlowPage.MessageGroup

        return inflater.inflate(
            R.layout.activity_jobs,
            container,
            false
        )
    }

    private fun setupSearchView() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                messageListViewModel
                    .searchViewTextFlow
                    .collectLatest { searchText ->
                        val searchView = menuProvider.searchView
                        // Without this comparison, setQuery with submit set to true would call
                        // onQueryTextSubmit. That call would set the same text in the view model
                        // again and loop, so the box is only written when its text differs.
                        if (null != searchView && searchView.query.toString() != searchText) {
                            searchView.setQuery(
                                searchText,
                                true
                            )
                        }
                    }
            }
        }

        // The click wiring is applied only if the search view already exists at this point.
        menuProvider.searchView?.let {
            setmClicker(it, binding.pageHeader.pageHeaderTitle)
        }
    }

    override fun onQueryTextSubmit(query: String): Boolean {
        messageListViewModel.setSearchText(query)
        // Returning false leaves the SearchView free to perform its default submit action.
        return false
    }

    override fun onQueryTextChange(newText: String): Boolean {
        messageListViewModel.setSearchText(newText)
        return false
    }

    private fun updateRefreshState(isRefreshing: Boolean) {
        // Setting the repeat count to 0 does not cancel a running rotation. The current turn
        // finishes and then stops.
        refreshRotationAnim.repeatCount = if (isRefreshing) Animation.INFINITE else 0
        if (isRefreshing) {
            refreshIcon?.startAnimation(refreshRotationAnim)
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        // The holder and adapter are lateinit. They must be assigned before any view state is
        // shown, because displayList, displayIdle and displayLoading use them.
        holder = JobListViewHolder(binding.root)
        binding.root.setOnTouchListener(OnSwipeTouch(baseActivity))
        binding.pageHeader.pageHeaderTitle.text = getaString(R.string.message_list_heading)

        doTitle(
            Director.getPageTitle()
        )

        setUpSummaryNavigation(view)

        // Collection starts only once the view reaches STARTED, which comes after setupAdapter
        // below. The refresh that follows therefore finds the adapter ready and its Loading and
        // list states are observed.
        observeViewState()
        setupAdapter()
        messageListViewModel.refresh()

        // Setup SearchView Listener
        setupSearchView()
    }

    private fun setupAdapter() {
        adapter = MessageListAdapter(this)
        binding.list.layoutManager = LinearLayoutManager(binding.root.context)
        binding.list.adapter = adapter
    }

    private fun observeViewState() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                messageListViewModel
                    .messageListViewStateStateFlow
                    .collectLatest { messageListViewState ->
                        if (messageListViewState is MessageListViewModel.MessageListViewState.CompleteRefreshing) {
                            displayList(messageListViewState.messageListItems)
                        } else if (messageListViewState is MessageListViewModel.MessageListViewState.Idle) {
                            displayIdle()
                        } else if (messageListViewState is MessageListViewModel.MessageListViewState.Loading) {
                            displayLoading()
                        } else if (messageListViewState is MessageListViewModel.MessageListViewState.ViewMessage) {
                            // If director is null, a ViewMessage state produces no navigation.
                            director?.goTo_Messages()
                        }
                    }
            }
        }
    }

    internal fun displayIdle() {
        hideProgressBar()
        updateRefreshState(false)
    }

    internal fun displayLoading() {
        showProgressBar()
        updateRefreshState(true)
    }

    internal fun displayList(messageListItems: List<MessageListItem>) {
        hideProgressBar()
        updateRefreshState(false)

        // No Jobs?
        if (messageListItems.isEmpty()) {
            // An empty list shows the "no messages" text. The empty list is still submitted below,
            // so rows left from an earlier result are cleared.
            holder.tvNoJobs.setText(R.string.no_messages_group)
            holder.tvNoJobs.visibility = View.VISIBLE
        } else {
            holder.tvNoJobs.visibility = View.GONE
        }

        adapter.submitList(messageListItems)
    }

    override fun onResume() {
        // A logged-out user is sent to logout with a toast, but the method still goes on to
        // register the receiver and call super.
        if (!user.isLoggedIn()) {
            navigator.UserLogout()
            Notify.with(baseActivity)
                .toast()
                .text(" You are not logged into Acme.")
                .show()
        }

        // Registration here pairs with the unregister in onPause, so broadcasts are handled only
        // while the fragment is resumed.
        Notify.with(baseActivity).localBroadcast().registerRefreshUIReceiver(refreshUiBroadcastReceiver)
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
        Notify.with(baseActivity).localBroadcast().unregisterReceiver(refreshUiBroadcastReceiver)
    }

    private fun showProgressBar() {
        holder.progressBar.visibility = View.VISIBLE
    }

    private fun hideProgressBar() {
        holder.progressBar.visibility = View.GONE
    }

    override fun onLeftFooterSetup(footerParent: View, footerIcon : ImageView, footerText : AppCompatTextView) {
        // The icon is kept for updateRefreshState. Until this runs, refreshIcon is null and no
        // spin is shown.
        refreshIcon = footerIcon
        footerParent.visibility = View.VISIBLE
        footerParent.setOnClickListener {
            messageListViewModel.refresh()
        }
    }

    override fun onRightFooterSetup(footerParent: View, footerIcon : ImageView, footerText : AppCompatTextView) {
        // INVISIBLE hides the right footer but keeps its space in the layout. The empty listener
        // makes taps on it do nothing.
        footerParent.visibility = View.INVISIBLE
        footerParent.setOnClickListener { }
    }

    override fun onItemClicked(
        item: MessageListItem
    ) {
        // Only the job id is passed on. Any move to the message screen happens later, when the
        // view model emits ViewMessage.
        messageListViewModel.chooseJob(item.jobId)
    }
}
