/*
 * Holds state for capturing one photo for a job and deletes the current image through the
 * repository off the main thread.
 */
package net.symetra.mobile.droid.ui.view.viewmodel

import io.fotoapparat.result.BitmapPhoto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.symetra.mobile.droid.datacontracts.receive.JobImage
import net.symetra.mobile.droid.helper.JobHelper
import net.symetra.mobile.droid.repository.PhotoCaptureRepository

open class CameraActivitySingleViewModel(
    private val photoCaptureRepository: PhotoCaptureRepository
) : KBaseViewModel() {

    var jobID: Long = -1L
    lateinit var jobHelper: JobHelper
    lateinit var bitmapPhoto: BitmapPhoto
    var jobImage: JobImage? = null
    lateinit var purpose: String

    suspend fun deleteImage() {
        // When jobImage is null the lambda returns early and the repository is not called;
        // otherwise a one-element list is deleted.
        withContext(Dispatchers.IO) { photoCaptureRepository.deleteImageList(listOf(jobImage ?: return@withContext)) }
    }
}
