/*
 * A RecyclerView adapter for job cards that diffs the list off the main thread. Each bound row
 * also listens to two shared state flows, so selection, progress, expand/collapse and call events
 * affect only the row whose job id matches. onBindViewHolder binds the item, then launches one
 * coroutine per holder and stores it in bindJobs. Rebinding or recycling cancels that coroutine,
 * so a reused row stops reacting on behalf of its previous item.
 */
package net.symetra.mobile.droid.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import net.symetra.mobile.droid.databinding.JobCardListItemLayoutBinding
import net.symetra.mobile.droid.model.JobCardListItem
import net.symetra.mobile.droid.ui.adapter.viewholder.JobCardListViewHolder
import net.symetra.mobile.droid.ui.view.viewmodel.JobCardSate
import net.symetra.mobile.droid.ui.view.viewmodel.JobCardSelectionState
import net.symetra.mobile.droid.util.DeviceUtil

class JobCardListAdapter(
    private val lifecycleOwner: LifecycleOwner,
    private val jobCardItemStateFlow: StateFlow<JobCardSate?>,
    private val selectedJobCardStateFlow: StateFlow<JobCardSelectionState?>,
    private val onGoToJobClick: (jobCardListItem: JobCardListItem) -> Unit,
    private val onUIStateSet: (state: JobCardSate) -> Unit,
    private val onJobCardSelected: (state: JobCardSelectionState) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The differ's currentList is what getItemCount and onBindViewHolder read, and the differ
     * sends change notifications to this adapter.
     */
    private val differ: AsyncListDiffer<JobCardListItem> = AsyncListDiffer(this, DIFF_CALLBACK)

    /**
     * Keyed by holder identity, so each holder has at most one live collecting job.
     */
    private val bindJobs = HashMap<RecyclerView.ViewHolder, Job>()

    companion object {
        val DIFF_CALLBACK: DiffUtil.ItemCallback<JobCardListItem> =
            object : DiffUtil.ItemCallback<JobCardListItem>() {
                override fun areItemsTheSame(
                    oldItem: JobCardListItem,
                    newItem: JobCardListItem
                ): Boolean {
                    // Matching on job id makes a card whose fields change animate as an update
                    // rather than a remove plus an insert.
                    return oldItem.job.id == newItem.job.id
                }

                override fun areContentsTheSame(
                    oldItem: JobCardListItem,
                    newItem: JobCardListItem
                ): Boolean {
                    // Any difference under equals causes that row to be rebound.
                    return oldItem == newItem
                }
            }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding = JobCardListItemLayoutBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return JobCardListViewHolder(
            binding, onGoToJobClick, onUIStateSet, onJobCardSelected
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is JobCardListViewHolder -> {
                val item: JobCardListItem = differ.currentList[position]
                holder.bind(item)
                // The old job must be cancelled first, or a reused holder would keep collecting
                // with the previous item captured.
                bindJobs.remove(holder)?.cancel()
                // The job lives in the owner's scope, not the view's, so it runs until it is
                // cancelled here, in onViewRecycled, or by the owner being destroyed.
                bindJobs[holder] = lifecycleOwner.lifecycleScope.launch {
                    launch {
                        //collect events for the selected job card
                        selectedJobCardStateFlow.collectFlow { state ->
                            if (state is JobCardSelectionState.Selected) {
                                // For example, Selected(jobId=7, isSelected=true) marks row 7 and
                                // sets every other bound row to unselected, so only one card looks
                                // selected. States other than Selected are ignored.
                                if (state.jobId == item.job.id) {
                                    holder.setJobCardSelectedState(state.isSelected)
                                } else {
                                    holder.setJobCardSelectedState(false)
                                }
                            }
                        }
                    }
                    launch {
                        //collect events for the individual job card separately
                        jobCardItemStateFlow.collectFlow { sate ->
                            handleObservedJobCardState(holder, item, sate)
                        }
                    }
                }
            }
        }
    }

    private suspend inline fun <T> StateFlow<T>.collectFlow(
        crossinline onCollect: (data: T) -> Unit
    ) {
        // Collection restarts whenever the owner reaches CREATED and stops when it is destroyed.
        // collectLatest drops unfinished handling when a newer value arrives.
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
            collectLatest {
                onCollect(it)
            }
        }
    }

    private fun handleObservedJobCardState(
        holder: JobCardListViewHolder,
        item: JobCardListItem,
        jobCardSate: JobCardSate?
    ) {
        // A null value, such as an initial state, and any unlisted state fall through to a no-op.
        when (jobCardSate) {
            is JobCardSate.HideProgressBar -> {
                // Every bound row gets this call, and the second argument tells the holder whether
                // the event targets its own job.
                holder.showOrHideProgressBar(false, jobCardSate.jobId == item.job.id)
            }
            is JobCardSate.ShowProgressBar -> {
                holder.showOrHideProgressBar(true, jobCardSate.jobId == item.job.id)
            }
            is JobCardSate.ExpandAllJobCardItems -> {
                if (jobCardSate.jobId == item.job.id) holder.expendAllJobCardItems()
            }
            is JobCardSate.CollapseAllJobCardItems -> {
                if (jobCardSate.jobId == item.job.id) holder.collapseAllJobCardItems()
            }
            is JobCardSate.ContactCustomer -> {
                if (jobCardSate.jobId == item.job.id) {
                    DeviceUtil.openCallIntent(holder.itemView.context, jobCardSate.customerNumber)
                }
            }
            else -> {}
        }
    }

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        // Detached holders stop collecting here, before the view is reused.
        bindJobs.remove(holder)?.cancel()
        super.onViewRecycled(holder)
    }

    fun submitList(list: List<JobCardListItem>) {
        // The diff against the current list runs asynchronously, so getItemCount changes only
        // after the result is dispatched.
        differ.submitList(list)
    }

}
