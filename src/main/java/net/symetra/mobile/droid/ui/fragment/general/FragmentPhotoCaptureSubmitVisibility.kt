/*
 * Waits for an optional one-second pause, then uses the images' states and purposes to choose
 * between showing the idle submit action and finishing through allDone.
 */
package net.symetra.mobile.droid.ui.fragment.general

import kotlinx.coroutines.delay

import net.symetra.mobile.droid.constant.Constants
import net.symetra.mobile.droid.datacontracts.receive.JobImage

internal suspend fun FragmentPhotoCapture.updateSubmitVisibility(willDelay : Boolean = true, imageList : List<JobImage>) {
    // With the default willDelay of true this pauses one second, and passing false checks right
    // away.
    if (willDelay) delay(1000)

    if (imageList.isNotEmpty()) {
        // Any image still in the CAPTURED state keeps submit idle, and upload is not marked as in
        // progress.
        if (imageList.count { it.imageState == Constants.ImageState.CAPTURED } > 0) {
            renderSubmitAction(isIdle = true, isUploadInProgress = false)
        } else {
            isUploadInProgress = true
            // hasDone and notDone can both be true, for example with one UPLOADING and one
            // CAPTURED image for this purpose.
            val hasDone = imageList.any { i -> i.purpose == purpose && i.imageState == Constants.ImageState.UPLOADING }
            val notDone = imageList.any { i -> i.purpose == purpose && i.imageState != Constants.ImageState.UPLOADING }

            when {
                fromMenu || showAllDoneButton || notDone -> allDone()

                // If only UPLOADING images match this purpose and the job lacks this value, no
                // branch runs and only isUploadInProgress changes.
                hasDone && job.helper.jobInformationHasDataValue("repair_type", "geyser") -> allDone()

                // This is reached only when no image has the current purpose.
                !notDone && !hasDone -> renderSubmitAction(isIdle = true, isUploadInProgress = false)
            }
        }
    } else {
        // With no images at all, opening from the menu finishes directly.
        if (fromMenu)
            allDone()
        else
            renderSubmitAction(isIdle = true, isUploadInProgress = false)
    }
}
