/*
 * Gives the UI a job's images as LiveData by converting the repository's stream with asLiveData.
 */
package net.symetra.mobile.droid.ui.view_model

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import net.symetra.mobile.droid.datacontracts.receive.JobImage
import net.symetra.mobile.droid.repository.PhotoCaptureRepository

class PhotoCaptureViewModel(application: Application) :
    AndroidViewModel(application) {
    /**
     * The getter calls with() on every access, so each query asks the repository for its instance
     * again.
     */
    private val photoCaptureRepository: PhotoCaptureRepository
        get() = PhotoCaptureRepository.with(getApplication<Application>())

    fun findImagesByJobId(jobId: Long): LiveData<List<JobImage>> = photoCaptureRepository.findImagesByJobId(jobId).asLiveData()
}
