/*
 * Shows the drawer menu items and keeps each row's count badge in step with the item's countFlow
 * LiveData. onBindViewHolder first detaches the observer left on a recycled row. It then resets
 * the badge to 0 and attaches a fresh observer tied to lifecycleOwner. The LiveData and its
 * observer are kept as a pair in itemView.tag so the next bind can remove them. setCount decides
 * the badge's text, highlight and visibility, and clicks are wired once per holder.
 */
package net.symetra.mobile.droid.ui.adapter

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.model.DrawerMenuListItem
import net.symetra.mobile.droid.ui.adapter.holders.MenuItemViewHolder

/** The drawer's menu: icon, text and a live count badge per item. */
class DrawerMenuListAdapter(
    private val lifecycleOwner: LifecycleOwner,
    private val onItemClicked: (DrawerMenuListItem, Int) -> Unit
) : ListAdapter<DrawerMenuListItem, MenuItemViewHolder>(DIFF) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuItemViewHolder {
        val holder = MenuItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.menu_item, parent, false))
        holder.itemView.setOnClickListener {
            // The position is read at click time because the holder is later rebound to other
            // items. A value of -1 (NO_POSITION) means the row has no adapter position, and the
            // click is ignored.
            val position = holder.bindingAdapterPosition
            if (position != -1) onItemClicked(getItem(position), position)
        }
        return holder
    }

    override fun onBindViewHolder(holder: MenuItemViewHolder, position: Int) {
        val item = getItem(position)
        // Without this removal, a recycled row would keep receiving counts for the item it showed
        // before and would overwrite this item's badge.
        @Suppress("UNCHECKED_CAST")
        (holder.itemView.tag as? Pair<LiveData<Int>, Observer<Int>>)?.let { it.first.removeObserver(it.second) }
        holder.title.text = item.text
        holder.title_image.setImageResource(item.imageResource)
        // The badge starts at 0, which hides it, so an item with no countFlow, or whose LiveData
        // has no value yet, shows no stale number.
        setCount(holder, item.menuItemId, 0)
        // A null countFlow leaves the tag null, so the next bind finds nothing to remove. A null
        // emitted value is shown as 0.
        holder.itemView.tag = item.countFlow?.let { count ->
            Observer<Int> { setCount(holder, item.menuItemId, it ?: 0) }.also { count.observe(lifecycleOwner, it) }.let { count to it }
        }
    }

    /**
     * For example, NEW_JOBS with a count of 0 is highlighted but hidden. MESSAGES with 3 is red,
     * bold and visible. Any other type with 3 is visible in normal style with no background.
     */
    private fun setCount(holder: MenuItemViewHolder, itemType: Int, count: Int) {
        // New jobs are always highlighted, messages only when there are some.
        val highlight = itemType == DrawerMenuListItem.NEW_JOBS ||
            ((itemType == DrawerMenuListItem.GROUP_MESSAGES || itemType == DrawerMenuListItem.MESSAGES) && count > 0)
        holder.messages.text = count.toString()
        // Background 0 clears the red drawable a recycled row may still carry.
        holder.messages.setBackgroundResource(if (highlight) R.drawable.rounded_corners_red_bright else 0)
        holder.messages.setTypeface(null, if (highlight) Typeface.BOLD else Typeface.NORMAL)
        holder.messages.visibility = if (count > 0) View.VISIBLE else View.GONE
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<DrawerMenuListItem>() {
            // Items are matched by menuItemId, so the same menu entry with new text or a new count
            // source is updated in place.
            override fun areItemsTheSame(oldItem: DrawerMenuListItem, newItem: DrawerMenuListItem) = oldItem.menuItemId == newItem.menuItemId
            override fun areContentsTheSame(oldItem: DrawerMenuListItem, newItem: DrawerMenuListItem) = oldItem == newItem
        }
    }
}
