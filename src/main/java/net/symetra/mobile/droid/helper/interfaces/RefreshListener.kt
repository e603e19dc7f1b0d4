package net.symetra.mobile.droid.helper.interfaces

/**
 * Refresh hook.
 * The [RefreshDoneListener.onRefreshDone]
 * method will be called to finish the refresh function.
 */

interface RefreshListener {
    /**
     * Implementations must call onRefreshDone on the given listener when they finish.
     */
    fun onRefresh(refreshDoneListener: RefreshDoneListener)
}
