/*
 * Wraps a page header item view in a RecyclerView holder. The constructor binds the view through
 * PageHeaderBinding and copies the title, subtitle, search view and both arrow images into public
 * fields, so callers reach the child views directly. showHeader and hideHeader switch only the
 * outer container's visibility.
 */
package net.symetra.mobile.droid.ui.adapter.holders

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import net.symetra.mobile.droid.databinding.PageHeaderBinding

open class PageHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    internal var _binding: PageHeaderBinding

    val container: ConstraintLayout
    val title: AppCompatTextView
    val subTitle: AppCompatTextView
    val searchView: SearchView
    val arrowLeft: AppCompatImageView
    val arrowRight: AppCompatImageView

    init {
        _binding = PageHeaderBinding.bind(itemView)
        // Evaluates any pending data-binding expressions now, before the child views are read
        // below.
        _binding.executePendingBindings()

        container = _binding.pageHeader
        title = _binding.pageHeaderTitle
        subTitle = _binding.pageHeaderSubtitle
        searchView = _binding.searchView
        arrowLeft = _binding.pageHeaderBackward
        arrowRight = _binding.pageHeaderForward
    }

    fun showHeader() {
        container.visibility = View.VISIBLE
    }

    fun hideHeader() {
        // GONE rather than INVISIBLE, so a hidden header takes no layout space.
        container.visibility = View.GONE
    }
}
