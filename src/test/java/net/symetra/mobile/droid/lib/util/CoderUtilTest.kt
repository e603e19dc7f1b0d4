/*
 * Round-trips a short text through CoderUtil's string and blob encoders, using the User
 * singleton's key for every call.
 */
package net.symetra.mobile.droid.lib.util

import net.symetra.mobile.droid.datacontracts.receive.User
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The texts the app keeps encrypted with the user's key, as the saved flow pages are. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CoderUtilTest {
    private val key = User.getInstance().key

    @Test
    fun equalTextsEncryptDifferentlyAndReadBack() {
        val first = CoderUtil.Encode("Claim 7001", key)
        // Two encodings of the same text differ, so something varies per call, yet each decodes
        // with the same key.
        assertNotEquals(first, CoderUtil.Encode("Claim 7001", key))
        assertEquals("Claim 7001", CoderUtil.Decode(first, key))
        // The blob pair is checked only as a round trip, not for differing output.
        assertEquals("Claim 7001", CoderUtil.DecodeBlob(CoderUtil.EncodeBlob("Claim 7001", key), key))
    }
}
