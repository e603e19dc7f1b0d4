/*
 * Checked exception that carries only the message given to it.
 */
package net.symetra.mobile.droid.exception

class ValidationException(message: String) : Exception(message)
