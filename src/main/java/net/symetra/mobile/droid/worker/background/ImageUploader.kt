/*
 * Uploads one stored job photo to the server and records the result on the image's saved state.
 * Calling send starts a coroutine on the database dispatcher and hands the work to a fresh
 * Uploader. Uploader loads a full-size bitmap and a thumbnail, encodes both as Base64, attaches
 * them to an upload request along with the job fields, and sends it. A server reply or a request
 * error is handled on the default dispatcher, then on the database dispatcher. There the shared
 * JobImage is marked UPLOADED or FAILED, written back through ImageDao, and passed to the matching
 * listener.
 */
package net.symetra.mobile.droid.worker.background

import android.content.Context
import android.net.Uri
import com.android.volley.VolleyError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.symetra.mobile.droid.App
import net.symetra.mobile.droid.DispatchersHelper
import net.symetra.mobile.droid.constant.Constants
import net.symetra.mobile.droid.database.AppDatabase
import net.symetra.mobile.droid.database.ImageDao
import net.symetra.mobile.droid.datacontracts.receive.JobImage
import net.symetra.mobile.droid.helper.CustomSettingsHelper
import net.symetra.mobile.droid.network.volley.v1.body.POSTUploadFileBody
import net.symetra.mobile.droid.network.volley.v1.request.POSTUploadFileRequest
import net.symetra.mobile.droid.network.volley.v1.response.POSTUploadFileResponse
import net.symetra.mobile.droid.repository.ImageRepository
import net.symetra.mobile.droid.util.BitmapUtil

/**
 * Holds one image and its collaborators so that send can be called on it; each call builds its own
 * Uploader carrying that call's listeners.
 */
class ImageUploader {
    val context: Context
    val image: JobImage
    private val imageDao: ImageDao
    private val imageRepository: ImageRepository

    /**
     * Constructs an ImageUploader object
     *
     * @param context     - the context
     * @param image       - the image to upload
     * @param imageRepository - repository used to retrieve the image bitmaps
     */
    constructor(context: Context, image: JobImage, imageRepository: ImageRepository) {
        this.context = context
        this.image = image
        this.imageRepository = imageRepository
        // The DAO is fetched once here and shared by every Uploader this object creates.
        imageDao = AppDatabase.getDb(context).imageDao
    }

    /**
     * Uploads the image to the server
     *
     * @param successListener - the success listener (nullable)
     * @param failListener    - the fail listener (nullable)
     */
    @JvmOverloads
    fun send(
        successListener: ((image: JobImage) -> Unit)? = null,
        failListener: ((image: JobImage, error: VolleyError?, message: String?) -> Unit)? = null
    ) {
        //Run the upload on the database dispatcher
        CoroutineScope(DispatchersHelper.DB).launch {
            // send returns as soon as this coroutine is launched, so callers learn the outcome
            // only through the listeners, which run later.
            Uploader(
                context,
                imageDao,
                image,
                imageRepository,
                successListener,
                failListener
            ).doUpload()
        }
    }

    /**
     * Bundles one upload's inputs and callbacks so that the response and error handlers can reach
     * them after the request returns.
     */
    private class Uploader(
        val context: Context,
        val imageDao: ImageDao,
        val image: JobImage,
        private val imageRepository: ImageRepository,
        val successListener: ((image: JobImage) -> Unit)? = null,
        val failListener: ((image: JobImage, error: VolleyError?, message: String?) -> Unit)? = null
    ) {
        /**
         * Read from the custom settings each time it is accessed, so a changed setting applies to
         * the next thumbnail.
         */
        val maxImageThumbDimen: Int
            get() = with(CustomSettingsHelper.with(context)) {
                return this.maxImageThumbDimen
            }

        /**
         * Performs the actual image upload and handles the response accordingly
         */
        suspend fun doUpload() {
            try {
                val uploadFileRequest = POSTUploadFileRequest(context, image)

                // A null size asks the repository for the image without a dimension limit; the
                // call below passes maxImageThumbDimen to get the thumbnail.
                val imageBitmap = imageRepository.retrieveImage(
                    Uri.parse(image.imageUri),
                    image.fileName,
                    null
                )
                val thumbBitmap = imageRepository.retrieveImage(
                    Uri.parse(image.imageUri),
                    image.fileName,
                    maxImageThumbDimen
                )

                // If either bitmap came back null, the !! throws here, the catch below runs, and
                // the image ends up FAILED before any request is sent.
                val imageBase64 = BitmapUtil.convertBitmapToBase64(imageBitmap!!)
                val thumbBase64 = BitmapUtil.convertBitmapToBase64(thumbBitmap!!)

                val uploadFileRequestBody = POSTUploadFileBody(
                    image.jobID,
                    image.fileName,
                    image.purpose,
                    image.description,
                    imageBase64,
                    thumbBase64
                )
                uploadFileRequest.setBody(uploadFileRequestBody)

                // Each reply starts a new coroutine because processResponse suspends, and the
                // listener itself is not a suspend context.
                uploadFileRequest.setResponseListener{uploadFileResponse ->
                    CoroutineScope(DispatchersHelper.default).launch {
                        processResponse(image, uploadFileResponse)
                    }
                }

                uploadFileRequest.setErrorResponseListener{volleyError ->
                    CoroutineScope(DispatchersHelper.default).launch {
                        processError(image, volleyError)
                    }
                }

                // Only the send is awaited here; doUpload finishes before the response arrives.
                uploadFileRequest.send()

            } catch (e: Exception) {
                // The exception itself is discarded, so failListener receives a null error and a
                // null message for any local failure.
                processError(image, null)
            }
        }

        /**
         * Processes the image upload response
         *
         * @param image    - the image that was sent to the server
         * @param response - server response
         */
        private suspend fun processResponse(
            image: JobImage,
            response: POSTUploadFileResponse
        ) {
            withContext(DispatchersHelper.DB) {
                // Even a reply that arrives successfully still marks the image FAILED when the
                // server's success flag is false.
                if (response.success) {
                    App.Log.v(this, "Upload Photo response success")

                    //mark as uploaded
                    image.imageState = Constants.ImageState.UPLOADED
                    // The same JobImage instance the caller passed in is changed and saved, so the
                    // caller sees the new state too.
                    imageDao.insert(image)

                    if (successListener != null) {
                        // Listeners are invoked inside the DB dispatcher context, not on the
                        // caller's thread.
                        successListener.invoke(image)
                    }


                } else {

                    App.Log.e(this, "Error uploading photo, reason: " + response.reason)

                    //mark as failed upload
                    image.imageState = Constants.ImageState.FAILED
                    imageDao.insert(image)

                    if (failListener != null) {
                        // For a rejected upload the error is null and the server's reason is
                        // passed as the message.
                        failListener.invoke(image, null, response.reason)
                    }
                }
            }
        }

        /**
         * Processes the error caused by image upload operation
         *
         * @param image - the image that was attempted
         * @param error - the Volley error
         */
        suspend fun processError(image: JobImage, error: VolleyError?) {
            withContext(DispatchersHelper.DB) {
                // Only the two auth-token messages skip logging; a null error from the catch path
                // gives a null message, which matches neither text, so it is logged with a null
                // throwable.
                if (error?.message != "Auth Token is expired" && error?.message != "No Auth token!") {
                    App.Log.e(this, "Error uploading photo", error)
                }

                //mark as failed upload
                image.imageState = Constants.ImageState.FAILED
                // The image is marked FAILED for every error, including the auth-token cases that
                // are not logged.
                imageDao.insert(image)

                if (failListener != null) {
                    failListener.invoke(image, error, null)
                }
            }
        }
    }
}
