/*
 * Runs a camera screen that retakes one existing job image, reusing the single-capture activity.
 * Callers build the launch intent with makeIntent, which stores the JobImage under the key that
 * readIntentExtras later reads into the shared view model. Nothing is loaded in the background.
 * Accepting a photo replaces that job image on the main dispatcher, sets the result and finishes.
 */
package net.symetra.mobile.droid.ui.activity

import android.content.Context
import android.content.Intent

import io.fotoapparat.result.BitmapPhoto

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import net.symetra.mobile.droid.DispatchersHelper
import net.symetra.mobile.droid.datacontracts.receive.JobImage
import net.symetra.mobile.droid.ui.view.viewmodel.PhotoCaptureViewModel
import net.symetra.mobile.droid.util.setTitleData

import org.koin.androidx.viewmodel.ext.android.viewModel

class CameraActivityRetake : CameraActivitySingle() {

    companion object {
        fun makeIntent(context: Context, jobImage: JobImage) =
                Intent(context, CameraActivityRetake::class.java)
                        .putExtra("CameraActivitySingle.JobImage", jobImage)

        /**
         * Stores the same extra as the overload above and also attaches the title and optional
         * subtitle through setTitleData.
         */
        fun makeIntent(
            context: Context,
            jobImage: JobImage,
            title: String,
            subTitle: String? = null
        ) =
                Intent(context, CameraActivityRetake::class.java)
                        .putExtra("CameraActivitySingle.JobImage", jobImage)
                        .setTitleData(title, subTitle)
    }

    override fun readIntentExtras() {
        // A wrong extra type and a missing extra both throw an invalid-intent exception, so
        // jobImage is never left null here.
        cameraActivitySingleViewModel.jobImage = try {
            intent.getSerializableExtra("CameraActivitySingle.JobImage") as JobImage?
        } catch (e: ClassCastException) {
            throw makeInvalidIntent("JobImage", "CameraActivitySingle.JobImage", e)
        } ?: throw makeInvalidIntent("JobImage", "CameraActivitySingle.JobImage")
    }

    val imageViewModel: PhotoCaptureViewModel by viewModel()

    override suspend fun doBackgroundLoad() {}

    override fun cancelCameraActivity() = finish(false)

    override fun onAccept(bitmapPhoto: BitmapPhoto) {
        CoroutineScope(DispatchersHelper.main).launch {
            // When jobImage is null, nothing is replaced and the activity stays open.
            cameraActivitySingleViewModel.jobImage?.let {
                photoCaptureViewModel.replaceJobImage(it, bitmapPhoto, currentLocation)
                setActivityResult(false)
                finish()
            }
        }
    }
}
