package net.symetra.mobile.droid.classes

/**
 * Forward the navigation calls from the card to the activity host via its parent
 */
interface SummaryNavigation
{
    /**
     * Forward the navigate back event
     */
    fun onNavigateBack()

    /**
     * Forward the navigate forward event
     */
    fun onNavigateForward()

}
