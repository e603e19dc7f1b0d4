/*
 * Shows one job image in a recycled list row, with its bitmap, an optional description, an upload
 * status icon and click handling. bind resets the borders, starts a background load of the bitmap
 * through ImageRepository, then fills in the text and status and attaches listeners. Each new bind
 * cancels the coroutine kept in loadJob before starting another, so a reused row does not receive
 * an old bitmap.
 */
package net.symetra.mobile.droid.ui.adapter.holders

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.makeramen.roundedimageview.RoundedImageView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.constant.Constants
import net.symetra.mobile.droid.databinding.ImageListItemBinding
import net.symetra.mobile.droid.datacontracts.receive.JobImage
import net.symetra.mobile.droid.repository.ImageRepository
import net.symetra.mobile.droid.ui.adapter.ImageLIstAdapter
import pl.droidsonroids.gif.GifImageView

/**
 * imageSize goes straight to retrieveImage, and the two callbacks get the bound JobImage and the
 * clicked view.
 */
class ImageListViewHolder(
    var mBinding: ImageListItemBinding,
    private val imageSize: Int,
    private val onClick: (JobImage, View) -> Unit,
    private val onLongClick: (JobImage, View) -> Boolean,
    private val imageRepository: ImageRepository
) : RecyclerView.ViewHolder(mBinding.root) {

    private val container : ConstraintLayout = mBinding.imageItemContainer

    private val roundImageView: RoundedImageView = mBinding.imageItemIvJobImage
    private val imageViewParent : ConstraintLayout = mBinding.imageItemIvJobImageParent
    private val itemDescription: AppCompatTextView = mBinding.imageItemDescrip
    private val imageStatusIcon: GifImageView = mBinding.imageItemIvCheck
    private val progressBar : ProgressBar = mBinding.imageItemProgress
    private var loadJob: Job? = null

    /**
     * Every visible property is set on each call, both to show and to hide, because the same
     * holder is rebound to different images.
     */
    fun bind(jobImage: JobImage) {
        showInitialImageBorders()
        setUpImage(jobImage)

        val description = jobImage.fullDescription
        // Blank means empty or whitespace only; GONE removes the text from the layout, and VISIBLE
        // is set again explicitly since a reused row may have hidden it.
        if(description.isBlank()){
            itemDescription.visibility = View.GONE
        } else {
            itemDescription.text = description
            itemDescription.visibility = View.VISIBLE
        }
        setImageStatus(jobImage)
        // Images in state 4 (uploaded) ignore clicks
        itemView.setOnClickListener {
            if(jobImage.imageState != Constants.ImageState.UPLOADED)
                onClick(jobImage, it)
        }

        // Returning false for uploaded images leaves the long press unconsumed; otherwise the
        // callback's result decides.
        itemView.setOnLongClickListener {
            if(jobImage.imageState != Constants.ImageState.UPLOADED)
                onLongClick(jobImage, it)
            else
                false
        }
    }

    /**
     * Branches on the raw state number: 3, 4 and 5 each show their own icon with imageStatusText
     * as the accessibility description, and any other value hides the icon.
     */
    fun setImageStatus(jobImage: JobImage){
        when(jobImage.imageState){
            // uploading
            3 -> {
                showImageStatusIcon(R.drawable.image_uploading_cloud_icon, jobImage.imageStatusText)
            }

            // uploaded
            4 -> {
                showImageStatusIcon(R.drawable.ic_checked_cloud, jobImage.imageStatusText)
            }

            // upload failed
            5 -> {
                showImageStatusIcon(R.drawable.ic_cloud_warning, jobImage.imageStatusText)
            }

            else -> {
                hideImageStatusIcon()
                showInitialImageBorders()
            }
        }
    }

    private fun showImageStatusIcon(
        @DrawableRes icon: Int,
        statusText: String?
    ) {
        imageStatusIcon.setImageResource(icon)
        imageStatusIcon.visibility = View.VISIBLE
        imageStatusIcon.contentDescription = statusText
        imageStatusIcon.invalidate()
        setInitialImageDescriptionMargins()
    }

    private fun hideImageStatusIcon() {
        imageStatusIcon.visibility = View.GONE
        // Clearing the description stops accessibility services from announcing a status the row
        // no longer shows.
        imageStatusIcon.contentDescription = ""
        imageStatusIcon.invalidate()
    }


    fun showInitialImageBorders(){
        imageViewParent.setBackgroundResource(R.drawable.light_border_rounded_transparent_fill)
        setInitialImageDescriptionMargins()
    }

    private fun setInitialImageDescriptionMargins(){
        // The casts need both views to sit directly in a ConstraintLayout; the image gets the same
        // margin on all four sides, while the description gets no top margin.
        var layoutParams = roundImageView.layoutParams as ConstraintLayout.LayoutParams
        val dp = ImageLIstAdapter.getDp(1)
        layoutParams.setMargins(dp, dp, dp, dp)
        roundImageView.layoutParams = layoutParams

        layoutParams = itemDescription.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.setMargins(
            ImageLIstAdapter.getDp(1),
            ImageLIstAdapter.getDp(0),
            ImageLIstAdapter.getDp(1),
            ImageLIstAdapter.getDp(1))
        itemDescription.layoutParams = layoutParams
    }

    private fun setUpImage(jobImage: JobImage){
        loadJob?.cancel()
        // Clearing the drawable keeps the previous item's picture from showing while the new one
        // loads.
        roundImageView.setImageDrawable(null)
        progressBar.visibility = View.VISIBLE
        // The repository call runs on the IO dispatcher, away from the main thread.
        loadJob = CoroutineScope(Dispatchers.IO).launch {
            val imageUri = jobImage.imageUri ?: return@launch
            val uriToLoad = Uri.parse(imageUri)
            val bitMap = imageRepository.retrieveImage(uriToLoad, jobImage.fileName, imageSize)
            if(bitMap == null){
                // The image file is missing or cannot be decoded, so the progress bar is hidden
                withContext(Dispatchers.Main){
                    // A job cancelled by a later bind must not touch views that now belong to
                    // another image.
                    if (!isActive) return@withContext
                    progressBar.visibility = View.GONE
                }
                return@launch
            }
            withContext(Dispatchers.Main){
                if (!isActive) return@withContext
                roundImageView.setImageBitmap(bitMap)
                progressBar.visibility = View.GONE
            }
        }
    }
}
