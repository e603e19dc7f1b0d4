/*
 * A text field state: either no validation, or a validation message to show.
 */
package net.symetra.mobile.droid.ui.custom_components

sealed class TextFieldValidationState {
    object None : TextFieldValidationState()
    data class ShowValidation(val validationData: String) : TextFieldValidationState()
}
