package net.symetra.mobile.droid.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.databinding.JobCardBasicBinding
import net.symetra.mobile.droid.ui.adapter.base.BaseRecyclerViewAdapter
import net.symetra.mobile.droid.ui.adapter.base.ItemClickedListener
import net.symetra.mobile.droid.ui.adapter.holders.MessageListViewHolder
import net.symetra.mobile.droid.ui.models.MessageListItem

/**
 * Display recycled view of job messages.
 * @property itemClickedListener Callback for when a message is clicked.
 */
class MessageListAdapter(
    itemClickedListener: ItemClickedListener<MessageListItem>? = null
) : BaseRecyclerViewAdapter<MessageListItem, MessageListViewHolder>(itemClickedListener) {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
        itemClickedListener: ItemClickedListener<MessageListItem>?
    ): MessageListViewHolder {
        val binding = JobCardBasicBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        // The background is set once at creation and is shared by every row this holder later
        // shows.
        binding.jobItemContracted.setBackgroundResource(R.drawable.rounded_corners_light_white)

        val holder = MessageListViewHolder(binding)
        binding.root.setOnClickListener {
            // adapterPosition is read at click time and indexes the differ's current list, so the
            // item matches the adapter's data even before layout is redone.
            val position = holder.adapterPosition
            if (position == RecyclerView.NO_POSITION) return@setOnClickListener
            itemClickedListener?.onItemClicked(differ.currentList[position])
        }
        return holder
    }

    override val diffUtilItemCallback: DiffUtil.ItemCallback<MessageListItem>
        get() = object : DiffUtil.ItemCallback<MessageListItem>() {
            override fun areItemsTheSame(
                oldItem: MessageListItem,
                newItem: MessageListItem
            ): Boolean = oldItem.jobId == newItem.jobId

            override fun areContentsTheSame(
                oldItem: MessageListItem,
                newItem: MessageListItem
            ): Boolean = oldItem.toString() == newItem.toString()
            //Perhaps a more efficient check of contents would be to compare hash codes...
        }
}
