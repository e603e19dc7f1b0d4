/*
 * Thrown by CryptoRoomDatabase.encryptor when it is read before setCryptoHelpers runs.
 */
package net.symetra.mobile.droid.cryptoRoomDatabase.exceptions

class EncryptorNotInitializedException : RuntimeException("The 'encryptor' was not initialized! Did you forget call 'setCryptoHelpers(..)' on your CryptoRoomDatabase instance?")
