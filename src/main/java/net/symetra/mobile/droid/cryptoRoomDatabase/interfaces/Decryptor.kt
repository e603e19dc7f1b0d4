/*
 * Contract for turning a stored encrypted string back into plain text.
 */
package net.symetra.mobile.droid.cryptoRoomDatabase.interfaces

interface Decryptor {
    fun decrypt(encryptedValue : String) : String
}
