/*
 * Wraps CryptUtil for strings and byte blobs. Encode encrypts UTF-8 bytes and returns the text
 * from StringUtil.toBase64. Decode converts its input with StringUtil.toByteArray, decrypts it and
 * turns the bytes back into a string. The Blob pair skips the text conversion on the encrypted
 * side. Each method catches the listed crypto exceptions and NumberFormatException, logs them
 * through App.Log.d and falls back to its default value; any other exception is rethrown.
 */
package net.symetra.mobile.droid.lib.util

import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import net.symetra.mobile.droid.App
import net.symetra.mobile.droid.lib.types.StringUtil

class CoderUtil {
    companion object {
        private const val LOG = "CoderUtil"
        @JvmStatic
        @Throws(InvalidKeyException::class, NoSuchAlgorithmException::class, BadPaddingException::class,
                IllegalBlockSizeException::class, NoSuchPaddingException::class)
        fun Encode(input: String?, key: ByteArray?): String {
            // An empty string is returned for null or empty input, and also when one of the caught
            // exceptions occurs.
            var retVal = ""
            if (input != null && input != "") {
                try {
                    // The input is encrypted as UTF-8 bytes, and the ciphertext is passed to
                    // StringUtil.toBase64 so that a String comes back.
                    retVal = StringUtil.toBase64(CryptUtil.encrypt(input.toByteArray(charset = Charsets.UTF_8), key))
                } catch (ex: Exception) {
                    // Only these types are logged and swallowed; any other exception propagates
                    // unchanged to the caller.
                    when (ex) {
                        is NoSuchAlgorithmException,
                        is NoSuchPaddingException,
                        is InvalidKeyException,
                        is NumberFormatException,
                        is IllegalBlockSizeException,
                        is BadPaddingException -> {
                            App.Log.d(LOG, "", ex)
                        }
                        else -> throw ex
                    }
                }
            }
            return retVal
        }

        @JvmStatic
        fun Decode(input: String?, key: ByteArray?): String {
            // Null or empty input and a caught decryption failure all give the empty string, so an
            // empty result does not show which case happened.
            var retVal = ""
            if (input != null && input != "") {
                try {
                    retVal = StringUtil.toString(CryptUtil.decrypt(StringUtil.toByteArray(input), key))
                } catch (ex: Exception) {
                    when (ex) {
                        is NoSuchAlgorithmException,
                        is NoSuchPaddingException,
                        is InvalidKeyException,
                        is NumberFormatException,
                        is IllegalBlockSizeException,
                        is BadPaddingException -> {
                            App.Log.d(LOG, "", ex)
                        }
                        else -> throw ex
                    }
                }
            }
            return retVal
        }

        @JvmStatic
        @Throws(InvalidKeyException::class, NoSuchAlgorithmException::class, BadPaddingException::class,
                IllegalBlockSizeException::class, NoSuchPaddingException::class)
        fun EncodeBlob(input: String?, key: ByteArray?): ByteArray? {
            // A null input throws NullPointerException at input!!. The plain UTF-8 bytes are the
            // fallback, so empty input or a caught crypto failure returns the unencrypted bytes.
            var retVal = input!!.toByteArray(charset = Charsets.UTF_8)
            if (input != "") {
                try {
                    retVal = CryptUtil.encrypt(input.toByteArray(charset = Charsets.UTF_8), key)
                } catch (ex: Exception) {
                    when (ex) {
                        is NoSuchAlgorithmException,
                        is NoSuchPaddingException,
                        is InvalidKeyException,
                        is NumberFormatException,
                        is IllegalBlockSizeException,
                        is BadPaddingException -> {
                            App.Log.d(LOG, "", ex)
                        }
                        else -> throw ex
                    }
                }
            }
            return retVal
        }

        @JvmStatic
        fun DecodeBlob(input: ByteArray?, key: ByteArray?): String {
            // Unlike Decode, an empty but non-null array still goes to CryptUtil.decrypt; only
            // null short-circuits to the empty string.
            var retVal = ""
            if (input != null) {
                try {
                    retVal = StringUtil.toString(CryptUtil.decrypt(input, key))
                } catch (ex: Exception) {
                    when (ex) {
                        is NoSuchAlgorithmException,
                        is NoSuchPaddingException,
                        is InvalidKeyException,
                        is NumberFormatException,
                        is IllegalBlockSizeException,
                        is BadPaddingException -> {
                            App.Log.d(LOG, "", ex)
                        }
                        else -> throw ex
                    }
                }
            }
            return retVal
        }
    }
}
