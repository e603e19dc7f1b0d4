// Stand-in for CameraX camera-view's PreviewView: a plain dark view, as no camera feeds it.
package androidx.camera.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.camera.core.Preview

class PreviewView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {
    val surfaceProvider = object : Preview.SurfaceProvider {}

    init {
        setBackgroundColor(Color.BLACK)
    }
}
