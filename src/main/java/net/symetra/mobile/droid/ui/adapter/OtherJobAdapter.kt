/*
 * Wires the click handlers on each job card and sends taps to the four callbacks given to the
 * constructor. postGetView decides for each item whether the delete, quote and card views get this
 * adapter as their listener. onClick maps the tapped view's id to a callback and passes the item
 * and its position. A view whose listener is set to null ignores taps, so each action works only
 * in the states chosen here.
 */
package net.symetra.mobile.droid.ui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.ui.adapter.holders.OtherJobViewHolder
import net.symetra.mobile.droid.ui.view.listitem.ExistingJobListItem
import net.symetra.mobile.droid.ui.view.listitem.base.OtherJobListItem

internal class OtherJobAdapter(
    context: Context,
    otherJobs: List<OtherJobListItem>,
    private val onDeletedListener: (item: OtherJobListItem, index: Int) -> Unit,
    private val onAddListener: () -> Unit,
    private val onCardClickListener: (item: OtherJobListItem, index: Int) -> Unit,
    private val onQuoteListener: (item: OtherJobListItem, index: Int) -> Unit
) : BaseListAdapter<OtherJobListItem, OtherJobViewHolder>(context, otherJobs),
    View.OnClickListener {
    override fun postGetView(
        item: OtherJobListItem, holder: OtherJobViewHolder,
        position: Int, convertView: View, parent: ViewGroup
    ) {
        // The add entry takes taps only on its card. Delete and quote listeners are cleared
        // because a reused convertView may still hold listeners from an earlier row.
        if (item.isAddButton()) {
            holder.delete.setOnClickListener(null)
            holder.quote.setOnClickListener(null)
            holder.box.setOnClickListener(this)
        } else {
            holder.delete.setOnClickListener(this)
            if (item.canDoQuote()) {
                holder.quote.setOnClickListener(this)
            } else {
                holder.quote.setOnClickListener(null)
            }
            // The card accepts taps only for an existing job in notify state. The cast depends on
            // isExistingJob() meaning the item is an ExistingJobListItem.
            if (item.isExistingJob()) {
                if ((item as ExistingJobListItem).isNotifyState()) {
                    holder.box.setOnClickListener(this)
                } else {
                    holder.box.setOnClickListener(null)
                }
            } else {
                holder.box.setOnClickListener(null)
            }
        }
    }

    // region View.OnClickListener

    override fun onClick(v: View) {
        // The tag is read as the item's position, so it must hold an Int. If getItem returns null,
        // the tap is ignored.
        val positionTag = v.tag as Int
        val item = getItem(positionTag)
        if (item != null) {
            when (v.id) {
                // A card tap starts the add flow for the add entry, or calls the card callback for
                // an existing job. Any other item does nothing.
                R.id.njr_container -> if (item.isAddButton()) {
                    onAddListener()
                } else if (item.isExistingJob()) {
                    onCardClickListener(item, positionTag)
                }
                R.id.njr_del -> onDeletedListener(item, positionTag)
                R.id.njr_quote -> onQuoteListener(item, positionTag)
                else -> {
                }
            }
        }
    }
    // endregion
}
