/*
 * Holds one encryptor and decryptor pair for Room database subclasses in companion statics, so
 * static code such as type converters can reach them without a database instance. setCryptoHelpers
 * must run before either getter is read, or that getter throws its not-initialized exception.
 */
package net.symetra.mobile.droid.cryptoRoomDatabase

import androidx.room.RoomDatabase
import net.symetra.mobile.droid.cryptoRoomDatabase.exceptions.DecryptorNotInitializedException
import net.symetra.mobile.droid.cryptoRoomDatabase.exceptions.EncryptorNotInitializedException
import net.symetra.mobile.droid.cryptoRoomDatabase.interfaces.Decryptor
import net.symetra.mobile.droid.cryptoRoomDatabase.interfaces.Encryptor

abstract class CryptoRoomDatabase : RoomDatabase() {


    companion object {
        private lateinit var encryptorHelper : Encryptor
        val encryptor: Encryptor
            get() {
                if (!this::encryptorHelper.isInitialized) {
                    throw EncryptorNotInitializedException()
                }
                return encryptorHelper
            }
        private lateinit var decryptorHelper : Decryptor
        val decryptor: Decryptor
            get() {
                if (!this::decryptorHelper.isInitialized) {
                    throw DecryptorNotInitializedException()
                }
                return decryptorHelper
            }
    }

    /**
     * Writes the shared companion fields, so calling this on any instance replaces the helpers
     * seen by every instance and every converter.
     */
    fun setCryptoHelpers(_encryptor : Encryptor, _decryptor : Decryptor) {
        encryptorHelper = _encryptor
        decryptorHelper = _decryptor
    }
}
