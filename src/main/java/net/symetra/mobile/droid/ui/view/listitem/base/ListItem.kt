/*
 * Abstract base for list rows that build their own View for an adapter slot and hold a
 * RecyclerView holder that only subclasses assign.
 */
package net.symetra.mobile.droid.ui.view.listitem.base

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.Transient

@Suppress("unused")
abstract class ListItem<VH : RecyclerView.ViewHolder> {
    @Transient
    lateinit var holder: VH
        protected set

    abstract fun getView(context: Context, position: Int, convertView: View?, parent: ViewGroup): View?
}
