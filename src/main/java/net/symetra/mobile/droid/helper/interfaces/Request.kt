package net.symetra.mobile.droid.helper.interfaces

/**
 * Callback interface for a request while loading and when the results are delivered
 *
 */

// String parameter is Data content.
interface Request {
    /**
     * The default does nothing, so implementers only need onError and onSuccess.
     */
    fun onLoading(loadingMessage: String) { } // Just means the request is now awaiting results
    fun onError(message: String)
    fun onSuccess(responseMessage: String) // Successfully received a response from the server
}
