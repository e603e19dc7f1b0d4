// Stand-in for android-gif-drawable's GifImageView (its native decoder cannot load on a JVM): shows its drawable as a plain image.
package pl.droidsonroids.gif

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView

open class GifImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0) :
    ImageView(context, attrs, defStyleAttr, defStyleRes)
