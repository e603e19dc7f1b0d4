/*
 * Base for adapters whose items are diffed by an AsyncListDiffer built from the subclass's item
 * callback. Subclasses create holders through an overload that also receives the optional click
 * listener. Binding passes each item to the holder's onBindVewHolder.
 */
package net.symetra.mobile.droid.ui.adapter.base

import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import net.symetra.mobile.droid.ui.adapter.holders.BaseViewHolder

abstract class BaseRecyclerViewAdapter<T : Any?, VH : BaseViewHolder<T>>(
    private val itemClickedListener: ItemClickedListener<T>? = null
) : RecyclerView.Adapter<VH>() {

    protected abstract val diffUtilItemCallback: DiffUtil.ItemCallback<T>

    abstract fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
        itemClickedListener: ItemClickedListener<T>? = null
    ): VH

    /**
     * Lazy so the subclass's diffUtilItemCallback is read only after the subclass constructor has
     * set it. Reading it during the base constructor could return null.
     */
    val differ: AsyncListDiffer<T> by lazy {
        AsyncListDiffer(this, diffUtilItemCallback)
    }

    override fun getItemCount(): Int = differ.currentList.size

    fun submitList(list: List<T>) {
        differ.submitList(list)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.onBindVewHolder(
            differ.currentList[position]
        )
    }

    /**
     * Final, so every holder is created through the overload that receives this adapter's click
     * listener.
     */
    final override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): VH = onCreateViewHolder(
        parent = parent,
        viewType = viewType,
        itemClickedListener = this@BaseRecyclerViewAdapter.itemClickedListener
    )

}
