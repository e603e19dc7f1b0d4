/*
 * Holds read-only validation settings for one input; the class only stores them and checks nothing
 * itself.
 */
package net.symetra.mobile.droid.classes

/**
 * Every parameter has a default, so ValidationInput() gives min 1, max 1 and required false.
 */
open class ValidationInput(
    val min: Int = 1,
    val max: Int = 1,
    val required: Boolean = false,
    val format: String = "",
    val example: String = "",
    val invalidChars: String = "",
    val validRegex: String = "",
    val invalidAlertTitle: String = "",
    val invalidAlertMessage: String = "",
    val inputType: Int = 0
)
