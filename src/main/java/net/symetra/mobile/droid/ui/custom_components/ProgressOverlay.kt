/*
 * Covers its parent with a loading view inflated from ProgressOverlayBinding and attached to
 * itself. startLoader sets the message, shows the overlay and raises it above its siblings.
 * stopLoader only hides it, and the last message stays in the text view.
 */
package net.symetra.mobile.droid.ui.custom_components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import net.symetra.mobile.droid.databinding.ProgressOverlayBinding

/** A full-size overlay with a spinner and a message; hidden until startLoader. */
class ProgressOverlay @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = ProgressOverlayBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        visibility = GONE
    }

    fun startLoader(message: String) {
        binding.progressText.text = message
        visibility = VISIBLE
        // Raising it on every start keeps it above views added to the same parent after it.
        bringToFront()
    }

    fun stopLoader() {
        visibility = GONE
    }
}
