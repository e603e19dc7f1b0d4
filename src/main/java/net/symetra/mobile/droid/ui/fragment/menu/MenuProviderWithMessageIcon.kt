/*
 * Lets callers update a menu's message icon from a count.
 */
package net.symetra.mobile.droid.ui.fragment.menu

interface MenuProviderWithMessageIcon {
    fun updateMessageIconDrawable(messageCount: Int)
}
