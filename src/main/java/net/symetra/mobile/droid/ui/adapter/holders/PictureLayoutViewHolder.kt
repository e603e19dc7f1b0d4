/*
 * Holds the views of a picture layout and drives its two action controls from enum states.
 * setSubmitAction shows or hides the submit control. For any other state, it applies that entry's
 * padding, background icon, description, tag and label. setDeleteOrResubmitAction does the same
 * for the bin control. The tag written on each button records which state it currently shows. The
 * class is not a RecyclerView.ViewHolder; it only wraps a PictureLayoutBinding.
 */
package net.symetra.mobile.droid.ui.adapter.holders

import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.databinding.PictureLayoutBinding
import net.symetra.mobile.droid.util.DeviceUtil

class PictureLayoutViewHolder(
    private val pictureLayoutBinding: PictureLayoutBinding
) {
    val photoCaptureParentView: ConstraintLayout =
        pictureLayoutBinding.pictureLayoutConstraint

    val imageRecyclerView: RecyclerView = pictureLayoutBinding.recyclerView

    val progressBar: ProgressBar = pictureLayoutBinding.pictureLayoutProgressBar

    val ibtnSubmit: AppCompatImageButton = pictureLayoutBinding.pictureLayoutBtnSubmit
    val ibtnSubmit_parent: LinearLayout = pictureLayoutBinding.pictureLayoutBtnSubmitParent
    val noPhotoTextLayout: LinearLayout = pictureLayoutBinding.noPhotosTxtLayout
    val ibtnOpenCam: AppCompatImageButton = pictureLayoutBinding.picOpenCam
    val pic_bin_parent: LinearLayout = pictureLayoutBinding.picBinParent
    val ibtnBin: AppCompatImageView = pictureLayoutBinding.picBin
    val ibtnSubmitText: AppCompatTextView = pictureLayoutBinding.pictureLayoutBtnText
    val btnDeleteOrReUploadText: AppCompatTextView = pictureLayoutBinding.deleteOrReUploadText

    fun setSubmitAction(submitAction: SubmitAction) {
        // The update runs in a new scope on the main dispatcher, so it takes effect after this
        // method returns rather than during it. The returned job is not kept, so the update cannot
        // be cancelled here.
        CoroutineScope(Dispatchers.Main).launch {
            // IDLE holds only zero resource ids, so it is handled by hiding the parent before any
            // resource lookup.
            if (submitAction == SubmitAction.IDLE) {
                ibtnSubmit_parent.visibility = View.GONE
            } else {
                ibtnSubmit_parent.visibility = View.VISIBLE

                // Padding is stored in dp and converted to pixels before use. COMPLETE uses 14,
                // while UPLOAD and NEXT use 8, and the result is applied to all four sides.
                val padding = DeviceUtil.dpToPixel(submitAction.padding, ibtnSubmit.context)
                ibtnSubmit.setPadding(padding, padding, padding, padding)
                // The icon replaces the button's background drawable, not its image source.
                ibtnSubmit.background = ContextCompat.getDrawable(ibtnSubmit.context, submitAction.icon)
                ibtnSubmit.contentDescription = ibtnSubmit.context.getString(submitAction.contentDescription)
                // Tags 0, 1 and 2 mark UPLOAD, NEXT and COMPLETE.
                ibtnSubmit.tag = submitAction.tag
                ibtnSubmitText.text = pictureLayoutBinding.root.resources.getString(submitAction.textResourceId)
            }
        }
    }

    fun setDeleteOrResubmitAction(deleteOrResubmitAction: DeleteOrResubmitAction) {
        // HIDDEN only hides the bin parent and leaves the last icon, tag and text on the views.
        if (deleteOrResubmitAction == DeleteOrResubmitAction.HIDDEN) {
            pic_bin_parent.visibility = View.GONE
        } else {
            pic_bin_parent.visibility = View.VISIBLE

            ibtnBin.setImageResource(deleteOrResubmitAction.icon)
            // The description is read from textResourceId; for every visible entry this equals
            // contentDescription.
            ibtnBin.contentDescription = ibtnBin.context.getString(deleteOrResubmitAction.textResourceId)
            ibtnBin.tag = deleteOrResubmitAction.tag
            // Clearing the tint lets the drawable show its own colours.
            ibtnBin.imageTintList = null
            btnDeleteOrReUploadText.text = pictureLayoutBinding.root.resources.getString(deleteOrResubmitAction.textResourceId)
        }
    }

    /**
     * Each entry bundles padding in dp, a drawable, an accessibility string, a tag and a label.
     * IDLE's zeros are never read, because setSubmitAction only hides the control for it.
     */
    enum class SubmitAction(val padding: Int, @DrawableRes val icon: Int, @StringRes val contentDescription: Int, val tag: Int, @StringRes val textResourceId: Int) {
        IDLE(0,0 , 0,0,0),
        UPLOAD(8, R.drawable.ic_uploadcloud, R.string.upload_photo, 0,R.string.upload_photo),
        NEXT(8, R.drawable.ic_arrow_right, R.string.next, 1, R.string.next),
        COMPLETE(14, R.drawable.ic_arrow_right, R.string.complete, 2, R.string.complete)
    }

    /**
     * HIDDEN's zeros are never read, because setDeleteOrResubmitAction only hides the bin parent
     * for it. DELETE uses tag 0 and RE_UPLOAD uses tag 1.
     */
    enum class DeleteOrResubmitAction(@DrawableRes val icon: Int, @StringRes val contentDescription: Int, val tag: Int, @StringRes val textResourceId: Int) {
        HIDDEN(0, 0,0,0),
        DELETE(R.drawable.ic_photo_bin, R.string.delete_selected, 0, R.string.delete_selected),
        RE_UPLOAD(R.drawable.ic_re_upload, R.string.re_upload, 1, R.string.re_upload),
    }
}
