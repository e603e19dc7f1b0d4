/*
 * Shows one job image full-screen and lets the user edit its description, retake it or delete it,
 * then hands the current image back to the caller with a result code. onCreate reads the JobImage
 * extra, loads its bitmap through PhotoCaptureViewModel, shows the title and status icon, and
 * builds the label dialog once. The fields image, editing and changed are shared by the handlers:
 * saving and retaking replace or modify image and set changed. Every exit path goes through close,
 * which returns RESULT_OK, RESULT_CANCELED or RESULT_CODE_DELETED.
 */
package net.symetra.mobile.droid.ui.activity

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.symetra.mobile.droid.DispatchersHelper
import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.database.AppDatabase
import net.symetra.mobile.droid.databinding.ActivityPhotoDetailBinding
import net.symetra.mobile.droid.databinding.EditPhotoLabelDialogBinding
import net.symetra.mobile.droid.datacontracts.receive.JobImage
import net.symetra.mobile.droid.datacontracts.receive.User
import net.symetra.mobile.droid.helper.PhotosHelperUtil
import net.symetra.mobile.droid.ui.activity.base.BaseActivity
import net.symetra.mobile.droid.ui.view.delegate.viewBinding
import net.symetra.mobile.droid.ui.view.viewmodel.PhotoCaptureViewModel
import net.symetra.mobile.droid.util.Notify
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.Serializable

class PhotoDetailActivity : BaseActivity() {

    companion object {
        /**
         * Key for both the incoming intent extra and the image returned in the result intent.
         */
        const val PARAM_JOB_IMAGE = "PhotoDetailActivity.JobImage"

        @JvmStatic
        fun makeIntent(context: Context, jobImage: JobImage): Intent {
            return Intent(context, PhotoDetailActivity::class.java).apply {
                putExtra(PARAM_JOB_IMAGE, jobImage as Serializable)
                putExtra(PARAM_JOB_IMAGE, jobImage)
            }
        }
    }

    val binding: ActivityPhotoDetailBinding by viewBinding(ActivityPhotoDetailBinding::inflate)
    private val photoCaptureViewModel: PhotoCaptureViewModel by viewModel()
    /**
     * Null until initUpdateLabelDialog runs, so the safe calls on it do nothing before then.
     */
    private var _dialogBinding: EditPhotoLabelDialogBinding? = null

    /**
     * Replaced with the new image after a successful retake.
     */
    private lateinit var image: JobImage
    private lateinit var editLabelDialog: Dialog

    /**
     * Set on the first focus or click in the description field and cleared only by
     * onSaveDescription, so the field is reset to the raw description once per edit session.
     */
    private var editing: Boolean = false
    /**
     * Set by a save or a retake; close then reports RESULT_OK instead of RESULT_CANCELED.
     */
    private var changed: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // image must be assigned before setImage and showImageStatus, which both read it; the cast
        // throws if the extra is missing.
        image = intent.getSerializableExtra(PARAM_JOB_IMAGE) as JobImage
        setImage()
        // Captured once here; the edit button's listener always prefills the dialog with this
        // value.
        val imageDescription = image.fullDescription
        val editable = image.isEditable
        binding.photoDetailTitle.text = imageDescription
        showImageStatus()
        initUpdateLabelDialog()
        // The retake, edit and delete actions are only reachable for editable images.
        if (editable) {
            binding.camActionsBackground.visibility = View.VISIBLE

        } else {
            binding.camActionsBackground.visibility = View.GONE
        }
        binding.imageDetailBtnReTake.setOnClickListener(::onClickRetake)
        binding.imageDetailBtnEditDescription.setOnClickListener {
            showUpdateLabelDialog(imageDescription)
        }
        binding.imageDetailBtnDelete.setOnClickListener(::onClickBtnDelete)
        binding.closePhotoDetail.setOnClickListener(::onClickDone)
    }

    private fun showImageStatus() {
        // Codes 2 and 3 share an icon; any code outside 2 to 5 hides the status view, e.g. 4 shows
        // the checked cloud and 0 hides it.
        when (image.imageState) {
            5 -> setStatusIcon(R.drawable.ic_cloud_warning)
            2 -> setStatusIcon(R.drawable.image_uploading_cloud_icon)
            3 -> setStatusIcon(R.drawable.image_uploading_cloud_icon)
            4 -> setStatusIcon(R.drawable.ic_checked_cloud)
            else -> binding.activityPhotoDetailImageStatus.visibility = View.GONE
        }
    }

    /**
     * The parameter is a drawable resource id and shadows the image field.
     */
    private fun setStatusIcon(image: Int) {
        binding.activityPhotoDetailImageStatus.setImageResource(image)
    }

    /**
     * Restores the title that showUpdateLabelDialog hid.
     */
    private fun dismissUpdateLabelDialog() {
        binding.photoDetailTitleParent.visibility = View.VISIBLE
        editLabelDialog.dismiss()
    }

    private fun initUpdateLabelDialog() {
        // Built once from onCreate; editLabelDialog is lateinit, so this must run before any show
        // or dismiss.
        editLabelDialog = Dialog(this)
        editLabelDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        _dialogBinding = EditPhotoLabelDialogBinding.inflate(this.layoutInflater)
        val viewBinding = _dialogBinding?.root
        if (viewBinding != null) {
            editLabelDialog.setContentView(viewBinding)
            // With cancel and outside touch disabled, only the close and save buttons leave the
            // dialog, and both restore the title.
            editLabelDialog.setCanceledOnTouchOutside(false)
            editLabelDialog.setCancelable(false)
            _dialogBinding?.closeEditPhotoLabelDialog?.setOnClickListener {
                dismissUpdateLabelDialog()
            }
            _dialogBinding?.savePhotoDescription?.setOnClickListener {
                // Dismissing first is harmless because the EditText keeps its text for
                // onSaveDescription to read.
                dismissUpdateLabelDialog()
                onSaveDescription()
            }
            // Focus and click both lead to onClickEdtUserDescription, which only acts while
            // editing is false.
            _dialogBinding?.imageDetailEdtUserDescription?.setOnFocusChangeListener { v, hasFocus ->
                if (hasFocus) onClickEdtUserDescription(v)
            }
            _dialogBinding?.imageDetailEdtUserDescription?.setOnClickListener(::onClickEdtUserDescription)
            // Transparent, full-screen window so the dialog layout draws its own background.
            editLabelDialog.window?.let { window ->
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                window.setLayout(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT)
            }
        } else {
            Notify.with(baseContext)
                .dialog()
                .title("Application Error")
                .message("Photo detail binding error, please try again. If the problem persists, please contact support.")
                .positive({ _, _ -> director.goTo_Landing() })
                .show()
        }
    }

    private fun showUpdateLabelDialog(imageDescription: String?) {
        // The title is hidden while the dialog is open and shown again by
        // dismissUpdateLabelDialog.
        binding.photoDetailTitleParent.visibility = View.GONE
        _dialogBinding?.imageDetailEdtUserDescription?.setText(imageDescription)
        editLabelDialog.show()
    }

    private fun setImage() {
        val imageRequester = PhotosHelperUtil.getMaxDimen(this@PhotoDetailActivity, 1.001, 20f)
        // The progress bar stays visible until the flow emits; collection runs in lifecycleScope.
        binding.imageDetailProgbar.visibility = View.VISIBLE
        lifecycleScope.launch {
            photoCaptureViewModel.retrieveImageFromJobImage(image, imageRequester).collect { bitmap ->
                if (bitmap == null) binding.imageDetailProgbar.visibility = View.GONE else {
                    binding.imageDetailImage.setImageBitmap(bitmap)
                    binding.imageDetailProgbar.visibility = View.GONE
                }
            }
        }
    }

    private fun onClickEdtUserDescription(view: View) {
        if (!editing) {
            onClickBtnEditDescription()
        }
    }

    private fun onClickBtnEditDescription() {
        if (!editing) {
            editing = true
            val userDescriptionText = _dialogBinding?.imageDetailEdtUserDescription
            // Swaps the prefilled text for image.description and puts the cursor at the end, e.g.
            // "Roof" gives selection 4.
            userDescriptionText?.setText(image.description)
            userDescriptionText?.setSelection(userDescriptionText.length())
        }
    }

    private fun onSaveDescription() {
        CoroutineScope(DispatchersHelper.main).launch {
            editing = false
            image.description = _dialogBinding?.imageDetailEdtUserDescription?.text.toString()
            // The saved description is stamped with the current user's id.
            image.userID = User.getInstance().id.toLong()
            PhotosHelperUtil.saveAndSetId(this@PhotoDetailActivity, image)
            // The field and title are refreshed from fullDescription after the save so both show
            // the stored form.
            _dialogBinding?.imageDetailEdtUserDescription?.setText(image.fullDescription)
            binding.photoDetailTitle.text = image.fullDescription
            changed = true
        }
    }

    private fun onClickBtnDelete(view: View) {
        Notify.with(this)
            .dialog()
            .yesNo()
            .title(R.plurals.check_delete_images, 1, 1)
            .setIcon(R.drawable.ic_alert_triangle)
            .positive({ _, which ->
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    deleteAndClose()
                }
            }, R.string.confirm_delete_image)
            .show()
    }

    private fun onClickRetake(view: View) {
        // The result comes back to onActivityResult under CameraCode_Retake.
        startActivityForResult(CameraActivityRetake.makeIntent(this, image), PhotosHelperUtil.CameraCode_Retake)
    }

    private fun onClickDone(view: View) {
        close(if (changed) Activity.RESULT_OK else Activity.RESULT_CANCELED)
    }

    @Suppress("OVERRIDE_DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only retake results are handled here; other request codes go to the base class.
        if (requestCode == PhotosHelperUtil.CameraCode_Retake) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    // Reads the camera activity's own extra key; data must be non-null on
                    // RESULT_OK or this throws. Other result codes leave image unchanged.
                    val newImage = data!!.getSerializableExtra("CameraActivitySingle.JobImage") as JobImage
                    this.image = newImage
                    changed = true
                    // Reloads the bitmap for the newly captured image.
                    setImage()
                }
                //do nothing
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun deleteAndClose() {
        CoroutineScope(DispatchersHelper.main).launch {
            // The row is deleted on the DB dispatcher, and close then runs back on the main
            // dispatcher.
            withContext(DispatchersHelper.DB) {
                photoCaptureViewModel.deleteActionStateFlow
                AppDatabase.getDb(this@PhotoDetailActivity).imageDao.delete(image)
            }
            close(PhotosHelperUtil.RESULT_CODE_DELETED)
        }
    }

    /**
     * Back behaves the same as the close button.
     */
    override fun onBackPressed() {
        close(if (changed) Activity.RESULT_OK else Activity.RESULT_CANCELED)
    }

    private fun close(resultCode: Int) {
        val returnIntent = Intent().apply {
            // The result always carries the current image, so the caller receives edited or
            // retaken data, or the just-deleted record after a delete.
            putExtra(PARAM_JOB_IMAGE, image as Serializable)
        }
        setResult(resultCode, returnIntent)
        finish()
    }

}
