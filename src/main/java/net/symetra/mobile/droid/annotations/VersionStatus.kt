/*
 * Limits an Int to 0, 1 or 2; 0 covers both a good and an unknown version.
 */
package net.symetra.mobile.droid.annotations

import androidx.annotation.IntDef

@IntDef(VersionStatus.GoodOrUnknown, VersionStatus.RecommendUpdate, VersionStatus.ForceUpdate)
annotation class VersionStatus {
    companion object {
        const val GoodOrUnknown = 0
        const val RecommendUpdate = 1
        const val ForceUpdate = 2
    }
}
