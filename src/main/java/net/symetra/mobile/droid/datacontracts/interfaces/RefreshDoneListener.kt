/*
 * Callback whose one method reports that a refresh has finished.
 */
package net.symetra.mobile.droid.datacontracts.interfaces

interface RefreshDoneListener {
    fun onRefreshDone()
}
