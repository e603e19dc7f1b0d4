/*
 * Holds one private compile-time flag that marks builds as non-debug.
 */
package net.symetra.mobile.droid

object FeatureFlags {
    private const val isDebugBuild = false
}
