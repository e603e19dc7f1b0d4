/*
 * Implements ResourceProvider by forwarding each call to the wrapped Android Resources.
 */
package net.symetra.mobile.droid.di

import android.content.res.Resources

class ResourceProviderImpl (private val resources: Resources) : ResourceProvider
{
    override fun getString(resId: Int) = resources.getString(resId)
    override fun getString(resId: Int, formatArgs: Any) = resources.getString (resId, formatArgs)
    // The vararg is spread so that each argument reaches the format string separately.
    override fun getQuantityString(resId: Int, quantity: Int, vararg formatArgs: Any) = resources.getQuantityString (resId, quantity, *formatArgs)
}
