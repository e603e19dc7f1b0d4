/*
 * Shows one landing tile per JobCountListItem. Binding, the live count and the click are all left
 * to JobCountListViewHolder, which receives lifecycleOwner and onItemClicked once at creation. The
 * diff matches tiles by jobListType and redraws a tile when its item no longer equals the old one.
 */
package net.symetra.mobile.droid.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import net.symetra.mobile.droid.databinding.LandingListItemBinding
import net.symetra.mobile.droid.model.JobCountListItem
import net.symetra.mobile.droid.ui.adapter.holders.JobCountListViewHolder

/** The landing tiles: one job list each, with its live count. */
class JobCountListAdapter(
    private val lifecycleOwner: LifecycleOwner,
    private val onItemClicked: (JobCountListItem) -> Unit
) : ListAdapter<JobCountListItem, JobCountListViewHolder>(DIFF) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = JobCountListViewHolder(
        LandingListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false), lifecycleOwner, onItemClicked
    )

    override fun onBindViewHolder(holder: JobCountListViewHolder, position: Int) = holder.bind(getItem(position))

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<JobCountListItem>() {
            // For example, a tile whose count changed but whose jobListType is the same keeps its
            // place and is only rebound.
            override fun areItemsTheSame(oldItem: JobCountListItem, newItem: JobCountListItem) = oldItem.jobListType == newItem.jobListType
            override fun areContentsTheSame(oldItem: JobCountListItem, newItem: JobCountListItem) = oldItem == newItem
        }
    }
}
