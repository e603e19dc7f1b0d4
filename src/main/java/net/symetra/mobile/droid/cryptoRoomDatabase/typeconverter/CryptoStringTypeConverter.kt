/*
 * Room converters that map CryptoString columns to and from stored strings through the helpers
 * shared on CryptoRoomDatabase, which must be set before any such column is read or written.
 */
package net.symetra.mobile.droid.cryptoRoomDatabase.typeconverter

import androidx.room.TypeConverter
import net.symetra.mobile.droid.cryptoRoomDatabase.CryptoRoomDatabase
import net.symetra.mobile.droid.cryptoRoomDatabase.types.CryptoString

class CryptoStringTypeConverter {

    @TypeConverter
    fun encrypt(_cryptoString: CryptoString?) : String {
        return (_cryptoString ?: CryptoString())
            .encrypt(CryptoRoomDatabase.encryptor)
    }

    @TypeConverter
    fun decrypt(encryptedValue: String?) : CryptoString {
        // A null column yields an empty CryptoString without touching the decryptor.
        return if (encryptedValue == null) CryptoString() else CryptoString()
            .decrypt(encryptedValue, CryptoRoomDatabase.decryptor)
    }
}
