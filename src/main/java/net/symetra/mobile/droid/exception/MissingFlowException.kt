/*
 * Extends Throwable directly, so catch blocks for Exception miss it.
 */
package net.symetra.mobile.droid.exception

class MissingFlowException : Throwable {
    constructor() : super("Missing State Flow")

    constructor(message: String) : super(message)
}
