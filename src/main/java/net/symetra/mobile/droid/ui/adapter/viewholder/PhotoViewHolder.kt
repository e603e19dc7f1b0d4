/*
 * Exposes the views of an image list item and adjusts its border, description margins, edit colour
 * and the status icon over the image. The view properties read straight from the binding on each
 * access.
 */
package net.symetra.mobile.droid.ui.adapter.viewholder

import android.graphics.Color
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.makeramen.roundedimageview.RoundedImageView
import net.symetra.mobile.droid.databinding.ImageItemBinding
import android.widget.ProgressBar

class PhotoViewHolder(var mBinding: ImageItemBinding) :
    RecyclerView.ViewHolder(mBinding.root) {

    val container: ConstraintLayout
        get() = mBinding.imageItemContainer
    val progressBar: ProgressBar
        get() = mBinding.imageItemProgress
    val image: RoundedImageView
        get() = mBinding.imageItemIvJobImage
    val description: AppCompatTextView
        get() = mBinding.imageItemDescrip

    fun hideCloudIcon() {
        mBinding.apply {
            imageItemIvCheck.visibility = View.GONE
            // Clearing the description stops accessibility services from announcing a status for
            // the hidden icon.
            imageItemIvCheck.contentDescription = ""
            imageItemIvCheck.invalidate()
        }
    }

    fun showBoarders(borderSize: Int, txtMargin: Int) {
        image.setBorderWidth(borderSize)
        setImageDescriptionMargins(txtMargin)
    }

    /**
     * The margin is applied to left, right and bottom, with top left at 0. The params are
     * reassigned so the layout picks up the change.
     */
    private fun setImageDescriptionMargins(txtMargin: Int) {
        val layoutParams = this.description.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.setMargins(txtMargin, 0, txtMargin, txtMargin)
        description.layoutParams = layoutParams
    }

    fun showCloudIcon(icon: Int, statusText: String) {
        mBinding.apply {
            imageItemIvCheck.setImageResource(icon)
            imageItemIvCheck.visibility = View.VISIBLE
            imageItemIvCheck.contentDescription = statusText
            imageItemIvCheck.invalidate()
            // Showing the icon resets the description margins to 1, overriding any margin set
            // earlier by showBoarders.
            setImageDescriptionMargins(1)
        }
    }

    fun setEditState(isEditable: Boolean) {
        // The border is white when editable and grey otherwise.
        image.borderColor = if (isEditable) Color.WHITE else Color.GRAY
    }
}
