package net.symetra.mobile.droid.lib.util

import java.security.NoSuchAlgorithmException
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Triple-DES in CBC mode with a 24-byte key, as the key builders in lib.types expect. Each
 * encryption draws a random IV and puts it before the ciphertext, so equal data encrypts
 * differently.
 */
object CryptUtil {
    private const val ALGORITHM = "DESede"
    private const val TRANSFORMATION = "DESede/CBC/PKCS5Padding"
    private const val IV_SIZE = 8

    @JvmStatic
    @Throws(NoSuchAlgorithmException::class)
    fun keyGen(): ByteArray = KeyGenerator.getInstance(ALGORITHM).generateKey().encoded

    @JvmStatic
    fun encrypt(data: ByteArray, key: ByteArray?): ByteArray =
        cipher(Cipher.ENCRYPT_MODE, key, null).run { iv + doFinal(data) }

    @JvmStatic
    fun decrypt(data: ByteArray, key: ByteArray?): ByteArray =
        cipher(Cipher.DECRYPT_MODE, key, IvParameterSpec(data.copyOf(IV_SIZE)))
            .doFinal(data.copyOfRange(minOf(IV_SIZE, data.size), data.size))

    private fun cipher(mode: Int, key: ByteArray?, iv: IvParameterSpec?) =
        Cipher.getInstance(TRANSFORMATION).apply { init(mode, SecretKeySpec(key, ALGORITHM), iv) }
}
