// Stand-in for Fotoapparat's CameraView (io.fotoapparat, not served): a plain preview with no camera, which frames and photos are made from.
package io.fotoapparat.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.FrameLayout
import io.fotoapparat.parameter.Resolution
import io.fotoapparat.preview.Frame
import io.fotoapparat.preview.FrameProcessor

class CameraView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE; textSize = 40f; textAlign = Paint.Align.CENTER }
    private var processor: () -> FrameProcessor? = { null }
    private val frames = object : Runnable {
        override fun run() {
            processor()?.let { val b = snapshot(); it.process(Frame(Resolution(b.width and -2, b.height and -2), nv21(b), 0)) }
            postDelayed(this, 1000)
        }
    }

    init {
        setWillNotDraw(false)
        setBackgroundColor(Color.DKGRAY)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawText("No camera", width / 2f, height / 2f, paint)
    }

    internal fun start(frameProcessor: () -> FrameProcessor?) {
        processor = frameProcessor
        removeCallbacks(frames)
        postDelayed(frames, 1000)
    }

    internal fun stop() {
        removeCallbacks(frames)
    }

    internal fun snapshot(): Bitmap =
        Bitmap.createBitmap(if (width > 0) width else 640, if (height > 0) height else 480, Bitmap.Config.ARGB_8888).also { draw(Canvas(it)) }

    private fun nv21(b: Bitmap): ByteArray {
        val w = b.width and -2
        val h = b.height and -2
        val px = IntArray(w * h).also { b.getPixels(it, 0, w, 0, 0, w, h) }
        val out = ByteArray(w * h * 3 / 2)
        for (i in px.indices) {
            val r = px[i] shr 16 and 255
            val g = px[i] shr 8 and 255
            val bl = px[i] and 255
            out[i] = ((66 * r + 129 * g + 25 * bl + 128 shr 8) + 16).toByte()
            val x = i % w
            val y = i / w
            if (x % 2 == 0 && y % 2 == 0) {
                val k = w * h + y / 2 * w + x
                out[k] = ((112 * r - 94 * g - 18 * bl + 128 shr 8) + 128).toByte()
                out[k + 1] = ((-38 * r - 74 * g + 112 * bl + 128 shr 8) + 128).toByte()
            }
        }
        return out
    }
}
