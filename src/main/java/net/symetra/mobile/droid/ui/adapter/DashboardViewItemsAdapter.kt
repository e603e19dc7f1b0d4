/*
 * Binds a list of DashboardItem tiles, given once at construction, through data binding and makes
 * each tile tappable. getItemCount reads the list's size, and no diffing is done. On a tap, the
 * item's callback is cast to a suspending function and started on DispatchersHelper.main.
 */
package net.symetra.mobile.droid.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import net.symetra.mobile.droid.DispatchersHelper
import net.symetra.mobile.droid.databinding.DashboardViewItemBinding
import net.symetra.mobile.droid.model.DashboardItem

/** The tiles of a dashboard; a tapped tile runs its (suspending) callback. */
class DashboardViewItemsAdapter(private val items: List<DashboardItem>) :
    RecyclerView.Adapter<DashboardViewItemsAdapter.ViewHolder>() {

    class ViewHolder(val binding: DashboardViewItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(DashboardViewItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.binding.dashboardItem = item
        // Running the pending bindings at once makes the recycled view show the new item before it
        // is drawn, instead of waiting for the next frame.
        holder.binding.executePendingBindings()
        holder.itemView.setOnClickListener {
            // Each tap builds its own CoroutineScope, which is not tied to the view's or screen's
            // lifecycle.
            @Suppress("UNCHECKED_CAST")
            CoroutineScope(DispatchersHelper.main).launch { (item.callback as suspend () -> Unit)() }
        }
    }
}
