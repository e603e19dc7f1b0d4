// Stand-in for Fotoapparat's results (io.fotoapparat, not served).
package io.fotoapparat.result

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper

/** Computes its value on the main thread and hands it to the callback there. */
class PendingResult<T>(private val compute: () -> T?) {
    fun whenAvailable(callback: (T?) -> Unit) {
        Handler(Looper.getMainLooper()).post { callback(compute()) }
    }
}

class BitmapPhoto(val bitmap: Bitmap, val rotationDegrees: Int)

class PhotoResult(internal val bitmap: () -> Bitmap)

fun PhotoResult.toBitmap() = PendingResult { BitmapPhoto(bitmap(), 0) }
