/*
 * Inflates ImageListItemBinding in the themed context and checks that the card's corner radius and
 * background colour come from its attributes.
 */
package net.symetra.mobile.droid.databinding

import android.util.TypedValue
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import net.symetra.mobile.droid.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ImageListItemBindingTest {

    @Test
    fun cardTakesRadiusAndColourFromItsAttributes() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val card = ImageListItemBinding.inflate(LayoutInflater.from(context)).imageItemIvJobImageCard

        // 8dp is converted with the test display's density, so the expected pixels follow that
        // screen. The 0.01 tolerance absorbs float rounding.
        val radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, context.resources.displayMetrics)
        assertEquals(radius, card.radius, 0.01f)
        // cardBackgroundColor is a ColorStateList, and its default colour is the one shown in the
        // normal state.
        assertEquals(ContextCompat.getColor(context, R.color.light_white), card.cardBackgroundColor.defaultColor)
    }
}
