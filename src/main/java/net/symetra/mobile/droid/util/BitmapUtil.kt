/*
 * Rotates, scales, decodes and encodes bitmaps in suspend functions that move the work onto
 * background dispatchers. The usual path loads a file and scales it so that its longer side fits a
 * size limit, which an app-wide setting caps. A cached bitmap is reused when its longer side
 * already equals the requested size. Memory and decode failures during rotation and loading are
 * logged and give null.
 */
package net.symetra.mobile.droid.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.util.Base64
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.symetra.mobile.droid.App
import net.symetra.mobile.droid.DispatchersHelper
import net.symetra.mobile.droid.helper.CustomSettingsHelper
import java.io.ByteArrayOutputStream
import java.io.File
import kotlin.math.abs
import kotlin.math.max

object BitmapUtil {

    private const val LOG = "BitmapUtil"

    suspend fun fixRotation(bitmap: Bitmap?, rotationDegrees: Int): Bitmap? {
        // Angles of 0, 360 and -360 return the input bitmap itself without doing any work; every
        // other angle, 720 included, builds a rotated copy off the caller's thread.
        return if (rotationDegrees != 0 && abs(rotationDegrees) != 360) {
            withContext(DispatchersHelper.default) {
                try {
                    val matrix = Matrix()
                    // Setting post rotate
                    matrix.postRotate(rotationDegrees.toFloat())
                    // Rotating Bitmap
                    Bitmap.createBitmap(
                        bitmap!!, 0, 0, bitmap.width, bitmap.height,
                        matrix, true
                    )
                } catch (e: OutOfMemoryError) {
                    App.Log.e(LOG, "Ran out of memory while rotating photo.", e)
                    null
                }
            }
        } else {
            bitmap
        }
    }

    suspend fun scaleBitmap(_maxDimen: Int, _bitmap: Bitmap?): Bitmap? {
        return withContext(DispatchersHelper.default) {
            var maxDimen = _maxDimen
            if (_bitmap != null) {
                // The requested size is capped by the app-wide maximum, so asking for 4000 with a
                // setting of 2048 scales to 2048.
                val maxImageDimen = CustomSettingsHelper.withAppContext().maxImageDimen
                if (maxDimen > maxImageDimen) {
                    maxDimen = maxImageDimen
                }
                var w = _bitmap.width
                var h = _bitmap.height
                // Scale the image:
                if (w > h) { // landscape (h is smaller)
                    if (w > maxDimen) {
                        // A 4000x3000 landscape image with maxDimen 2000 gives a ratio of 2.0 and
                        // becomes 2000x1500; an image already within the limit keeps its size.
                        val ratioBitmap = w.toFloat() / maxDimen
                        h = (h / ratioBitmap).toInt()
                        w = maxDimen
                    }
                } else if (h > w) { // portrait (w is smaller)
                    if (h > maxDimen) {
                        val ratioBitmap = h.toFloat() / maxDimen
                        w = (w / ratioBitmap).toInt()
                        h = maxDimen
                    }
                } else { // square
                    // A square image only shrinks each side to maxDimen, so a 500x500 image with
                    // maxDimen 800 stays 500x500.
                    h = Math.min(h, maxDimen)
                    w = Math.min(w, maxDimen)
                }
                Bitmap.createScaledBitmap(_bitmap, w, h, true)
            } else {
                null
            }
        }
    }


    /**
     * Decoding runs on the IO dispatcher. Out-of-memory errors and other exceptions are logged and
     * give null, and a file that cannot be decoded also gives null.
     */
    suspend fun loadImage(file: File): Bitmap? = withContext(DispatchersHelper.IO) {
        var bitmap: Bitmap? = null
        try {
            val options = BitmapFactory.Options()
            options.inScaled = true
            bitmap = BitmapFactory.decodeFile(file.path, options)
        } catch (e: OutOfMemoryError) {
            App.Log.e(
                LOG,
                "Out Of memory Error on BitmapFactory.decodeFile: ", e
            )
        } catch (e: Exception) {
            App.Log.e(
                LOG,
                "Encountered an Exception on BitmapFactory.decodeFile: ", e
            )
        }
        bitmap
    }

    /**
     * Returns the longer side, or 0 for null; checkCacheLoadAndScale compares this value with
     * maxDimen.
     */
    fun getMaxDimen(bitmap: Bitmap?): Int {
        return if (bitmap == null) 0 else max(bitmap.width, bitmap.height)
    }

    suspend fun checkCacheLoadAndScale(
        maxDimen: Int, cache: Bitmap?, file: File
    ): Bitmap? {
        val cacheDimen = getMaxDimen(cache)
        // Confirm that the cache image is the correct size and if not scale it again:
        return if (cache != null) {
            // A cache smaller than requested is not enlarged; the file is decoded again and
            // scaled, while a larger cache is only scaled down.
            if (cacheDimen < maxDimen) {
                // We have a smaller size than specified,so we should load the image again:
                val bitmap = loadImage(file)
                scaleBitmap(maxDimen, bitmap)
            } else if (cacheDimen > maxDimen) {
                // We have a larger size than specified,so we should scale:
                scaleBitmap(maxDimen, cache)
            } else {
                // They are equal we can use the cache:
                cache
            }
        } else {
            // Cache is null, load image:
            val bitmap = loadImage(file)
            scaleBitmap(maxDimen, bitmap)
        }
    }

    /**
     * Encodes at JPEG quality 100 on the IO dispatcher, so any alpha channel is lost, and returns
     * Base64 text with the line breaks that Base64.DEFAULT inserts.
     */
    suspend fun convertBitmapToBase64(bitmap: Bitmap): String {
        return withContext(Dispatchers.IO) {
            val byteArrayOutputStream = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream)
            val byteArray = byteArrayOutputStream.toByteArray()
            Base64.encodeToString(byteArray, Base64.DEFAULT)
        }
    }
}
