/*
 * Lists ExcessInfoJob entries in OtherJobExcessViewHolder rows on BaseRecyclerViewAdapter. No
 * click listener is handed to the base class, and the one passed to onCreateViewHolder is not used
 * here. Entries are matched by skill and redrawn when they no longer equal the old entry.
 */
package net.symetra.mobile.droid.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import net.symetra.mobile.droid.databinding.OtherJobExcessListItemBinding
import net.symetra.mobile.droid.model.ExcessInfoJob
import net.symetra.mobile.droid.ui.adapter.base.BaseRecyclerViewAdapter
import net.symetra.mobile.droid.ui.adapter.base.ItemClickedListener
import net.symetra.mobile.droid.ui.adapter.holders.OtherJobExcessViewHolder

/** The excesses of the other jobs on the claim. */
class OtherJobExcessAdapter : BaseRecyclerViewAdapter<ExcessInfoJob, OtherJobExcessViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int, itemClickedListener: ItemClickedListener<ExcessInfoJob>?) =
        OtherJobExcessViewHolder(OtherJobExcessListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override val diffUtilItemCallback = object : DiffUtil.ItemCallback<ExcessInfoJob>() {
        // Two entries with the same skill count as one item to the differ.
        override fun areItemsTheSame(oldItem: ExcessInfoJob, newItem: ExcessInfoJob) = oldItem.skill == newItem.skill
        override fun areContentsTheSame(oldItem: ExcessInfoJob, newItem: ExcessInfoJob) = oldItem == newItem
    }
}
