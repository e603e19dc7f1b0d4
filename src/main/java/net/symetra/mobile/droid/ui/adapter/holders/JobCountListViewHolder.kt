/*
 * Binds one landing-page row that shows a job list type and its live job count, and passes clicks
 * to the given callback. bind restyles the row first. It then moves its count observer from the
 * previous LiveData to the new item's, so a recycled holder reacts only to the item it currently
 * shows.
 */
package net.symetra.mobile.droid.ui.adapter.holders

import android.view.View

import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.databinding.LandingListItemBinding
import net.symetra.mobile.droid.model.JobCountListItem
import net.symetra.mobile.droid.model.enums.JobListType
import net.symetra.mobile.droid.util.Notify

class JobCountListViewHolder(private val itemBinding: LandingListItemBinding, private val lifecycleOwner: LifecycleOwner, private val onItemClicked: (JobCountListItem) -> Unit): RecyclerView.ViewHolder(itemBinding.root) {

    /**
     * Captured at construction so updateItem can restore the layout's own styling when a holder
     * that showed ALL_JOBS is reused for another type.
     */
    private val defaultCountBoxBackground = itemBinding.lliCountBox.background
    private val defaultCountTextColors = itemBinding.lliCount.textColors
    private var countSource: LiveData<Int>? = null
    private var countObserver: Observer<Int>? = null

    fun bind(landingListItem: JobCountListItem){
        updateItem(landingListItem)
        // Detaches from the previously bound item; without this, a recycled row would still be
        // rewritten by the old item's count.
        countObserver?.let { countSource?.removeObserver(it) }
        val observer = Observer<Int> { count ->
            setCount(count, landingListItem)
        }
        landingListItem.count.observe(lifecycleOwner, observer)
        countSource = landingListItem.count
        countObserver = observer

        itemView.setOnClickListener{
            // A count whose value is still null passes this != 0 test and opens the list; only an
            // exact 0 shows the toast instead.
            if(landingListItem.count.value != 0) {
            onItemClicked(landingListItem)} else {
                Notify.with(itemView.context).toast().text("No " + itemView.context.getString(landingListItem.jobListType.text) + " available").show()
            }
        }
    }

    private fun updateItem(landingListItem: JobCountListItem) {
        if (landingListItem.jobListType == JobListType.ALL_JOBS){
            itemBinding.lliCountBox.background = ContextCompat.getDrawable(itemBinding.root.context, landingListItem.background)
            itemBinding.lliCount.setTextColor(ContextCompat.getColor(itemBinding.lliCount.context, R.color.text_dark))

        } else {
            itemBinding.lliCountBox.background = defaultCountBoxBackground
            itemBinding.lliCount.setTextColor(defaultCountTextColors)
        }
        itemBinding.root.background = ContextCompat.getDrawable(itemBinding.root.context, landingListItem.background)
        itemBinding.lliText.setText(landingListItem.jobListType.text)
    }

    /**
     * A count of 5 shows "5"; zero or a negative count hides the box with GONE, so it takes no
     * space.
     */
    private fun setCount(it: Int, landingListItem: JobCountListItem) {
        if(it > 0) {
            itemBinding.lliCount.text = it.toString()
            itemBinding.lliCountBox.visibility = View.VISIBLE
        }
        else itemBinding.lliCountBox.visibility = View.GONE
    }


}
