/*
 * Checks two gates under Robolectric without Host: the splash screen starts login only once its
 * permission request has an answer, and the login button acts only when the package manager
 * reports a camera. Each test builds its activity directly, drives it through its callbacks or
 * views, and reads what it started or toasted through Robolectric shadows.
 */
package net.symetra.mobile.droid.ui.activity

import android.Manifest
import android.content.pm.PackageManager
import android.os.Looper
import net.symetra.mobile.droid.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The splash waits for the permission answers before login; login acts only with a camera. */
@RunWith(RobolectricTestRunner::class)
class BaseActivityChecksTest {

    @After
    fun tearDown() {
        // The app's Koin context is global and outlives the test; stopping it lets the next test's
        // application start one again.
        stopKoin()
    }

    @Test
    fun splashOpensLoginOnlyOnceThePermissionsAreAnswered() {
        val controller = Robolectric.buildActivity(SplashScreen::class.java).setup()
        val splash = controller.get()
        // Two seconds of main-looper time pass with no answer, so permissionsChecked is still
        // false and login must not have been started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertFalse(splash.permissionsChecked.get())
        assertNull(shadowOf(splash).nextStartedActivity.takeIf { it.component?.className == LoginActivity::class.java.name })

        val permissions = arrayOf(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION)
        // One denial still counts as an answer: login follows even though only one of the two
        // permissions is granted.
        splash.onRequestPermissionsResult(1200, permissions, intArrayOf(PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED))
        controller.pause().resume()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(splash.permissionsChecked.get())
        assertEquals(LoginActivity::class.java.name, shadowOf(splash).nextStartedActivity.component?.className)
    }

    @Test
    fun loginWithoutACameraOnlySaysSo() {
        val packageManager = shadowOf(RuntimeEnvironment.getApplication().packageManager)
        packageManager.setSystemFeature(PackageManager.FEATURE_CAMERA, false)
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        assertFalse(login.isCameraAvailable())
        login.findViewById<android.view.View>(R.id.btnlogin).performClick()
        assertEquals(login.getString(R.string.no_camera), ShadowToast.getTextOfLatestToast())

        packageManager.setSystemFeature(PackageManager.FEATURE_CAMERA, true)
        assertTrue(login.isCameraAvailable())
    }
}
