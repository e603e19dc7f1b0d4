package net.symetra.mobile.droid.datacontracts.interfaces

/**
 * Return true to consume the press; false passes it on.
 */
interface BackPressListener {
    /** Fragments should return true if the back press is handled within the fragment.
     * Otherwise false should be returned and the back press will be handled by the activity or the system.
     */
    fun onBackPressed(): Boolean
}
