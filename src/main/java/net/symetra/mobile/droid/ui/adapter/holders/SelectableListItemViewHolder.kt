/*
 * Binds a MultiSelectListItem into a selectable row: its name, background drawable and left view's
 * visibility.
 */
package net.symetra.mobile.droid.ui.adapter.holders

import net.symetra.mobile.droid.databinding.SelectableItemBinding
import net.symetra.mobile.droid.ui.view.listitem.MultiSelectListItem

class SelectableListItemViewHolder(private val binding: SelectableItemBinding): BaseViewHolder<MultiSelectListItem>(binding.root) {
    override fun onBindVewHolder(data: MultiSelectListItem) {
        binding.gcsiName.text = data.name
        binding.gcsiContainer.setBackgroundResource(data.bgDrawableRes)
        // imgVisibility must be a View visibility constant.
        binding.gcsiLeft.visibility = data.imgVisibility
    }
}
