/*
 * Requests a refresh and receives a listener to signal completion.
 */
package net.symetra.mobile.droid.datacontracts.interfaces

interface RefreshListener {
    fun onRefresh(refreshDoneListener: RefreshDoneListener)
}
