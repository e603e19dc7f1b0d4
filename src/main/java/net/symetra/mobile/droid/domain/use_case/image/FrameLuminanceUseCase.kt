/*
 * Decides whether camera exposure should go up, down or stay, from one preview frame. The NV21
 * frame is compressed to JPEG and decoded to a Bitmap, then sampled on a coarse grid. The
 * brightest sample is compared with a target of 0.5. A failed decode yields NoAdjustment.
 */
package net.symetra.mobile.droid.domain.use_case.image

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.Rect
import android.graphics.YuvImage

import io.fotoapparat.preview.Frame

import java.io.ByteArrayOutputStream

import kotlin.math.absoluteValue

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FrameLuminanceUseCase {

    suspend operator fun invoke(frame: Frame, currentExposureCompensation: Int, exposureCompensationRange: IntRange): ExposureAdjustment = withContext(Dispatchers.IO) {
        val bitmap = generateBitmapFromFrame(frame) ?: return@withContext ExposureAdjustment.NoAdjustment
        // The sample steps are a seventh of each dimension. For example, a 640x480 frame gives
        // steps of 91 and 68, so x takes 0,91,…,637 and y takes 0,68,…,476, which is an 8x8 grid.
        val imageSampleWidth = (frame.size.width / 7.0).toInt()
        val imageSampleHeight = (frame.size.height / 7.0).toInt()
        val luminance = determineMaximumLuminanceFromBitmap(bitmap, imageSampleWidth, imageSampleHeight)
        val optimalLuminance = 0.5
        val difference = optimalLuminance - luminance

        return@withContext when {
            // A dead band of ±0.05 around 0.5 means a brightest sample between 0.45 and 0.55
            // leaves exposure unchanged.
            difference.absoluteValue < 0.05 -> ExposureAdjustment.NoAdjustment
            difference > 0 -> ExposureAdjustment.IncreaseExposure
            // Only reached when the frame is too bright. Exposure is lowered only while the
            // current compensation is at or above the 20% point of the range.
            currentExposureCompensation >= getMinimumExposureCompensation(exposureCompensationRange) -> ExposureAdjustment.DecreaseExposure
            else -> ExposureAdjustment.NoAdjustment
        }
    }

    private suspend fun generateBitmapFromFrame(frame: Frame): Bitmap? = withContext(Dispatchers.IO) {
        val yuvImage = YuvImage(frame.image, ImageFormat.NV21, frame.size.width, frame.size.height, null)
        val jpegOutputStream = ByteArrayOutputStream()
        // JPEG quality 10 keeps the encode cheap. Only a few dozen pixels are read afterwards, so
        // the detail lost does not matter here.
        yuvImage.compressToJpeg(Rect(0, 0, frame.size.width, frame.size.height), 10, jpegOutputStream)
        val jpegByteArray = jpegOutputStream.toByteArray()
        return@withContext BitmapFactory.decodeByteArray(jpegByteArray, 0, jpegByteArray.size)
    }

    private fun determineMaximumLuminanceFromBitmap(bitmap: Bitmap, imageSampleWidth: Int, imageSampleHeight: Int): Double {
        var maximumLuminance = 0.0
        for (x in 0 until bitmap.width step imageSampleWidth) {
            for (y in 0 until bitmap.height step imageSampleHeight) {
                val pixel = bitmap.getPixel(x, y)
                // Brightness is the largest RGB channel scaled to 0..1. Because the maximum across
                // samples is kept, one bright spot decides the result.
                val luminance = arrayListOf(Color.red(pixel), Color.green(pixel), Color.blue(pixel)).max() / 255.0
                if (luminance > maximumLuminance) {
                    maximumLuminance = luminance
                }
            }
        }
        return maximumLuminance
    }


    private fun getMinimumExposureCompensation(exposureCompensationRange: IntRange): Int {
        val maximumOffset = exposureCompensationRange.max() - exposureCompensationRange.min()
        // Example: for the range -12..12 the offset is 24, and 24*0.2-12 = -7.2. toInt truncates
        // this toward zero, giving -7.
        return (maximumOffset * 0.2 + exposureCompensationRange.min().toDouble()).toInt()
    }

    sealed class ExposureAdjustment {
        object IncreaseExposure : ExposureAdjustment()
        object DecreaseExposure : ExposureAdjustment()
        object NoAdjustment : ExposureAdjustment()
    }
}
