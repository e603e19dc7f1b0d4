package net.symetra.mobile.droid.helper.interfaces

/**
 * Refresh hook.
 * The [RefreshDoneListener.onRefreshDone]
 * method will be called to finish the refresh function.
 */

interface RefreshDoneListener {
    /**
     * Call this once the refresh started through RefreshListener has ended.
     */
    fun onRefreshDone()
}
