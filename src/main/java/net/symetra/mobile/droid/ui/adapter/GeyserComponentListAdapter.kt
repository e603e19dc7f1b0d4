/*
 * Lists MultiSelectListItem entries for picking several components, on top of
 * BaseRecyclerViewAdapter, whose differ holds the current list. Each holder's click handler passes
 * the tapped item to the itemClickedListener. It then reports every item whose isSelected is true
 * through OnItemsSelectionChanged. Items are matched by name and redrawn only when isSelected
 * differs.
 */
package net.symetra.mobile.droid.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import net.symetra.mobile.droid.databinding.SelectableItemBinding
import net.symetra.mobile.droid.ui.adapter.base.BaseRecyclerViewAdapter
import net.symetra.mobile.droid.ui.adapter.base.ItemClickedListener
import net.symetra.mobile.droid.ui.adapter.viewholder.GeyserComponentListViewHolder
import net.symetra.mobile.droid.ui.view.listitem.MultiSelectListItem
import net.symetra.mobile.droid.ui.view.listitem.base.SelectableListItem

/** The geyser components to choose from; after each tap the selected ones are reported. */
class GeyserComponentListAdapter(
    itemClickedListener: ItemClickedListener<MultiSelectListItem>,
    private val onItemsSelectionChanged: OnItemsSelectionChanged
) : BaseRecyclerViewAdapter<MultiSelectListItem, GeyserComponentListViewHolder>(itemClickedListener) {

    fun interface OnItemsSelectionChanged {
        fun onItemsSelected(items: List<SelectableListItem>)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int, itemClickedListener: ItemClickedListener<MultiSelectListItem>?): GeyserComponentListViewHolder {
        val holder = GeyserComponentListViewHolder(SelectableItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        holder.itemView.setOnClickListener {
            val position = holder.bindingAdapterPosition
            // A value of -1 is NO_POSITION, for a holder no longer bound to a position, and the
            // tap is then dropped.
            if (position != -1) {
                itemClickedListener?.onItemClicked(differ.currentList[position])
                // This runs after the listener, so the reported selection reflects whatever the
                // listener changed on the item. This handler neither toggles isSelected nor
                // redraws the row.
                onItemsSelectionChanged.onItemsSelected(differ.currentList.filter { it.isSelected })
            }
        }
        return holder
    }

    override val diffUtilItemCallback = object : DiffUtil.ItemCallback<MultiSelectListItem>() {
        override fun areItemsTheSame(oldItem: MultiSelectListItem, newItem: MultiSelectListItem) = oldItem.name == newItem.name
        // Only isSelected counts as content, so a change to any other field of a same-named item
        // does not make the differ redraw it.
        override fun areContentsTheSame(oldItem: MultiSelectListItem, newItem: MultiSelectListItem) = oldItem.isSelected == newItem.isSelected
    }
}
