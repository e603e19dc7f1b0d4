/*
 * Contract for turning a plain string into its stored encrypted form.
 */
package net.symetra.mobile.droid.cryptoRoomDatabase.interfaces

interface Encryptor {
    fun encrypt(plainValue : String) : String
}
