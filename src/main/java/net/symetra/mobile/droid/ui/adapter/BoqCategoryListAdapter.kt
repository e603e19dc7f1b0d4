/*
 * Shows BoqCategory rows in a RecyclerView with tap-to-toggle multi-selection and reports the
 * selection to a listener. The differ holds the displayed list, while selectedItems is a separate
 * list that both binding and taps read and change. Binding updates the selection too: a selected
 * or "Custom" row is added and any other row is removed. Each real change hands the same mutable
 * list to the listener. setSelectedItems replaces that list by reference and rebinds every row.
 */
package net.symetra.mobile.droid.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.databinding.BoqCategoryListItemBinding
import net.symetra.mobile.droid.model.BoqCategory

class BoqCategoryListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Membership is checked with BoqCategory's equals, through contains and remove.
     */
    private var selectedItems: MutableList<BoqCategory> = mutableListOf()
    /**
     * AsyncListDiffer works out list changes off the main thread and then sends the resulting
     * updates to this adapter.
     */
    private val differ = AsyncListDiffer(this, DIFF_CALLBACK)
    /**
     * Receives the selectedItems list itself, not a copy, after each change.
     */
    var onCategoryItemsSelectedListener: OnCategoryItemsSelectedListener? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view =
            BoqCategoryListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return BoqCategoryListViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is BoqCategoryListViewHolder) {
            val item = differ.currentList[position]

            holder.bind(item)
        }
    }

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    /**
     * Replacing the displayed list leaves selectedItems as it is.
     */
    fun submitList(boqCategoryList: List<BoqCategory>) {
        differ.submitList(boqCategoryList)
    }

    private fun removeFromSelectedItemsList(boqCategory: BoqCategory) {
        // The guard makes removal a no-op for an unselected category, so the listener fires only
        // when the list really changes.
        if (isCategorySelected(boqCategory)) {
            selectedItems.remove(boqCategory)

            updateItems()
        }
    }

    private fun addToSelectedItemsList(boqCategory: BoqCategory) {
        // Adding is likewise skipped for a category that is already present, so rebinding an
        // unchanged row does not fire the listener.
        if (!isCategorySelected(boqCategory)) {
            selectedItems.add(boqCategory)

            updateItems()
        }
    }

    private fun isCategorySelected(boqCategory: BoqCategory): Boolean {
        return selectedItems.contains(boqCategory)
    }

    private fun updateItems() {
        onCategoryItemsSelectedListener?.onCategoriesSelected(selectedItems)
    }

    fun setSelectedItems(selectedItemList: MutableList<BoqCategory>) {
        // The caller's list is kept by reference, so changes made here also show up in the
        // caller's list, and the reverse.
        selectedItems = selectedItemList

        // Rebinding every row also adds any visible "Custom" row to the new list.
        notifyDataSetChanged()
    }

    inner class BoqCategoryListViewHolder(private val itemBinding: BoqCategoryListItemBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {
        fun bind(item: BoqCategory) {
            // Taps on a "Custom" row are ignored in any letter case, for example "custom" or
            // "CUSTOM", so that row cannot be deselected.
            itemView.setOnClickListener {
                if (!item.name.equals("Custom", true)) {
                    changeSelectedItemBackground(itemBinding.root.context, item)
                }
            }

            itemBinding.boqLiName.text = item.name
            // The "Custom" category is always shown as selected.
            when {
                isCategorySelected(item) || item.name.equals("Custom", true) -> {
                    itemBinding.boqLi.setBackgroundColor(
                        ContextCompat.getColor(
                            itemBinding.root.context,
                            R.color.dark_grey_50
                        )
                    )

                    itemBinding.checked.visibility = View.VISIBLE
                    // The first time a "Custom" row is bound it enters the selection and the
                    // listener fires.
                    addToSelectedItemsList(item)
                }
                else -> {
                    itemBinding.boqLi.setBackgroundColor(
                        ContextCompat.getColor(
                            itemBinding.root.context,
                            R.color.transparent
                        )
                    )

                    itemBinding.checked.visibility = View.INVISIBLE
                    removeFromSelectedItemsList(item)
                }
            }
        }

        /**
         * Toggles the row: a selected category is cleared and an unselected one is marked. The
         * view is changed directly, without a rebind.
         */
        private fun changeSelectedItemBackground(context: Context, item: BoqCategory) {
            when {
                isCategorySelected(item) -> {
                    itemBinding.boqLi.setBackgroundColor(
                        ContextCompat.getColor(
                            context,
                            R.color.transparent
                        )
                    )

                    itemBinding.checked.visibility = View.INVISIBLE
                    removeFromSelectedItemsList(item)
                }
                else -> {
                    itemBinding.boqLi.setBackgroundColor(
                        ContextCompat.getColor(
                            context,
                            R.color.dark_grey_50
                        )
                    )

                    itemBinding.checked.visibility = View.VISIBLE
                    addToSelectedItemsList(item)
                }
            }
        }
    }

    interface OnCategoryItemsSelectedListener {
        fun onCategoriesSelected(items: List<BoqCategory>)
    }

    companion object {
        val DIFF_CALLBACK: DiffUtil.ItemCallback<BoqCategory> =
            object : DiffUtil.ItemCallback<BoqCategory>() {
                // Rows are matched by id alone, while content changes are found through equals.
                override fun areItemsTheSame(oldItem: BoqCategory, newItem: BoqCategory): Boolean =
                    oldItem.id == newItem.id


                override fun areContentsTheSame(oldItem: BoqCategory, newItem: BoqCategory): Boolean =
                    oldItem == newItem

            }
    }
}
