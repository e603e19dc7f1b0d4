/*
 * Fills a selectable row from a MultiSelectListItem: its name, its background drawable, and a left
 * marker shown only when the item is selected.
 */
package net.symetra.mobile.droid.ui.adapter.viewholder

import android.view.View
import net.symetra.mobile.droid.databinding.SelectableItemBinding
import net.symetra.mobile.droid.ui.adapter.holders.BaseViewHolder
import net.symetra.mobile.droid.ui.view.listitem.MultiSelectListItem

class GeyserComponentListViewHolder(private val binding: SelectableItemBinding) :
    BaseViewHolder<MultiSelectListItem>(binding.root) {
    override fun onBindVewHolder(data: MultiSelectListItem) {
        binding.apply {
            gcsiName.text = data.name
            gcsiContainer.setBackgroundResource(data.bgDrawableRes)
            // INVISIBLE rather than GONE keeps the marker's space, so the row does not shift when
            // selection changes.
            gcsiLeft.visibility =
                if (data.isSelected) View.VISIBLE else View.INVISIBLE
        }
    }
}
