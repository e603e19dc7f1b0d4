/*
 * Sets a down-arrow icon, tinted with the given color, as the end compound drawable of a text
 * view.
 */
package net.symetra.mobile.droid.ui.fragment.general

import android.graphics.PorterDuff

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.graphics.drawable.DrawableCompat

import net.symetra.mobile.droid.R

fun AppCompatTextView.setDrawableEnd(tintColor: Int) {
    // end icon, tinted
    val drawableIcon = resources.getDrawable(R.drawable.ic_arrow_down, null)
    // Wrapping lets DrawableCompat apply the tint on all API levels, and SRC_ATOP keeps the icon's
    // shape while replacing its colors.
    val drawableEnd = DrawableCompat.wrap(drawableIcon)
    DrawableCompat.setTint(drawableEnd, tintColor)
    DrawableCompat.setTintMode(drawableEnd, PorterDuff.Mode.SRC_ATOP)
    setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawableEnd, null)
}
