/*
 * Picks the app flavor at compile time: ACTIVE_FLAVOR holds one of the flavor name strings above,
 * and each is-flag is a const boolean comparing it with one name, so with the current value only
 * isSIL is true. Being const, the flags can guard code that the compiler folds away.
 */
package net.symetra.mobile.droid.annotations

internal const val SIL = "sil"
internal const val SCS = "scs"
internal const val CIA = "cia"
internal const val BUILDERS = "builders"
internal const val SANTAM = "santam"
internal const val AMP = "amp"
internal const val BROLINK = "brolink"
internal const val HOC = "hoc"
internal const val GAME = "game"
internal const val BETTERSURE = "bettersure"
internal const val MULTICHOICE = "multichoice"

internal annotation class AppFlavor {

    companion object {

        /**
         * Changing this single value switches every flag below; if it is not one of the names
         * above, all the flags become false.
         */
        private const val ACTIVE_FLAVOR = SIL

        const val isSIL = ACTIVE_FLAVOR == SIL
        const val isGAME = ACTIVE_FLAVOR == GAME
        const val isBettersure = ACTIVE_FLAVOR == BETTERSURE
        const val shouldQuoteOnRepudiation = isBettersure || isGAME
        const val isMultichoice = ACTIVE_FLAVOR == MULTICHOICE
        const val isHOC = ACTIVE_FLAVOR == HOC
        const val isCIA = ACTIVE_FLAVOR == CIA
        const val isSCS = ACTIVE_FLAVOR == SCS
        const val isSANTAM = ACTIVE_FLAVOR == SANTAM
        const val isAMP = ACTIVE_FLAVOR == AMP
        const val isBROLINK = ACTIVE_FLAVOR == BROLINK
        const val isBUILDERS = ACTIVE_FLAVOR == BUILDERS
    }
}
