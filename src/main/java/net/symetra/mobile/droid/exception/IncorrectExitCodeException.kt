/*
 * Extends Throwable directly, so catch blocks for Exception miss it.
 */
package net.symetra.mobile.droid.exception

class IncorrectExitCodeException : Throwable {
    constructor() : super("Missing Exit Code")

    constructor(message: String) : super(message)
}
