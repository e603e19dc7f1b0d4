/*
 * Wraps a spinner list item view with its view binding and exposes the row's root layout and text
 * view.
 */
package net.symetra.mobile.droid.ui.adapter.holders

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import net.symetra.mobile.droid.databinding.BoqSpinnerListItemBinding

class BoqSpinnerListItemViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

    internal var _binding: BoqSpinnerListItemBinding
    val root: ConstraintLayout
    val textView: TextView

    init {
        _binding = BoqSpinnerListItemBinding.bind(itemView)
        root = _binding.boqSliRoot
        textView = _binding.boqSliTv
        // Storing the holder as the view's tag lets code that holds only the view get this holder
        // back.
        itemView.tag = this
    }
}
