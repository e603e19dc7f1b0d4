/*
 * Builds unsigned JWT-shaped tokens with a chosen exp and passes them to JwtHelper. It checks
 * whether the helper reports the token expired, the expiry and roles it reads, and the renewal
 * alarm it leaves in Robolectric's AlarmManager shadow.
 */
package net.symetra.mobile.droid.helper

import android.app.AlarmManager
import android.util.Base64
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class JwtHelperTest {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Header and payload are Base64url with no padding or wrapping, joined by dots, and the third
     * part is the literal sig. Only decoding of the claims is exercised.
     */
    private fun token(expSeconds: Long): String {
        fun part(json: String) = Base64.encodeToString(json.toByteArray(), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
        return part("""{"alg":"HS256"}""") + "." +
            part("""{"id":1,"exp":$expSeconds,"client":"mobile","user":{"id":1002,"mid":5,"roles":[10]}}""") + ".sig"
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun expiryIsReadFromTheTokenAndRenewalIsArmedFiveMinutesBeforeIt() {
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        val jwt = JwtHelper.with(app)
        val now = System.currentTimeMillis() / 1000

        // A token that expired a minute ago reads as expired and leaves no alarm scheduled.
        jwt.setToken(token(now - 60), true)
        assertTrue(jwt.isTokenExpired)
        assertNull(alarms.nextScheduledAlarm)

        jwt.setToken(token(now + 3600), true)
        // exp is in seconds and getTokenExpiry in milliseconds, so now + 3600 reads back
        // multiplied by 1000.
        assertEquals((now + 3600) * 1000, jwt.getTokenExpiry())
        assertFalse(jwt.isTokenExpired)
        assertEquals(listOf(10), jwt.jwtUser!!.roles)
        // Renewal is expected 300 seconds before expiry, at (now + 3300) * 1000 ms. The 5000 ms
        // tolerance covers truncating now to seconds and time passing during the test.
        assertEquals((now + 3600 - 300) * 1000.0, alarms.nextScheduledAlarm!!.triggerAtTime.toDouble(), 5_000.0)
    }
}
