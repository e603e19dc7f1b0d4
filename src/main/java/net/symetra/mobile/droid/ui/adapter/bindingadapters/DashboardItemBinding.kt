/*
 * Exposes a data-binding attribute, setTextColor, that takes a color resource id, resolves it
 * against the text view's own context and applies the result as its text color.
 */
package net.symetra.mobile.droid.ui.adapter.bindingadapters

import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter

class DashboardItemBinding {
    companion object {

        @BindingAdapter("setTextColor")
        @JvmStatic
        fun setTextColor(textView: TextView, @ColorRes textColor: Int) {
            val color = ContextCompat.getColor(textView.context, textColor)
            textView.setTextColor(color)
        }

    }
}
