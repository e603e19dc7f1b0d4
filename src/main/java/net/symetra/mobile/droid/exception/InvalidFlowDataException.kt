/*
 * Unchecked exception for flow data; its default message names invalid data.
 */
package net.symetra.mobile.droid.exception

class InvalidFlowDataException : RuntimeException {
    constructor() : super("Invalid or Missing flow data")

    constructor(message: String) : super(message)
}
