/*
 * A camera screen that records each shot as a job image for one job and purpose, both read from
 * the intent and kept in the view model. readIntentExtras rejects a missing job id or purpose.
 * doBackgroundLoad then loads the job, so each image gets its id and state. onPhotoCaptured adds
 * the image, previews it and updates the count. Cancelling calls the view model's deleteAllImages
 * and clears the list. The result is OK only when at least one photo was taken and the screen was
 * not left by back press.
 */
package net.symetra.mobile.droid.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import io.fotoapparat.result.BitmapPhoto
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import net.symetra.mobile.droid.DispatchersHelper
import net.symetra.mobile.droid.exception.InvalidIntentException
import net.symetra.mobile.droid.helper.JobHelper
import net.symetra.mobile.droid.helper.getHelperForJob
import net.symetra.mobile.droid.ui.activity.base.CameraActivity
import net.symetra.mobile.droid.ui.view.viewmodel.CameraActivityMultiViewModel
import net.symetra.mobile.droid.util.BitmapUtil
import net.symetra.mobile.droid.util.setTitleData
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Takes several images for a job, each saved as it is taken, until the limit (0: none) or Done.
 */
class CameraActivityMulti : CameraActivity() {

    private val cameraActivityMultiViewModel by viewModel<CameraActivityMultiViewModel>()

    @Throws(InvalidIntentException::class)
    override fun readIntentExtras() {
        // The view model's current jobID is the default, so a missing extra keeps it, and a value
        // of -1 rejects the intent.
        cameraActivityMultiViewModel.jobID = intent.getLongExtra(PARAM_JOB_ID, cameraActivityMultiViewModel.jobID)
        if (cameraActivityMultiViewModel.jobID == -1L)
            throw makeInvalidIntent("Job ID", PARAM_JOB_ID)

        // A null or empty purpose is rejected the same way.
        cameraActivityMultiViewModel.purpose = intent.getStringExtra(PARAM_PURPOSE) ?: ""
        if (cameraActivityMultiViewModel.purpose.isEmpty())
            throw makeInvalidIntent("purpose", PARAM_PURPOSE)

        cameraActivityMultiViewModel.limit = intent.getIntExtra(PARAM_LIMIT, 0)
    }

    override suspend fun doBackgroundLoad() {
        // Without a job the screen cannot tag images, so loading fails with
        // InvalidIntentException.
        cameraActivityMultiViewModel.jobHelper = JobHelper.getHelperForJob(this, cameraActivityMultiViewModel.jobID)
            ?: throw InvalidIntentException("Could not load Job for ID: ${cameraActivityMultiViewModel.jobID}")
    }

    override suspend fun onPhotoCaptured(bitmapPhoto: BitmapPhoto?): Boolean {
        // A null photo changes nothing and capturing goes on.
        if (bitmapPhoto != null) {
            val viewModel = cameraActivityMultiViewModel
            viewModel.allImages.add(
                photoCaptureViewModel.createJobImage(viewModel.jobHelper.id, viewModel.purpose, viewModel.jobHelper.stateId, bitmapPhoto, currentLocation)
            )
            // Turns the preview by 360 minus the photo's rotation plus the device rotation. For
            // example, a photo at 90 degrees with the device at 0 turns by 270. If fixRotation
            // gives null, the raw bitmap is shown.
            binding.camPreview.setImageBitmap(
                BitmapUtil.fixRotation(bitmapPhoto.bitmap, 360 - bitmapPhoto.rotationDegrees + currentRotationDegrees.toInt()) ?: bitmapPhoto.bitmap
            )
            binding.camPhotoCount.text = viewModel.photosTaken.toString()
            // Matches only when a limit is set and reached. With limit 3 the screen finishes after
            // the third photo, while limit 0 is never in 1..n.
            if (viewModel.limit in 1..viewModel.photosTaken) {
                finish(false)
                return false
            }
        }
        return true
    }

    override fun cancelCameraActivity() {
        // The launch on the main dispatcher keeps the order: images are deleted, the list is
        // cleared, and only then does the screen finish.
        CoroutineScope(DispatchersHelper.main).launch {
            cameraActivityMultiViewModel.deleteAllImages()
            cameraActivityMultiViewModel.allImages.clear()
            finish(true)
        }
    }

    override fun setActivityResult(fromBackPress: Boolean) {
        setResult(if (fromBackPress || cameraActivityMultiViewModel.photosTaken == 0) Activity.RESULT_CANCELED else Activity.RESULT_OK)
    }

    companion object {
        private const val PARAM_JOB_ID = "CameraActivityMulti.param.job.id"
        private const val PARAM_PURPOSE = "CameraActivityMulti.param.purpose"
        private const val PARAM_LIMIT = "CameraActivityMulti.param.limit"

        fun makeIntent(context: Context, jobId: Long, purpose: String, title: String, subTitle: String?, limit: Int) =
            Intent(context, CameraActivityMulti::class.java)
                .putExtra(PARAM_JOB_ID, jobId)
                .putExtra(PARAM_PURPOSE, purpose)
                .putExtra(PARAM_LIMIT, limit)
                .setTitleData(title, subTitle)
    }
}
