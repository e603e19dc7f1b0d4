/*
 * Binds an item view once and keeps its root, name text and separator image for direct access;
 * unlike the other holders it extends no RecyclerView class and does not set the view's tag.
 */
package net.symetra.mobile.droid.ui.adapter.holders

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import net.symetra.mobile.droid.databinding.IdNameBaseItemViewBinding

class IdNameBaseViewHolder(itemView: View) {

    internal var _binding: IdNameBaseItemViewBinding
    val root: ConstraintLayout
    val name: AppCompatTextView
    val separator: AppCompatImageView

    init {
        _binding = IdNameBaseItemViewBinding.bind(itemView)
        root = _binding.idnameRoot
        name = _binding.idnameName
        separator = _binding.idnameSeparator
    }
}
