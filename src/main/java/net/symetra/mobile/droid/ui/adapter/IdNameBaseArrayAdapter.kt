/*
 * Adapts a list of IdNameBaseModel subtypes for list and spinner widgets, showing only each item's
 * name. The closed view and the drop-down rows share one layout and one binding path through
 * getView.
 */
package net.symetra.mobile.droid.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.model.data.components.base.IdNameBaseModel
import net.symetra.mobile.droid.ui.adapter.holders.IdNameBaseViewHolder

/** Shows the names of id/name models, e.g. in a spinner. */
class IdNameBaseArrayAdapter<T : IdNameBaseModel>(context: Context, items: List<T>) : ArrayAdapter<T>(context, 0, items) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.id_name_base_item_view, parent, false)
        // The IdNameBaseViewHolder is cached in the row's tag, so a recycled row skips the view
        // lookup. A null item sets null text, which shows as empty.
        val holder = view.tag as? IdNameBaseViewHolder ?: IdNameBaseViewHolder(view).also { view.tag = it }
        holder.name.text = getItem(position)?.name
        return view
    }

    /**
     * Drop-down rows reuse getView, so they look exactly like the selected view.
     */
    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup) = getView(position, convertView, parent)
}
