/*
 * A LinearLayout card with a title, a +/- toggle, a collapsible description and an optional
 * trailing icon. Expand and collapse set the toggle's text and the description's visibility
 * together. The click handlers read that text back to decide which way to switch, so the toggle's
 * label is the only record of whether the card is open.
 */
package net.symetra.mobile.droid.ui.custom_components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.databinding.JobCardItemBinding

class JobCardItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding: JobCardItemBinding =
        JobCardItemBinding.inflate(LayoutInflater.from(context), this)

    init {
        if (attrs != null) {
            val array = context.obtainStyledAttributes(
                attrs,
                R.styleable.JobCardItem,
                0,
                0
            )

            array.recycle()
        }
    }
    fun getToggleItem(): AppCompatTextView = binding.itemToggle

    fun setItemTitle(titleText: String) {
        binding.title.text = titleText
    }

    fun setContentDescription(text: String) {
        binding.jobCardItemDescription.text = text
    }

    /**
     * Also makes the icon visible, so a call after hideBottomTrailingIcon shows it again.
     */
    fun setTrailingIcon(icon: Int) {
        binding.trailingBottomIcon.setImageResource(icon)
        binding.trailingBottomIcon.visibility = View.VISIBLE
    }

    /**
     * A toggle label containing '-' counts as expanded and gets collapsed; any other label
     * expands. onToggle runs after the switch, so it sees the new state.
     */
    private fun setOnItemToggleListener(view: View, onToggle: (() -> Unit)? = null) {
        view.setOnClickListener {
            val textValue = binding.itemToggle.text
            if (textValue.contains("-"))
                collapseItem()
            else
                expendItem()
            onToggle?.invoke()
        }
    }

    /**
     * The title and the toggle can each get a listener, and both flip the same description.
     */
    fun setOnItemTitleClickListener(onToggle: (() -> Unit)? = null) {
        setOnItemToggleListener(binding.title, onToggle)
    }

    fun setOnItemToggleClickListener(onToggle: (() -> Unit)) {
        setOnItemToggleListener(binding.itemToggle, onToggle)
    }


    private fun setJobCardItemDescriptionParentVisibility(isVisible: Boolean) {
        binding.itemToggle.setText(
            if (isVisible) "-" else "+"
        )
        binding.jobCardItemDescriptionParent.visibility = if (isVisible)
            View.VISIBLE else View.GONE
    }

    fun expendItem() {
        setJobCardItemDescriptionParentVisibility(true)
    }

    fun collapseItem() {
        setJobCardItemDescriptionParentVisibility(false)
    }

    fun hideBottomTrailingIcon() {
        binding.trailingBottomIcon.visibility = View.GONE
    }

    fun showBottomTrailingIcon() {
        binding.trailingBottomIcon.visibility = View.VISIBLE
    }

    fun setOnTrailingIconClickListener(onClick: () -> Unit) {
        binding.trailingBottomIcon.setOnClickListener {
            onClick()
        }
    }
}
