package net.symetra.mobile.droid.util

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Puts [space] pixels between items and [lastItemSpace] below the last one, so it clears a footer. */
class RecyclerViewSpaceItemDecoration(private val space: Int, private val lastItemSpace: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        outRect.top = if (position == 0) 0 else space
        outRect.bottom = if (position == state.itemCount - 1) lastItemSpace else 0
    }
}
