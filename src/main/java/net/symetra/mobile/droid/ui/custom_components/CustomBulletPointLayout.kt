/*
 * A ConstraintLayout that inflates its bullet-point layout into itself, binds to it, and lets
 * callers set the text shown in the answer view. The two init blocks run in order, so the children
 * are inflated before binding, and binding needs those inflated children to exist.
 */
package net.symetra.mobile.droid.ui.custom_components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.databinding.CustomBulletPointLayoutBinding

class CustomBulletPointLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.custom_bullet_point_layout, this, true)
    }

    private var _binding: CustomBulletPointLayoutBinding? = null
    private val binding get() = _binding!!


    init {
        _binding = CustomBulletPointLayoutBinding.bind(this)
    }

    fun setText(textValue: CharSequence) {
        binding.answer.text = textValue
    }
}
