/*
 * Adapts BoqItem values into bill-of-quantity rows for a RecyclerView, building on
 * BaseRecyclerViewAdapter, which supplies the differ and the click listener used here.
 * onCreateViewHolder inflates each row and routes taps to the item at the holder's current
 * position. The holder writes the name and, in editable mode, also shows the edit controls and a
 * quantity line. The companion callback tells the differ when two items are the same row.
 */
package net.symetra.mobile.droid.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import net.symetra.mobile.droid.databinding.BillOfQuantityItemBinding
import net.symetra.mobile.droid.model.BoqItem
import net.symetra.mobile.droid.ui.adapter.base.BaseRecyclerViewAdapter
import net.symetra.mobile.droid.ui.adapter.base.ItemClickedListener
import net.symetra.mobile.droid.ui.adapter.holders.BaseViewHolder

class BOQListViewAdapter(
    onItemClicked: ItemClickedListener<BoqItem>,
    private val isEditable: Boolean = false
) : BaseRecyclerViewAdapter<BoqItem, BOQListViewAdapter.BOQListViewHolder>(onItemClicked) {

    override val diffUtilItemCallback: DiffUtil.ItemCallback<BoqItem> get() = itemCallback

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int, itemClickedListener: ItemClickedListener<BoqItem>?
    ): BOQListViewHolder {
        val view = BillOfQuantityItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val mHolder = BOQListViewHolder(view)
        view.root.setOnClickListener {
            // getOrNull drops a tap that arrives while the holder has no position (-1) or after
            // the list has shrunk, instead of throwing.
            differ.currentList.getOrNull(mHolder.bindingAdapterPosition)?.let { itemClickedListener?.onItemClicked(it) }
        }
        return mHolder
    }

    inner class BOQListViewHolder(private val itemBinding: BillOfQuantityItemBinding) :
        BaseViewHolder<BoqItem>(itemBinding.root) {

        override fun onBindVewHolder(data: BoqItem) = itemBinding.run {
            boqName.text = data.name

            // isEditable is fixed when the adapter is built, so every row of one adapter takes the
            // same branch.
            if (isEditable) {
                editParent.visibility = View.VISIBLE
                boqCategoryTitle.visibility = View.VISIBLE
                boqCategoryTitle.text = String.format("QTY - %d", data.amount)
            }
        }
    }

    private companion object {
        val itemCallback: DiffUtil.ItemCallback<BoqItem> = object : DiffUtil.ItemCallback<BoqItem>() {
            override fun areItemsTheSame(oldItem: BoqItem, newItem: BoqItem): Boolean {
                // Identity needs both id and itemTypeId to match, so items sharing an id but
                // differing in type are treated as separate rows.
                return oldItem.id == newItem.id && oldItem.itemTypeId == newItem.itemTypeId
            }

            // Any difference under BoqItem's equals makes the differ rebind that row.
            override fun areContentsTheSame(oldItem: BoqItem, newItem: BoqItem): Boolean = oldItem == newItem
        }
    }
}
