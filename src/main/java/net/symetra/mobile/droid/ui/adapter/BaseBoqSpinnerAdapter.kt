/*
 * Provides a spinner ArrayAdapter that puts a hint row at position 0 ahead of the real items, so
 * each spinner position is one more than the backing list index. getItem, getCount, getPosition
 * and isEnabled keep that shift consistent. The closed view and the dropdown both go through one
 * view-building path that reuses rows and applies an optional text colour. Subclasses change only
 * the label, through getItemText.
 */
package net.symetra.mobile.droid.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.annotation.IntDef
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.ui.adapter.holders.BoqSpinnerListItemViewHolder

open class BaseBoqSpinnerAdapter<T>(
    context: Context,
    items: MutableList<out T>,
    var textColor: Int,
    protected val hint: String
) : ArrayAdapter<T>(context, 0, items as MutableList<T>) {

    @Retention(AnnotationRetention.RUNTIME)
    @IntDef(
        CLOSED,
        DROPDOWN
    )
    /**
     * Marks viewType parameters as taking only CLOSED or DROPDOWN.
     */
    protected annotation class ViewType

    private val mInflater: LayoutInflater = LayoutInflater.from(context)

    open fun updateTextColor(mTextColor: Int) {
        // The field write and the refresh run on the main dispatcher, so callers on other threads
        // still update the views on the UI thread.
        CoroutineScope(Dispatchers.Main).launch {
            textColor = mTextColor
            notifyDataSetChanged()
        }
    }

    @SuppressLint("ViewHolder")
    final override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return startViewSetup(position, convertView, parent, CLOSED)
    }

    @SuppressLint("ViewHolder")
    final override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        return startViewSetup(position, convertView, parent, DROPDOWN)
    }

    private fun startViewSetup(
        position: Int,
        convertView: View?,
        parent: ViewGroup,
        @ViewType viewType: Int
    ): View {
        var convertView: View? = convertView
        val holder: BoqSpinnerListItemViewHolder
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.boq_spinner_list_item, parent, false)
            holder = BoqSpinnerListItemViewHolder(convertView)
        } else {
            // A reused view is expected to carry its holder in its tag.
            holder = convertView.tag as BoqSpinnerListItemViewHolder
        }
        holder.textView.text = getItemText(position, getItem(position), viewType)
        // A value of 0 means no colour is set here, so the layout's own text colour stays.
        if (textColor != 0) {
            holder.textView.setTextColor(textColor)
            holder.textView.setHintTextColor(textColor)
        }
        return convertView!!
    }

    open fun getItemText(
        position: Int,
        item: T?,
        @ViewType viewType: Int
    ): String = if (item != null) item.toString() else hint

    // Position 0 is the hint row, so real items are shifted by one.
    override fun getItem(position: Int): T? {
        // With backing items [a, b], position 0 gives null (the hint row) and position 2 gives b.
        return if (position == 0) null else super.getItem(position - 1)
    }

    override fun getCount(): Int {
        // Two backing items give three spinner rows.
        return super.getCount() + 1
    }

    override fun getPosition(item: T?): Int {
        // ArrayAdapter returns -1 for an item it lacks, so a missing item maps to 0, the hint row;
        // a null item also maps to 0.
        return if (item != null) super.getPosition(item) + 1 else 0
    }

    /**
     * The hint row cannot be picked.
     */
    override fun isEnabled(position: Int): Boolean = position > 0

    companion object {
        protected const val CLOSED = 0
        protected const val DROPDOWN = 1
    }
}
