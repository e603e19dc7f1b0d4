/*
 * Caches the views of a photo capture section and switches two of its buttons between fixed
 * states. Each state is an enum entry that bundles padding, drawable, content description, tag and
 * label resources. The two setters apply one entry to a button and its text label inside a freshly
 * launched coroutine. The setters leave visibility, click listeners and the progress bar to the
 * caller.
 */
package net.symetra.mobile.droid.ui.adapter.holders

import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.symetra.mobile.droid.DispatchersHelper
import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.util.DeviceUtil

class PhotoCaptureViewHolder(val view: View) : PageHeaderViewHolder(view) {
    val photoCaptureParentView: ConstraintLayout = view.findViewById(R.id.picture_layout_constraint)
    val imageRecyclerView: RecyclerView = view.findViewById(R.id.recycler_view)
    val progressBar: ProgressBar = view.findViewById(R.id.picture_layout_progress_bar)
    val ibtnSubmit: AppCompatImageButton = view.findViewById(R.id.picture_layout_btn_submit)
    val ibtnSubmit_parent: LinearLayout = view.findViewById(R.id.picture_layout_btn_submit_parent)
    val ibtnOpenCam: AppCompatImageButton = view.findViewById(R.id.pic_open_cam)
    val pic_bin_parent: LinearLayout = view.findViewById(R.id.pic_bin_parent)
    val ibtnBin: AppCompatImageView = view.findViewById(R.id.pic_bin)
    val ibtnSubmitText: AppCompatTextView = view.findViewById(R.id.picture_layout_btn_text)
    val btnDeleteOrReUploadText : AppCompatTextView = view.findViewById(R.id.delete_or_re_upload_text)
    val pageHeader: ConstraintLayout = view.findViewById(R.id.page_header)

    /**
     * The tag values 0, 1 and 2 are written into the button's view tag, so the state on show can
     * be read back from the button itself.
     */
    enum class SubmitAction(
        val padding: Int,
        val icon: Int,
        val contentDescription: Int,
        val tag: Int,
        val textResourceId: Int
    ) {
        // Next and Complete share the arrow icon and differ only in padding, tag and label.
        Upload(8, R.drawable.ic_uploadcloud, R.string.upload_photo, 0, R.string.upload_photo),
        Next(8, R.drawable.ic_arrow_right, R.string.next, 1, R.string.next),
        Complete(14, R.drawable.ic_arrow_right, R.string.complete, 2, R.string.complete)
    }

    /**
     * The icon goes into the image view's source, not its background, and the tags are 0 and 1.
     */
    enum class DeleteOrResubmitAction(
        val icon: Int,
        val contentDescription: Int,
        val tag: Int,
        val textResourceId: Int
    ) {
        DELETE(R.drawable.ic_photo_bin, R.string.delete_selected, 0, R.string.delete_selected),
        RE_UPLOAD(R.drawable.ic_re_upload, R.string.re_upload, 1, R.string.re_upload)
    }

    fun setSubmitAction(submitAction: SubmitAction) {
        // Dispatchers.Main dispatches rather than running inline, so the button changes after the
        // caller returns, and back-to-back calls take effect in launch order.
        CoroutineScope(Dispatchers.Main).launch {
            ibtnSubmit.apply {
                // One dp value is converted with DeviceUtil.dpToPixel for all four sides, for
                // example 8 dp each way for Upload.
                this.setPadding(
                    DeviceUtil.dpToPixel(submitAction.padding, context),
                    DeviceUtil.dpToPixel(submitAction.padding, context),
                    DeviceUtil.dpToPixel(submitAction.padding, context),
                    DeviceUtil.dpToPixel(submitAction.padding, context)
                )
                // The icon is set as the background, so it is drawn across the whole button
                // bounds.
                background = ContextCompat.getDrawable(context, submitAction.icon)
                contentDescription = context.getString(submitAction.contentDescription)
                tag = submitAction.tag
            }
            ibtnSubmitText.text = view.resources.getString(submitAction.textResourceId)
        }
    }

    fun setDeleteOrResubmitAction(submitAction: DeleteOrResubmitAction) {
        CoroutineScope(DispatchersHelper.main).launch {
            ibtnBin.apply {
                setImageResource(submitAction.icon)
                // This reads textResourceId rather than the contentDescription field, but both
                // entries point both fields at the same string.
                contentDescription = context.getString(submitAction.textResourceId)
                tag = submitAction.tag
                // Clearing the tint lets each icon show its own colours.
                imageTintList = null
            }
            btnDeleteOrReUploadText.text = view.resources.getString(submitAction.textResourceId)
        }

    }
}
