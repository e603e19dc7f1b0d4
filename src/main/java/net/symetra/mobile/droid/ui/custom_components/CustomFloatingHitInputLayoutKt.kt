/*
 * Warning messages that the floating hint input passes to ShowValidation for a blank field and for
 * a rejected decoder number.
 */
@file:JvmName("CustomFloatingHitInputLayoutKt")

package net.symetra.mobile.droid.ui.custom_components

const val emptyTextFieldWarningText = "This Field is required"

const val invalidDecoderNumberWarningText =  "Invalid Decoder\n\n" +
        "Please make sure that your decoder number starts with a letter," +
        " followed by 9 digits as shown below.\n\n\"EG. A754865455\""
