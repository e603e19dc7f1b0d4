package net.symetra.mobile.droid.lib.util

import java.security.NoSuchAlgorithmException
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.spec.SecretKeySpec

/** Triple-DES with a 24-byte key, as the key builders in lib.types expect. */
object CryptUtil {
    private const val ALGORITHM = "DESede"

    @JvmStatic
    @Throws(NoSuchAlgorithmException::class)
    fun keyGen(): ByteArray = KeyGenerator.getInstance(ALGORITHM).generateKey().encoded

    @JvmStatic
    fun encrypt(data: ByteArray, key: ByteArray?): ByteArray = cipher(Cipher.ENCRYPT_MODE, key).doFinal(data)

    @JvmStatic
    fun decrypt(data: ByteArray, key: ByteArray?): ByteArray = cipher(Cipher.DECRYPT_MODE, key).doFinal(data)

    private fun cipher(mode: Int, key: ByteArray?) =
        Cipher.getInstance(ALGORITHM).apply { init(mode, SecretKeySpec(key, ALGORITHM)) }
}
