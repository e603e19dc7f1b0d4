/*
 * Keeps one AES key and IV for the app, created once from SecureRandom and stored as Base64 text
 * in UserPreferences, then reloaded on later runs. getInstance builds the single object, whose
 * init block either generates and saves both values or reads them back. It then uses them for
 * every AES/CBC/PKCS7Padding operation. The String methods wrap the ByteArray methods: encrypt
 * turns text into bytes, ciphers them and Base64-encodes the result, and decrypt reverses those
 * steps. The byte methods log the listed cipher exceptions and return null.
 */
package net.symetra.mobile.droid.encryption

import android.content.Context
import android.util.Base64


import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom

import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

import net.symetra.mobile.droid.App
import net.symetra.mobile.droid.util.UserPreferences

/**
 * Encryption and Decryption
 *
 */
class Crypt private constructor(applicationContext: Context) {

    companion object {

        // Singleton reference
        private var instance: Crypt? = null

        // Set Verbose to true for debugging
        private val verbose = false

        // Change the encryption type
        private const val AES_CBC_PKCS7_PADDING = "AES/CBC/PKCS7Padding"

        // Constants for key values saved in preferences
        private const val INITIALISATION_VECTOR = "net.symetra.mobile.droid.encryption.iv"
        private const val SECRET_KEY = "net.symetra.mobile.droid.encryption.sk"

        /**
         * Creates the object on the first call, running init with the given context; later calls
         * ignore the argument and return the same object.
         */
        fun getInstance(applicationContext: Context): Crypt {
            instance = instance ?: Crypt(applicationContext)
            return instance!!
        }

        /**
         * Joins each byte's signed decimal text with no separator, so the bytes 1 and -2 give
         * "1-2".
         */
        @Suppress("unused")
        private fun byteToString(cipherText: ByteArray): String {
            var result = ""
            for (i in cipherText.indices) {
                result += java.lang.Byte.toString(cipherText[i])
            }
            return result
        }
    }

    /**
     * Logs only while verbose is true; with it false, the plaintext and ciphertext that encrypt
     * and decrypt pass in are never written out.
     */
    private fun Logv(message: String) {
        if (verbose) {
            App.Log.v(this, message)
        }
    }

    /**
     * Only init sets this and secretKey; every encrypt and decrypt call passes both of them to
     * Cipher.init.
     */
    var initialisationVectorSpec: IvParameterSpec? = null
        private set
    var secretKey: SecretKeySpec? = null
        private set


    /**
     * A preference that was never stored falls back to the "" default and counts as empty.
     */
    private fun isSecretKeyEmpty(applicationContext: Context): Boolean {
        val utils = UserPreferences.with(applicationContext)
        val sk = utils.getString(SECRET_KEY, "")
        return sk.isEmpty()
    }

    private fun isInitVectorEmpty(applicationContext: Context): Boolean {
        val utils = UserPreferences.with(applicationContext)
        val iv = utils.getString(INITIALISATION_VECTOR, "")
        return iv.isEmpty()
    }

    /**
     * Initialization of AES Initialisation Vector
     */
    private fun generateInitializationVector(): IvParameterSpec {
        val random = SecureRandom()
        // CBC needs an IV of one AES block, which is 16 bytes.
        val initialisationVector = ByteArray(16)
        random.nextBytes(initialisationVector)
        return IvParameterSpec(initialisationVector)
    }

    /**
     * Initialisation of Secret Key
     */
    private fun generateKey(): SecretKeySpec {
        val random = SecureRandom()
        // 16 random bytes make an AES-128 key.
        val keyBytes = ByteArray(16)
        random.nextBytes(keyBytes)
        return SecretKeySpec(keyBytes, "AES")
    }

    /**
     * Save Initialisation Vector in preferences
     */
    private fun saveInitVector(applicationContext: Context) {
        // Reads the field with !!, so it must run after init has assigned
        // initialisationVectorSpec.
        UserPreferences.with(applicationContext).setString(
            INITIALISATION_VECTOR,
            Base64.encodeToString(initialisationVectorSpec!!.iv, Base64.DEFAULT)
        )
    }

    /**
     * Save Key in preferences
     */
    private fun saveSecretKey(applicationContext: Context) {
        UserPreferences.with(applicationContext).setString(
            SECRET_KEY,
            Base64.encodeToString(secretKey!!.encoded, Base64.DEFAULT)
        )
    }

    /**
     * Get Initialisation Vector
     */
    private fun getInitializationVector(applicationContext: Context): IvParameterSpec {
        val iv = UserPreferences.with(applicationContext).getString(
            INITIALISATION_VECTOR,
            ""
        )
        // Decoding with the same DEFAULT flag that saveInitVector used accepts its line breaks and
        // restores the original 16 bytes.
        return IvParameterSpec(Base64.decode(iv, Base64.DEFAULT))
    }

    /**
     * Get the Key
     */
    private fun getKey(applicationContext: Context): SecretKeySpec {
        val sk = UserPreferences.with(applicationContext)
            .getString(SECRET_KEY, "")
        val encodedKey = Base64.decode(sk, Base64.DEFAULT)
        // Rebuilds the key from the bytes that saveSecretKey encoded; "AES" must match the
        // algorithm that generateKey used.
        return SecretKeySpec(encodedKey, "AES")
    }

    /**
     * Encrypt Java String to Base64 encoded AES String
     *
     * @param stringToEncrypt plain String
     * @return Base64 encoded AES String
     */
    fun encrypt(stringToEncrypt: String): String {
        Logv("encrypt: stringToEncrypt = \"$stringToEncrypt\"")
        // toByteArray uses UTF-8 here, and decrypt(String) rebuilds text with String(bytes), which
        // also uses UTF-8, so the round trip keeps the text.
        val encryptedData = encrypt(stringToEncrypt.toByteArray())
        val encryptedString = Base64.encodeToString(encryptedData, Base64.DEFAULT)
        Logv("encrypt: encryptedString = \"$encryptedString\"")
        return encryptedString
    }

    /**
     * Encrypt byte[] data
     *
     * @param dataToEncrypt plain byte[]
     * @return encrypted byte[], or null on error
     */
    fun encrypt(dataToEncrypt: ByteArray): ByteArray? {
        try {
            // A new Cipher is made on each call, so calls share no cipher state, only the stored
            // key and IV.
            val cipher = Cipher.getInstance(AES_CBC_PKCS7_PADDING)
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, initialisationVectorSpec)
            // PKCS7 pads up to the next 16-byte boundary, so 5 bytes give 16 bytes of ciphertext
            // and exactly 16 bytes give 32.
            return cipher.doFinal(dataToEncrypt)
        } catch (e: NoSuchAlgorithmException) {
            App.Log.e(this, "Error in encrypt: ", e)
        } catch (e: InvalidKeyException) {
            App.Log.e(this, "Error in encrypt: ", e)
        } catch (e: NoSuchPaddingException) {
            App.Log.e(this, "Error in encrypt: ", e)
        } catch (e: BadPaddingException) {
            App.Log.e(this, "Error in encrypt: ", e)
        } catch (e: IllegalBlockSizeException) {
            App.Log.e(this, "Error in encrypt: ", e)
        } catch (e: InvalidAlgorithmParameterException) {
            App.Log.e(this, "Error in encrypt: ", e)
        }
        // Reached only after one of the caught exceptions; unchecked exceptions that are not
        // listed pass through to the caller.
        return null
    }

    /**
     * Decrypt AES String to Java String
     *
     * @param stringToDecrypt Base64 encoded AES String
     * @return java String
     */
    fun decrypt(stringToDecrypt: String): String {
        Logv("decrypt: stringToDecrypt = \"$stringToDecrypt\"")
        // Base64.decode throws IllegalArgumentException on malformed text, and this method does
        // not catch it.
        val encryptedData = Base64.decode(stringToDecrypt, Base64.DEFAULT)
        val decryptedData = decrypt(encryptedData)

        val decryptedString = String(decryptedData!!)

        Logv("decrypt: decryptedString = \"$decryptedString\"")
        return decryptedString
    }

    /**
     * Decrypt byte[]
     *
     * @param encryptedData encrypted byte[]
     * @return decrypted byte[], or null on error
     */
    fun decrypt(encryptedData: ByteArray): ByteArray? {
        try {
            val cipher = Cipher.getInstance(AES_CBC_PKCS7_PADDING)
            cipher.init(Cipher.DECRYPT_MODE, secretKey, initialisationVectorSpec)
            // Input whose length is not a multiple of 16 raises IllegalBlockSizeException, and a
            // wrong key or altered data usually raises BadPaddingException; both end as null.
            return cipher.doFinal(encryptedData)
        } catch (e: NoSuchAlgorithmException) {
            App.Log.e(this, "Error in decrypt", e)
        } catch (e: InvalidKeyException) {
            App.Log.e(this, "Error in decrypt", e)
        } catch (e: NoSuchPaddingException) {
            App.Log.e(this, "Error in decrypt", e)
        } catch (e: BadPaddingException) {
            App.Log.e(this, "Error in decrypt", e)
        } catch (e: IllegalBlockSizeException) {
            App.Log.e(this, "Error in decrypt", e)
        } catch (e: InvalidAlgorithmParameterException) {
            App.Log.e(this, "Error in decrypt", e)
        }
        return null
    }

    /**
     * Constructor
     *
     */
    init {
        // New values are generated only when both stored values are empty; if just one is stored,
        // the else branch still loads both.
        if (isSecretKeyEmpty(applicationContext) && isInitVectorEmpty(applicationContext)) {
            initialisationVectorSpec = generateInitializationVector()
            secretKey = generateKey()
            // The saves come after the assignments because both save methods read the fields with
            // !!.
            saveInitVector(applicationContext)
            saveSecretKey(applicationContext)
        } else {
            initialisationVectorSpec = getInitializationVector(applicationContext)
            secretKey = getKey(applicationContext)
        }
    }
}
