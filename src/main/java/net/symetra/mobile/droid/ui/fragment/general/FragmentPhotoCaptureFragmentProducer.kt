/*
 * Wraps one fragment as a function that returns that same instance on each call.
 */
package net.symetra.mobile.droid.ui.fragment.general

import androidx.fragment.app.Fragment

@Suppress("ClassName")
class FragmentProducer(private val fragment : Fragment) : () -> Fragment{
    override fun invoke(): Fragment = fragment
}
