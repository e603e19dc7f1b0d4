/*
 * Declares a generic RecyclerView holder whose subclasses must implement binding for one data item
 * of type T.
 */
package net.symetra.mobile.droid.ui.adapter.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseViewHolder<T>(itemView: View): RecyclerView.ViewHolder(itemView) {

    abstract fun onBindVewHolder(data: T)
}
