/*
 * Creates uniquely named JPEG files in the app's external pictures directory, computes an image
 * size from the screen's longer side, and inserts JobImage rows through the database's image DAO,
 * copying the returned row id back onto the image. The suspend variants run the insert on
 * DispatchersHelper.DB, while saveAndSetIdNow runs on the caller's thread.
 */
package net.symetra.mobile.droid.helper

import android.app.Activity
import android.content.Context
import android.os.Environment

import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlin.jvm.JvmStatic
import kotlin.math.max
import kotlin.math.roundToInt

import kotlinx.coroutines.withContext

import net.symetra.mobile.droid.DispatchersHelper
import net.symetra.mobile.droid.database.AppDatabase
import net.symetra.mobile.droid.datacontracts.receive.JobImage
import net.symetra.mobile.droid.util.DeviceUtil

object PhotosHelperUtil {

    const val CameraCode = 111
    const val CameraCode_Retake = 112
    const val DetailCode = 113
    const val RESULT_CODE_DELETED = 115

    @JvmStatic
    @Throws(IOException::class)
    fun createImageFile(activity: Activity, jobId: Long): File {
        // Create an image file name
        val timeStamp = SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.getDefault()).format(Date())
        // This is null when external storage is unavailable, and createTempFile then falls back to
        // the system temp directory.
        val storageDir: File? =
            activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        // createTempFile adds random characters between the prefix and the suffix, so two calls in
        // the same second still get different files.
        return File.createTempFile(
            jobId.toString() + "_" + timeStamp + "_", /* prefix */
            ".jpg", /* suffix */
            storageDir /* directory */
        )
    }

    @JvmStatic
    fun getMaxDimen(activity: Activity, div: Double, bufferPercent: Float): Int {
        val screenSize = DeviceUtil.getDeviceScreenSize(activity)
        val maxDimen = max(screenSize.Width, screenSize.Height)
        // Example: a 1920x1080 screen with bufferPercent 10 gives maxDimen 1920, a buffer of 192
        // and newSize 1728. With div 3 the result is 576.
        val newSize = maxDimen - (maxDimen * (bufferPercent / 100f)).roundToInt()
        val widthDimmerPerColumn = newSize / div
        // toInt drops any fraction, truncating toward zero.
        return widthDimmerPerColumn.toInt()
    }

    suspend fun saveAndSetId(context: Context, image: JobImage): Long {
        return withContext(DispatchersHelper.DB) {
            saveAndSetIdNow(context, image)
        }
    }

    @JvmStatic
    fun saveAndSetIdNow(context: Context, image: JobImage): Long {
        val imageDao = AppDatabase.getDb(context).imageDao
        val insertNewImageId: Long = imageDao.insert(image)
        // Writing the generated id back makes the caller's object match its stored row.
        image.id = insertNewImageId
        return insertNewImageId
    }

    suspend fun saveAndSetIdSuspend(context: Context, image: JobImage): Long {
        return withContext(DispatchersHelper.DB) {

            // Unlike saveAndSetId, this variant stamps the current time on the image before
            // inserting, so the stored row carries it.
            image.timestamp = System.currentTimeMillis()

            val imageDao = AppDatabase.getDb(context).imageDao
            val insertNewImageId: Long = imageDao.insert(image)
            image.id = insertNewImageId
            return@withContext insertNewImageId
        }
    }


}
