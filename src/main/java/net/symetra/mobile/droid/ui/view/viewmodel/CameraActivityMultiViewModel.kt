/*
 * Keeps state for taking several photos for one job, with the images collected so far and a job ID
 * that stays -1 until set. jobHelper and purpose are lateinit and must be assigned before they are
 * read. deleteAllImages removes every collected image through the repository on the IO dispatcher.
 */
package net.symetra.mobile.droid.ui.view.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.symetra.mobile.droid.datacontracts.receive.JobImage
import net.symetra.mobile.droid.helper.JobHelper
import net.symetra.mobile.droid.repository.PhotoCaptureRepository

class CameraActivityMultiViewModel(
    private val photoCaptureRepository: PhotoCaptureRepository
) : KBaseViewModel() {

    var dpToPixel: Int = 0
    var jobID: Long = -1L
    lateinit var jobHelper: JobHelper
    lateinit var purpose: String
    var limit: Int = 0

    val allImages: MutableList<JobImage> = mutableListOf()

    /**
     * Computed on each read, so it follows every addition to or removal from allImages.
     */
    val photosTaken: Int get() = allImages.size

    suspend fun deleteAllImages() {
        withContext(Dispatchers.IO) { photoCaptureRepository.deleteImageList(allImages) }
    }
}
