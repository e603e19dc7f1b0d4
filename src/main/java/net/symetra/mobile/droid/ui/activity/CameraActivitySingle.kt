/*
 * Captures one photo for a job, shows it full-screen for the user to accept or reject, and returns
 * the resulting job image to the caller. Intent extras are read first, then the job helper is
 * loaded in the background. The view model holds the job id, purpose, helper, captured photo and
 * created image across the whole flow. A capture stops the camera and shows the preview, a reject
 * restarts the camera, and an accept creates the job image and finishes with a result; cancelling
 * deletes the image through the view model before finishing.
 */
package net.symetra.mobile.droid.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import io.fotoapparat.result.BitmapPhoto
import java.io.Serializable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import net.symetra.mobile.droid.DispatchersHelper
import net.symetra.mobile.droid.exception.InvalidIntentException
import net.symetra.mobile.droid.helper.JobHelper
import net.symetra.mobile.droid.ui.activity.base.CameraActivity
import net.symetra.mobile.droid.ui.view.viewmodel.CameraActivitySingleViewModel
import net.symetra.mobile.droid.util.BitmapUtil
import net.symetra.mobile.droid.util.setTitleData
import org.koin.androidx.viewmodel.ext.android.viewModel
import net.symetra.mobile.droid.helper.getHelperForJob

/**
 * Take 1 image for job
 */
open class CameraActivitySingle : CameraActivity() {

    // ---------------------------------------------------------------------------------------------
    // region ViewModel

    // View Models
    protected val cameraActivitySingleViewModel by viewModel<CameraActivitySingleViewModel>()

    // endregion
    // ---------------------------------------------------------------------------------------------

    // ---------------------------------------------------------------------------------------------
    // region Initialise
    @Throws(InvalidIntentException::class)
    override fun readIntentExtras() {
        // The view model's current jobID is the default, so a missing extra keeps whatever id it
        // already holds; -1 is treated as absent.
        cameraActivitySingleViewModel.jobID = intent.getLongExtra(PARAM_JOB_ID, cameraActivitySingleViewModel.jobID)
        if (cameraActivitySingleViewModel.jobID == -1L)
            throw makeInvalidIntent("Job ID", PARAM_JOB_ID)

        // A missing purpose becomes an empty string, so a missing purpose and an empty one are
        // rejected by the same check.
        cameraActivitySingleViewModel.purpose = intent.getStringExtra(PARAM_PURPOSE) ?: ""
        if (cameraActivitySingleViewModel.purpose.isEmpty())
            throw makeInvalidIntent("purpose", PARAM_PURPOSE)
    }

    override suspend fun doBackgroundLoad() {
        // Fails the load with InvalidIntentException when no helper exists for the id, because
        // onAccept later reads the helper's id and stateId without a null check.
        cameraActivitySingleViewModel.jobHelper = JobHelper.getHelperForJob(this, cameraActivitySingleViewModel.jobID) ?: throw InvalidIntentException("Could not load Job for ID: ${cameraActivitySingleViewModel.jobID}")
    }
    // endregion Initialise
    // ---------------------------------------------------------------------------------------------

    // ---------------------------------------------------------------------------------------------
    // region Take Photo
    override suspend fun onPhotoCaptured(bitmapPhoto: BitmapPhoto?): Boolean {
        return if (bitmapPhoto != null) {
            showFullPreview(bitmapPhoto)

            // Do not start camera yet...
            false
        } else {
            // A null photo returns true and no preview is shown.
            true
        }
    }

    private fun showFullPreview(bitmapPhoto: BitmapPhoto) {
        // Bring it up for final check...
        stopCamera()

        // Save for later...
        cameraActivitySingleViewModel.bitmapPhoto = bitmapPhoto

        // The rotation passed is 360 minus the photo's rotation plus the device rotation; for a
        // photo at 90 with the device at 0 this gives 270, and with the device at 90 it gives 360.
        CoroutineScope(DispatchersHelper.main).launch {
            binding.camPreviewFull.setImageBitmap(
                BitmapUtil.fixRotation(
                    bitmapPhoto.bitmap,
                    360 - bitmapPhoto.rotationDegrees + currentRotationDegrees.toInt()
                )
            )

            binding.camPreviewFullContainer.visibility = View.VISIBLE
        }

        // These listeners are set again for each preview and cleared in reCapture, so each
        // preview's accept acts on its own photo.
        binding.camPreviewFullAccept.setOnClickListener { onAccept(bitmapPhoto) }

        binding.camPreviewFullReject.setOnClickListener { reCapture() }
    }

    protected open fun onAccept(bitmapPhoto: BitmapPhoto) {
        CoroutineScope(DispatchersHelper.main).launch {
            // jobImage is stored before setActivityResult runs, so the result carries it; if
            // creation leaves it null, the result is cancelled.
            cameraActivitySingleViewModel.jobImage = photoCaptureViewModel.createJobImage(
            cameraActivitySingleViewModel.jobHelper.id,
            cameraActivitySingleViewModel.purpose,
            cameraActivitySingleViewModel.jobHelper.stateId,
            bitmapPhoto,
                    currentLocation
        )

        // Passing false marks this as an accept rather than a back press.
        setActivityResult(false)

        finish()
    }
    }

    override fun cancelCameraActivity() {
        CoroutineScope(DispatchersHelper.main).launch {
            // The image is deleted before finishing, so a cancelled capture leaves nothing behind.
            cameraActivitySingleViewModel.deleteImage()
        finish(false)
    }
    }

    override fun onOrientationChanged(currentRotationDegrees: Float, degreesToSet: Float) {
        super.onOrientationChanged(currentRotationDegrees, degreesToSet)

        // The preview is only re-rendered while it is shown. It uses degreesToSet rather than the
        // previous rotation, and falls back to the unrotated bitmap when fixRotation returns null.
        if (binding.camPreviewFullContainer.isVisible()) {

            CoroutineScope(DispatchersHelper.main).launch {
                // User is looking at the full preview so fix the image rotation.
                binding.camPreviewFull.setImageBitmap(
                    BitmapUtil.fixRotation(
                        cameraActivitySingleViewModel.bitmapPhoto.bitmap,
                        360 - cameraActivitySingleViewModel.bitmapPhoto.rotationDegrees + degreesToSet.toInt()
                    ) ?: cameraActivitySingleViewModel.bitmapPhoto.bitmap
                )
            }
        }
    }

    private fun reCapture() {
        // Go back to the camera
        startCamera()

        // Clearing both listeners stops an earlier photo from being accepted after the camera
        // restarts.
        binding.camPreviewFullReject.setOnClickListener(null)
        binding.camPreviewFullAccept.setOnClickListener(null)
        binding.camPreviewFullContainer.visibility = View.GONE

        // Re-arms the capture button so that the next shot goes through onPhotoCaptured again.
        setCaptureClickListener()
    }
    // endregion Take Photo
    // ---------------------------------------------------------------------------------------------

    // ---------------------------------------------------------------------------------------------
    // region Final outcome
    override fun setActivityResult(fromBackPress: Boolean) {
        // A back press, or a finish without a created image, both give RESULT_CANCELED with no
        // data.
        if (fromBackPress || cameraActivitySingleViewModel.jobImage == null) {
            // they could have pressed the back button from the camera preview, which was added after the image was captured...
            // in which case, fall through to being treated as a backpress cancel
            setResult(Activity.RESULT_CANCELED)
        } else {
            // The launching intent is reused as the result, so it also still carries the job id
            // and purpose extras.
            intent.putExtra(PARAM_JOB_IMAGE, cameraActivitySingleViewModel.jobImage as Serializable?)
            setResult(Activity.RESULT_OK, intent)
        }
    }
    // endregion Final outcome
    // ---------------------------------------------------------------------------------------------

    // ---------------------------------------------------------------------------------------------
    // region Static
    companion object {
        /**
         * The request keys are private, so callers build the intent through makeIntent; only the
         * result key is public for reading the image back.
         */
        private const val PARAM_JOB_ID = "CameraActivitySingle.param.job.id"
        private const val PARAM_PURPOSE = "CameraActivitySingle.param.subtitle"
        const val PARAM_JOB_IMAGE = "CameraActivitySingle.JobImage"

        fun makeIntent(context: Context, jobId: Long, purpose: String) =
            Intent(context, CameraActivitySingle::class.java)
                .putExtra(PARAM_JOB_ID, jobId)
                .putExtra(PARAM_PURPOSE, purpose)

        /**
         * Builds the same intent as the basic overload, then adds the title and an optional
         * subtitle.
         */
        fun makeIntent(context: Context, jobId: Long, purpose: String, title: String, subTitle: String? = null) =
            makeIntent(context, jobId, purpose).setTitleData(title, subTitle)
        }
    // endregion Static
    // ---------------------------------------------------------------------------------------------
}
