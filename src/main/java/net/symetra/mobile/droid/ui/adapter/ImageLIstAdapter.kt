/*
 * Shows a job's JobImage list as tiles. Diffing comes from JobImage.DIFF_CALLBACK. Each
 * ImageListViewHolder receives the tile size, both click handlers and the ImageRepository at
 * creation, so binding passes only the item. applyImageBorders works on a tile's view from outside
 * the binding path. It sets a border drawable on the image's parent and insets the image by the
 * border width converted from dp to pixels.
 */
package net.symetra.mobile.droid.ui.adapter

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.databinding.ImageListItemBinding
import net.symetra.mobile.droid.datacontracts.receive.JobImage
import net.symetra.mobile.droid.repository.ImageRepository
import net.symetra.mobile.droid.ui.adapter.holders.ImageListViewHolder

/** The job's photos as image tiles of [imageSize] pixels. */
class ImageLIstAdapter(
    private val imageSize: Int,
    private val onClick: (JobImage, View) -> Unit,
    private val onLongClick: (JobImage, View) -> Boolean,
    private val imageRepository: ImageRepository
) : ListAdapter<JobImage, ImageListViewHolder>(JobImage.DIFF_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ImageListViewHolder(
        ImageListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
        imageSize, onClick, onLongClick, imageRepository
    )

    override fun onBindViewHolder(holder: ImageListViewHolder, position: Int) = holder.bind(getItem(position))

    /** Draws [border] around the image of a tile ([view] is the tile), [widthDp] wide. */
    fun applyImageBorders(@DrawableRes border: Int, widthDp: Int, view: View) {
        // The border is the parent's background. The margins set below shrink the image so that
        // much of that background shows around it.
        view.findViewById<View>(R.id.image_item_iv_job_image_parent).setBackgroundResource(border)
        val image = view.findViewById<View>(R.id.image_item_iv_job_image)
        // For example, widthDp 2 at a density of 2.0 gives 4 pixels on each side.
        val width = getDp(widthDp)
        // The cast requires the image's layout params to be ConstraintLayout.LayoutParams.
        // Reassigning layoutParams makes the view request a new layout.
        image.layoutParams = (image.layoutParams as ConstraintLayout.LayoutParams).apply { setMargins(width, width, width, width) }
    }

    companion object {
        /**
         * Uses the system display density, not a context's. The result is truncated, so 1 dp at
         * density 1.5 gives 1 pixel.
         */
        fun getDp(dp: Int) = (dp * Resources.getSystem().displayMetrics.density).toInt()
    }
}
