/*
 * Checked exception for intent extras, which can wrap an underlying cause.
 */
package net.symetra.mobile.droid.exception

class InvalidIntentException : Exception {
    constructor() : super("Invalid or Intent Extra data")

    constructor(message: String) : super(message)

    constructor(message: String, cause: Throwable) : super(message, cause)
}
