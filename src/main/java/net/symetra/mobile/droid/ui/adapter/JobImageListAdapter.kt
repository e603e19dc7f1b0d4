/*
 * Shows JobImage items as thumbnail cells through a ListAdapter that uses JobImage.DIFF_CALLBACK
 * to work out list changes. Colors and the container size are read from the context once, at
 * construction. The click and long-click listeners can be given to a constructor or swapped later
 * through the setters. Each bind sets the cloud icon or border from the image state and sets the
 * description. It also wires click handlers that look up the item by position when the click
 * happens, not when the row is bound.
 */
package net.symetra.mobile.droid.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.databinding.ImageItemBinding
import net.symetra.mobile.droid.datacontracts.receive.JobImage
import net.symetra.mobile.droid.ui.adapter.viewholder.PhotoViewHolder
import net.symetra.mobile.droid.util.DeviceUtil

/**
 * Adapter to provide the job images as a thumbnail grid.
 * @property onItemClickListener Called when an image is clicked
 * @property onItemLongClickListener Called when an image is long clicked
 */
class JobImageListAdapter @JvmOverloads constructor(
    context: Context,
    private val imageSize: Int,
    onItemClickListener: OnItemClickListener? = null,
    onItemLongClickListener: OnItemLongClickListener? = null
) : ListAdapter<JobImage, PhotoViewHolder>(JobImage.DIFF_CALLBACK) {
    /**
     * These fields are mutable so the setters can replace them. The click lambdas read the field
     * on each click, so a new listener also applies to rows that are already bound.
     */
    private var onItemClickListener = onItemClickListener
    private var onItemLongClickListener = onItemLongClickListener


    /**
     * This is the image size plus 16 dp converted by DeviceUtil.dpToPixel. For example, imageSize
     * 200 with a conversion of 32 px gives 232.
     */
    private val containerSize = imageSize + DeviceUtil.dpToPixel(16, context)
    private val syncedColor = ContextCompat.getColor(context, R.color.pastel_green)
    private val uploadingColor = ContextCompat.getColor(context, R.color.text_light)
    private val selectedColor = ContextCompat.getColor(context, R.color.delete_orange)

    interface OnItemClickListener {
        fun onItemClick(jobImage: JobImage, position: Int)
    }

    interface OnItemLongClickListener {
        fun onItemLongClick(jobImage: JobImage, position: Int): Boolean
    }

    /**
     * Lets one object supply both callbacks. The secondary constructor passes it as both
     * listeners.
     */
    interface DualListener : OnItemClickListener, OnItemLongClickListener

    constructor(context: Context, imageSize: Int, clicksListener: DualListener) : this(
        context,
        imageSize = imageSize,
        onItemClickListener = clicksListener,
        onItemLongClickListener = clicksListener
    )

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.onItemClickListener = onItemClickListener
    }

    fun setOnItemLongClickListener(onItemLongClickListener: OnItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PhotoViewHolder {
        // attachToRoot is false because RecyclerView attaches holder views itself.
        val binding = DataBindingUtil.inflate<ImageItemBinding>(
            LayoutInflater.from(parent.context),
            R.layout.image_item,
            parent,
            false
        )

        return PhotoViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PhotoViewHolder, position: Int) {
        val current = getItem(position)
        // Set on every bind so that a recycled holder always starts clipped, whatever state its
        // last item left.
        holder.container.clipChildren = true

        holder.image.setBorderWidth(R.dimen.grid_image_border)
        // States 3, 4 and 5 each show a cloud icon with the status text. Any other value hides the
        // icon and draws the border instead.
        when (current.imageState) {
            // uploading
            3 -> holder.showCloudIcon(
                R.drawable.image_uploading_cloud_icon,
                current.imageStatusText
            )

            // uploaded
            4 -> holder.showCloudIcon(
                R.drawable.ic_checked_cloud,
                current.imageStatusText
            )

            // upload failed
            5 -> holder.showCloudIcon(
                R.drawable.ic_cloud_warning,
                current.imageStatusText
            )

            else -> {
                holder.hideCloudIcon()
                holder.showBoarders(R.dimen.grid_image_border, 1)
            }
        }

        val fullDescription = current.fullDescription
        // A blank description, whether empty or whitespace only, hides the view. Both branches set
        // visibility because a recycled holder keeps the last item's setting.
        if (fullDescription.isBlank()) {
            holder.description.visibility = View.GONE
        } else {
            holder.description.text = fullDescription
            holder.description.visibility = View.VISIBLE
        }

        holder.container.setOnClickListener {
            // The position is read at click time, not captured at bind, so the click maps to the
            // current item after inserts or removals. NO_POSITION means the holder has no valid
            // position, so the click is ignored.
            val position = holder.adapterPosition
            if (position == RecyclerView.NO_POSITION) return@setOnClickListener
            onItemClickListener?.onItemClick(getItem(position), position)
        }

        holder.container.setOnLongClickListener {
            val position = holder.adapterPosition
            if (position == RecyclerView.NO_POSITION) return@setOnLongClickListener false
            // With no listener this returns false, so the long press is not consumed.
            onItemLongClickListener?.onItemLongClick(getItem(position), position) ?: false
        }
    }
}
