package net.symetra.mobile.droid.ui.view.viewmodel

import android.graphics.Bitmap
import android.location.Location
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import io.fotoapparat.capability.Capabilities
import io.fotoapparat.result.BitmapPhoto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import net.symetra.mobile.droid.constant.Constants
import net.symetra.mobile.droid.datacontracts.receive.JobImage
import net.symetra.mobile.droid.domain.use_case.image.FrameLuminanceUseCase.ExposureAdjustment
import net.symetra.mobile.droid.repository.ImageRepository
import net.symetra.mobile.droid.repository.PhotoCaptureRepository
import net.symetra.mobile.droid.ui.adapter.holders.PictureLayoutViewHolder.DeleteOrResubmitAction
import net.symetra.mobile.droid.ui.adapter.holders.PictureLayoutViewHolder.SubmitAction

/**
 * The photos of a job: taking, replacing, deleting and re-spooling them for upload, the photo
 * screen's action states, and the camera's exposure compensation. Job state changes and the decoder
 * link come from BaseViewModel.
 */
class PhotoCaptureViewModel(
    private val photoCaptureRepository: PhotoCaptureRepository,
    private val imageRepository: ImageRepository
) : BaseViewModel() {

    sealed class CameraCapabilitiesRequestState {
        object NoRequest : CameraCapabilitiesRequestState()
        object Requested : CameraCapabilitiesRequestState()
        class Available(val capabilities: Capabilities) : CameraCapabilitiesRequestState()
        object RequestError : CameraCapabilitiesRequestState()
    }

    var cameraCapabilitiesRequest: CameraCapabilitiesRequestState = CameraCapabilitiesRequestState.NoRequest
        private set

    fun onCameraCapabilitiesRequested() {
        cameraCapabilitiesRequest = CameraCapabilitiesRequestState.Requested
    }

    fun onCameraCapabilitiesAvailable(capabilities: Capabilities) {
        cameraCapabilitiesRequest = CameraCapabilitiesRequestState.Available(capabilities)
    }

    fun onCameraCapabilitiesRequestFail() {
        cameraCapabilitiesRequest = CameraCapabilitiesRequestState.RequestError
    }

    private val exposureCompensation = MutableSharedFlow<Int>(extraBufferCapacity = 1)
    val cameraExposureCompensationFlow: Flow<Int> = exposureCompensation

    /** Clamped to the camera's range once its capabilities are known. */
    fun updateExposureCompensation(value: Int) {
        val range = (cameraCapabilitiesRequest as? CameraCapabilitiesRequestState.Available)?.capabilities?.exposureCompensationRange
        exposureCompensation.tryEmit(range?.let { value.coerceIn(it) } ?: value)
    }

    private var stopAutoAdjustment = false
    private val exposureAdjustments = MutableSharedFlow<ExposureAdjustment>(extraBufferCapacity = 1)

    /** Automatic exposure steps; none pass once the user has set the exposure by hand. */
    val exposureCompensationAdjustmentFLow: Flow<ExposureAdjustment> = exposureAdjustments.filter { !stopAutoAdjustment }

    fun setStopAutoAdjustment(stop: Boolean) {
        stopAutoAdjustment = stop
    }

    private val submitAction = MutableStateFlow(SubmitAction.IDLE)
    val submitActionStateFlow: StateFlow<SubmitAction> = submitAction.asStateFlow()
    fun setSubmitAction(action: SubmitAction) {
        submitAction.value = action
    }

    private val deleteAction = MutableStateFlow(DeleteOrResubmitAction.HIDDEN)
    val deleteActionStateFlow: StateFlow<DeleteOrResubmitAction> = deleteAction.asStateFlow()
    fun setDeleteActionState(action: DeleteOrResubmitAction) {
        deleteAction.value = action
    }

    val selectedImageList = mutableListOf<JobImage>()
    var hasFailedImages = false
    var failedImageCount = 0

    private val sortedImages = HashMap<Long, LiveData<List<JobImage>>>()
    private val failedCounts = HashMap<Long, LiveData<Int>>()

    /** The same LiveData for a job on every call, so observers can be removed and added again. */
    fun findSortedImagesByIdForJobId(jobId: Long): LiveData<List<JobImage>> =
        sortedImages.getOrPut(jobId) { photoCaptureRepository.findSortedImagesByIdForJobId(jobId).asLiveData() }

    fun findFailedImagesCountByJobId(jobId: Long): LiveData<Int> =
        failedCounts.getOrPut(jobId) { photoCaptureRepository.findFailedImagesCountByJobId(jobId).asLiveData() }

    private val updatedImagesCount = MutableLiveData<Int>()
    fun getUpdatedImagesCount(): LiveData<Int> = updatedImagesCount

    /** Spools every image of the job that is not uploaded or spooled yet; the count goes to getUpdatedImagesCount. */
    fun checkAndUpdateImages(jobId: Long) {
        viewModelScope.launch {
            val images = photoCaptureRepository.findUpdatableImagesList(jobId).filter { it.imageState != Constants.ImageState.CAPTURED }
            images.forEach { it.imageState = Constants.ImageState.CAPTURED }
            if (images.isNotEmpty()) photoCaptureRepository.updateImageList(images)
            updatedImagesCount.value = images.size
        }
    }

    /** Deletes the selected images from the job and the gallery; returns how many rows went. */
    suspend fun deleteSelectedImages(): Int {
        val images = selectedImageList.toList()
        val count = photoCaptureRepository.deleteImageList(images)
        images.forEach { image -> image.imageUri?.let { imageRepository.deleteImage(Uri.parse(it)) } }
        return count
    }

    fun retrieveImageFromJobImage(image: JobImage, maximumDimension: Int): Flow<Bitmap?> = flow {
        emit(image.imageUri?.let { imageRepository.retrieveImage(Uri.parse(it), image.fileName, maximumDimension) })
    }

    /** Saves the photo to the gallery and as a new image of the job, spooled for upload. */
    suspend fun createJobImage(jobId: Long, purpose: String, jobState: Int, photo: BitmapPhoto, location: Location?): JobImage {
        val image = JobImage(jobId, jobState, purpose)
        savePhoto(image, photo, location)
        image.id = photoCaptureRepository.saveImage(image)
        return image
    }

    /** Puts the new photo in place of the image's old one, which leaves the gallery. */
    suspend fun replaceJobImage(image: JobImage, photo: BitmapPhoto, location: Location?) {
        val old = image.imageUri
        savePhoto(image, photo, location)
        image.imageState = Constants.ImageState.CAPTURED
        photoCaptureRepository.updateImage(image)
        old?.let { imageRepository.deleteImage(Uri.parse(it)) }
    }

    private suspend fun savePhoto(image: JobImage, photo: BitmapPhoto, location: Location?) {
        image.timestamp = System.currentTimeMillis()
        image.fileName = "${image.jobID}_${image.timestamp}.jpg"
        image.imageUri = imageRepository.saveImage(
            image.fileName, photo.bitmap, (360 - photo.rotationDegrees) % 360, JobImage.CompressQuality, location
        ).toString()
    }
}
