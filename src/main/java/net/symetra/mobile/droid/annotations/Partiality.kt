/*
 * Limits an Int to -1, 1 or 2 through @IntDef; 0 is not an accepted value.
 */
package net.symetra.mobile.droid.annotations

import androidx.annotation.IntDef

@IntDef(Partiality.NOTSET, Partiality.PARTIAL, Partiality.NO)
annotation class Partiality {
    companion object {
        const val NOTSET = -1
        const val PARTIAL = 1
        const val NO = 2
    }
}
