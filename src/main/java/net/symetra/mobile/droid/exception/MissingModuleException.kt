/*
 * Extends Throwable directly, so catch blocks for Exception miss it.
 */
package net.symetra.mobile.droid.exception

class MissingModuleException : Throwable {
    constructor() : super("Missing Module")

    constructor(message: String) : super(message)
}
