/*
 * Shows review answers in a RecyclerView, where each row has a title and the answer text.
 * submitList passes new lists to an AsyncListDiffer, which compares them off the main thread with
 * the diff callback and then updates the rows. Counting and binding both read differ.currentList,
 * so they see the same list. Each row reports taps and long taps with its current adapter
 * position.
 */
package net.symetra.mobile.droid.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import net.symetra.mobile.droid.databinding.ReviewListItemBinding
import net.symetra.mobile.droid.datacontracts.structure.FragmentData

internal class ReviewListAdapter(
    private val onLongClick: (Int) -> Boolean,
    private val onItemsClicked: ((FragmentData, Int) -> Unit)
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /**
         * Rows are matched by mIndex and redrawn only when the old and new items are not equal.
         * Two entries with the same mIndex count as the same row.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<FragmentData>() {
            override fun areItemsTheSame(
                oldItem: FragmentData, newItem: FragmentData
            ): Boolean {
                return  oldItem.mIndex == newItem.mIndex
            }

            override fun areContentsTheSame(
                oldItem: FragmentData, newItem: FragmentData
            ): Boolean {
                return oldItem == newItem
            }
        }
    }

    private val differ = AsyncListDiffer(this,  diffCallback)


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
         val binding: ReviewListItemBinding =
            ReviewListItemBinding.inflate(
                 LayoutInflater.from(parent.context),
                 parent,
                 false
            )
        return ReviewListViewHolder(binding)
     }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        if (holder is ReviewListViewHolder) {
            holder.bind(
                differ.currentList[position]
            )
        }
    }

    override fun getItemCount() = differ.currentList.size
    fun submitList(list: List<FragmentData>){
        differ.submitList(list)
    }

    inner class ReviewListViewHolder(
        private val itemBinding: ReviewListItemBinding
    ) : RecyclerView.ViewHolder(itemBinding.root) {
        fun bind(
            item: FragmentData
        ) {
            // Uses the fragment's name when no title is set.
            itemBinding.jciTitle.text =
                item.mTitle ?: item.mFragment.name
            // Drops the first and last characters of the answer's text, so "[x]" shows as "x". A
            // text of two characters or fewer becomes empty.
            itemBinding.customBulletPointLayout.setText(item.mAnswer
                .toString()
                .drop(1)
                .dropLast(1))

            // bindingAdapterPosition is read when the tap happens, not at bind time, so it
            // reflects moves made by later diffs.
            itemBinding.root.setOnClickListener {
                onItemsClicked(item, bindingAdapterPosition)
            }

            itemBinding.root.setOnLongClickListener {
                onLongClick(
                    bindingAdapterPosition
                )
            }

        }

    }

}
