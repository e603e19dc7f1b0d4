/*
 * Lists MultiSelectListItem options in SelectableListItemViewHolder rows, on top of
 * BaseRecyclerViewAdapter, whose differ holds the items. The click handler gives the tapped item
 * to the itemClickedListener. It then asks for that row to be rebound, so whatever the listener
 * changed on the item shows without a new list being submitted.
 */
package net.symetra.mobile.droid.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import net.symetra.mobile.droid.databinding.SelectableItemBinding
import net.symetra.mobile.droid.ui.adapter.base.BaseRecyclerViewAdapter
import net.symetra.mobile.droid.ui.adapter.base.ItemClickedListener
import net.symetra.mobile.droid.ui.adapter.holders.SelectableListItemViewHolder
import net.symetra.mobile.droid.ui.view.listitem.MultiSelectListItem

/** A module's options as toggles; a tapped row is redrawn once the listener has toggled it. */
class MultiSelectModuleFragmentAdapter(itemClickedListener: ItemClickedListener<MultiSelectListItem>) :
    BaseRecyclerViewAdapter<MultiSelectListItem, SelectableListItemViewHolder>(itemClickedListener) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int, itemClickedListener: ItemClickedListener<MultiSelectListItem>?): SelectableListItemViewHolder {
        val holder = SelectableListItemViewHolder(SelectableItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        holder.itemView.setOnClickListener {
            val position = holder.bindingAdapterPosition
            // A value of -1 marks a holder with no adapter position, and the tap is then ignored.
            if (position != -1) {
                itemClickedListener?.onItemClicked(differ.currentList[position])
                // No new list is submitted here, so without this call the differ would never
                // redraw the tapped row.
                notifyItemChanged(position)
            }
        }
        return holder
    }

    override val diffUtilItemCallback = object : DiffUtil.ItemCallback<MultiSelectListItem>() {
        override fun areItemsTheSame(oldItem: MultiSelectListItem, newItem: MultiSelectListItem) = oldItem.name == newItem.name
        // Items are matched by name, so two options with the same name count as one item to the
        // differ. Only isSelected is compared as content.
        override fun areContentsTheSame(oldItem: MultiSelectListItem, newItem: MultiSelectListItem) = oldItem.isSelected == newItem.isSelected
    }
}
