/*
 * Draws each ModuleButton of a list-view list as a styled but inert button row. getView reuses the
 * row and its ButtonListViewHolder, which is cached in the view's tag, then sets the text,
 * background and check-mark drawables from the item.
 */
package net.symetra.mobile.droid.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.model.ui.ModuleButton
import net.symetra.mobile.droid.ui.adapter.holders.ButtonListViewHolder

/** A module's buttons; the list handles the taps, a marked button shows the check mark. */
class ButtonListAdapter(context: Context, buttons: List<ModuleButton>) : ArrayAdapter<ModuleButton>(context, 0, buttons) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.button_list_item, parent, false)
        // The holder is created only for a freshly inflated row and stored in its tag. A recycled
        // row hands it back.
        val holder = view.tag as? ButtonListViewHolder ?: ButtonListViewHolder(view).also { view.tag = it }
        val button = getItem(position)!!
        holder.the_button.apply {
            text = button.text
            setBackgroundResource(button.background)
            // A marked button gets btn_check_mark at the start and btn_check_mark_invisible at the
            // end. An unmarked one gets 0 on both sides, which clears any drawable left over from
            // a recycled row.
            setCompoundDrawablesRelativeWithIntrinsicBounds(if (button.isMarked) R.drawable.btn_check_mark else 0, 0,
                if (button.isMarked) R.drawable.btn_check_mark_invisible else 0, 0)
            // The button takes neither clicks nor focus, so a tap reaches the list's own item
            // click handling.
            isClickable = false
            isFocusable = false
        }
        return view
    }
}
