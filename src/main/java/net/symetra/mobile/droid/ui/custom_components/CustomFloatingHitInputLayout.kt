/*
 * A ConstraintLayout that inflates a floating-hint text field and checks its input as a decoder
 * number. Edits and focus gain run checkDecoderNumberValidity, which stores the result in
 * isTextValid and pushes a TextFieldValidationState into a state flow. A coroutine on the main
 * dispatcher collects that flow while the view tree lifecycle is at least CREATED, and it toggles
 * the warning icon, the message and the border. The coroutine is cancelled and the binding dropped
 * on detach, and both are restored on attach.
 */
package net.symetra.mobile.droid.ui.custom_components

import android.content.Context
import android.content.res.TypedArray
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.databinding.CustomFloatingHintTextInputLayoutBinding

class CustomFloatingHitInputLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Mirrors the last validation result; setTextFieldValidationState rewrites it, so a value from
     * setTextValid lasts only until the next edit or focus gain.
     */
    private var isTextValid = false

    fun isTextValid(): Boolean = isTextValid

    fun setTextValid(value: Boolean) {
        isTextValid = value
    }

    private var _binding: CustomFloatingHintTextInputLayoutBinding? = null
    private var validationJob: Job? = null
    /**
     * Throws while _binding is null, which is the case from onDetachedFromWindow until
     * onAttachedToWindow binds again.
     */
    private val binding get() = _binding!!

    /**
     * Starts at None, so no warning shows before the first check; only setTextFieldValidationState
     * writes it.
     */
    private val _validationMutableStateFlow = MutableStateFlow<TextFieldValidationState>(
        TextFieldValidationState.None
    )

    private val validationStateFlow: StateFlow<TextFieldValidationState> =
        _validationMutableStateFlow.asStateFlow()

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.custom_floating_hint_text_input_layout, this, true)

        _binding = CustomFloatingHintTextInputLayoutBinding.bind(this)

        // The hint, the collector and the listeners are set up only when attrs is non-null; a view
        // built with no attrs gets none of them, even after attach, because a null job is never
        // relaunched.
        if (attrs != null) {
            val styledAttributes = context.obtainStyledAttributes(
                attrs,
                R.styleable.CustomFloatingHitInputLayout,
                0,
                0
            )
            setAttributes(styledAttributes)

            /* Showing the view when the input text is not valid */
            validationJob = CoroutineScope(Dispatchers.Main).launch {
                observeValidationState()
            }

            setFloatingInputFieldListeners()
            styledAttributes.recycle()
        }
    }

    private fun setAttributes(styledAttributes: TypedArray) {
        // Reads the styleable attribute at index 0; if it is not set, getString returns null and
        // the hint is cleared.
        val hintText = styledAttributes.getString(0)
        setHintText(hintText)
    }

    private fun setHintText(hintTextValue: String?) {
        binding.floatingHintTextInputContainer.hint = hintTextValue
    }

    fun setMainIconClickListener(onClick: () -> Unit) {
        binding.qrIcon.setOnClickListener {
            onClick()
        }
    }

    /**
     * Reading returns the field's content trimmed of surrounding whitespace; writing sets the raw
     * value, which fires afterTextChanged and so runs a validation.
     */
    var text: String
        get() = binding.floatingHintTextInput.text.toString().trim()
        set(textValue) = binding.floatingHintTextInput.setText(textValue)

    private fun setFloatingInputFieldListeners() {
        // Validates on gaining focus, so an untouched empty field shows the required warning as
        // soon as it is entered.
        binding.floatingHintTextInput.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                val textFieldValue = binding.floatingHintTextInput.text.toString()
                checkDecoderNumberValidity(textFieldValue)
            }
        }

        binding.floatingHintTextInput.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    text: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    text: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

                override fun afterTextChanged(s: Editable?) {
                    val textFieldValue = s.toString()

                    checkDecoderNumberValidity(textFieldValue)
                }
            }
        )
    }

    /**
     * Blank input, whitespace only included, gets the required-field warning. Otherwise the
     * untrimmed value passes only if it has exactly 10 characters, the first is a letter, and no
     * other character is a letter. For example, A754865455 passes, AB12345678 fails on the letter
     * count, and A12345 fails on length.
     */
    fun checkDecoderNumberValidity(textFieldValue: String) {
        if (textFieldValue.isNotBlank()) {
            /* a decoder number is 10 characters long, starts with a letter
            and contains no other letter
            ex: A754865455
            */
            val stringLength = 10

            val isValid =
                textFieldValue
                    .run {
                        length == stringLength && first().isLetter() &&
                                textFieldValue.count {
                                    it.isLetter()
                                } == 1
                    }

            if (isValid) {
                setTextFieldValidationState(TextFieldValidationState.None)
            } else {
                setTextFieldValidationState(
                    TextFieldValidationState.ShowValidation(
                        invalidDecoderNumberWarningText
                    )
                )
            }
        } else {
            setTextFieldValidationState(
                TextFieldValidationState.ShowValidation(
                    emptyTextFieldWarningText
                )
            )
        }
    }

    /**
     * Keeps isTextValid and the flow in step: None means valid and any other state means invalid.
     */
    private fun setTextFieldValidationState(state: TextFieldValidationState) {
        isTextValid = state is TextFieldValidationState.None
        _validationMutableStateFlow.value = state
    }

    private suspend fun observeValidationState() {
        // Does nothing when no lifecycle owner is found in the view tree; otherwise it collects
        // while the owner is at least CREATED and stops when it is destroyed.
        findViewTreeLifecycleOwner()?.repeatOnLifecycle(
            Lifecycle.State.CREATED
        ) {
            validationStateFlow.collect {
                updateValidationViews(it)
            }
        }
    }

    /**
     * A ShowValidation state shows the icon and the message, switches to the invalid border and
     * sets the message text; any other state hides both and restores the normal border.
     */
    internal fun updateValidationViews(textFieldValidationState: TextFieldValidationState) {
        val isNotValid = textFieldValidationState is TextFieldValidationState.ShowValidation
        showValidationView(isNotValid)
        setFloatingHintTextInputContainerBackground(isNotValid)
        if (isNotValid) {
            setValidationViewText(
                (textFieldValidationState as TextFieldValidationState.ShowValidation).validationData
            )
        }
    }

    private fun showValidationView(isNotValid: Boolean) {
        with(binding) {
            validationIcon.visibility = if (isNotValid) View.VISIBLE else View.GONE
            floatingHintTextValidationSuggestion.visibility = if (isNotValid) View.VISIBLE else View.GONE
        }
    }

    private fun setFloatingHintTextInputContainerBackground(isNotValid: Boolean) {
        binding.floatingHintTextInputContainer.background = if (isNotValid)
                ContextCompat.getDrawable(context, R.drawable.floating_hint_text_input_invalid_border)
            else ContextCompat.getDrawable(context, R.drawable.floating_hint_text_input_border)

    }

    private fun setValidationViewText(textValue: String) {
        binding.floatingHintTextValidationSuggestion.text = textValue
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (_binding == null) {
            _binding = CustomFloatingHintTextInputLayoutBinding.bind(this)
        }
        // Relaunches the collector only when a previous job exists and is no longer active, as
        // after a detach cancelled it; a null job stays null.
        if (validationJob?.isActive == false) {
            validationJob = CoroutineScope(Dispatchers.Main).launch {
                observeValidationState()
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops collecting and drops the binding; any member that reads binding before the next
        // attach will throw.
        validationJob?.cancel()
        _binding = null
    }

}
