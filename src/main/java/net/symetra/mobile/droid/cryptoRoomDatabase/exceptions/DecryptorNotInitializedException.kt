/*
 * Thrown by CryptoRoomDatabase.decryptor when it is read before setCryptoHelpers runs.
 */
package net.symetra.mobile.droid.cryptoRoomDatabase.exceptions

class DecryptorNotInitializedException : RuntimeException("The 'decryptor' was not initialized! Did you forget call 'setCryptoHelpers(..)' on your CryptoRoomDatabase instance?")
