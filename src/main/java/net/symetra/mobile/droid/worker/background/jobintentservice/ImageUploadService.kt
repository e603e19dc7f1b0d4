/*
 * Uploads a logged-in user's pending job images in the background, then prunes stale image
 * records. onHandleWork reads the images to upload from the database, marks each as uploading, and
 * sends them concurrently through uploadImage on the IO dispatcher. It waits for all of them, then
 * runs cleanDatabase and reschedules the alarm through ImageUploadReceiver. A process-wide
 * AtomicBoolean stops a second run from overlapping one in progress. The companion enqueues work
 * and builds intent filters for the success and fail broadcast actions.
 */
package net.symetra.mobile.droid.worker.background.jobintentservice

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import androidx.core.app.JobIntentService
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.JvmStatic
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import net.symetra.mobile.droid.App
import net.symetra.mobile.droid.DispatchersHelper
import net.symetra.mobile.droid.constant.Constants
import net.symetra.mobile.droid.database.AppDatabase
import net.symetra.mobile.droid.database.ImageDao
import net.symetra.mobile.droid.datacontracts.receive.JobImage
import net.symetra.mobile.droid.datacontracts.receive.User
import net.symetra.mobile.droid.repository.ImageRepository
import net.symetra.mobile.droid.worker.background.ImageUploader
import net.symetra.mobile.droid.worker.background.receiver.ImageUploadReceiver

class ImageUploadService : BaseJobIntentService() {
    override fun onHandleWork(intent: Intent) {
        // runBlocking holds the worker thread until every upload and the cleanup finish, since
        // JobIntentService treats returning from onHandleWork as the work being done.
        runBlocking(DispatchersHelper.default) {
            val user = User.getInstance()
            // The checks short-circuit, so the running flag is only claimed when the user is
            // logged in and authorised; if another run holds it, this call does nothing, not even
            // rescheduling the alarm.
            if (user.isLoggedIn && user.getAuthorised() != null && running.compareAndSet(false, true)) {
                try {
                    val imageDao = AppDatabase.getDb(applicationContext).imageDao
                    val images = imageDao.getImagesToUpload(user.id.toLong())
                    if (!images.isNullOrEmpty()) {
                        val statuses = images.map {
                            // Each image gets its own coroutine, and the inner catch logs
                            // failures, so one failed upload neither cancels its siblings nor
                            // makes awaitAll throw.
                            async {
                                try {
                                    // Mark the image as uploading before sending it
                                    if (it.imageState != Constants.ImageState.UPLOADING) {
                                        it.imageState = Constants.ImageState.UPLOADING
                                        imageDao.updateImage(it)
                                    }
                                    uploadImage(it)
                                } catch (e: Exception) {
                                    App.Log.e(this, "Error caught while uploading image", e)
                                }
                            }
                        }
                        statuses.awaitAll()
                    }
                    // Cleanup runs even when no images were pending.
                    cleanDatabase(imageDao)
                } catch (e: Exception) {
                    App.Log.e(this, "Error caught while uploading images", e)
                }
                // The alarm update and flag reset come after the outer catch, so they also run
                // when uploading or cleanup failed.
                val imageUploadReceiver = ImageUploadReceiver(this@ImageUploadService)
                imageUploadReceiver.updateAlarm()
                running.set(false)
            }
        }
    }

    /**
     * Checks every stored image, not only the current user's, and deletes both the stored item and
     * its record.
     */
    private suspend fun cleanDatabase(imageDao: ImageDao) {
        val imageRepository = ImageRepository(applicationContext)
        val images = imageDao.getAll()
        images?.forEach {
            // Images with an imageUri are addressed by that parsed URI, and the rest by a file URI
            // built from getFile, so existence checks and deletion match how each was stored.
            val uri = if (it.imageUri != null) Uri.parse(it.imageUri) else Uri.fromFile(it.getFile())
            // Remove images whose file is gone, or finished images whose job no longer exists
            if (!imageRepository.doesImageExist(uri) ||
                (it.imageState == Constants.ImageState.UPLOADED && !AppDatabase.getDb(applicationContext).jobDao.doesJobExist(it.jobID))) {
                if (it.imageUri != null) {
                    imageRepository.deleteImage(uri)
                } else {
                    imageRepository.deleteFile(it.getFile())
                }
                // The record is removed even when its file was already missing.
                imageDao.delete(it)
            }
        }
    }

    /**
     * Exceptions from send propagate to the caller's per-image catch.
     */
    suspend fun uploadImage(image: JobImage): Unit = withContext(DispatchersHelper.IO) {
        val imageRepository = ImageRepository(applicationContext)
        ImageUploader(this@ImageUploadService, image, imageRepository).send()
    }

    companion object {
        const val EXTRA_IMAGE = "ImageUploadService.image"
        const val SUCCESS = "image_upload_success"
        const val ACTION_UPLOAD_SUCCESS = "ImageUploadService.upload_success"
        const val ACTION_UPLOAD_FAIL = "ImageUploadService.upload_fail"

        /**
         * Lives in the companion, so it is shared by every instance of the service in the process.
         */
        private val running = AtomicBoolean(false)

        @JvmStatic
        fun startImageUploadService(context: Context) {
            // The intent carries no extras, so each run finds its work by querying the database.
            JobIntentService.enqueueWork(context, ImageUploadService::class.java, ImageUploadServiceID, Intent(context, ImageUploadService::class.java))
        }

        @JvmStatic
        fun getSuccessBroadcastFilter(): IntentFilter {
            return IntentFilter(ACTION_UPLOAD_SUCCESS)
        }

        @JvmStatic
        fun getFailBroadcastFilter(): IntentFilter {
            return IntentFilter(ACTION_UPLOAD_FAIL)
        }
    }
}
