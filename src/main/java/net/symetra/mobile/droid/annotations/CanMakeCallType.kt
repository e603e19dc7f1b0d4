/*
 * Three distinct Int codes, 0 to 2, held as compile-time constants.
 */
package net.symetra.mobile.droid.annotations

internal annotation class CanMakeCallType {
    companion object {
        const val makeCall = 0
        const val tokenExpired = 1
        const val noToken = 2
    }
}
