/*
 * Follows the start-up chain with Robolectric shadows. The splash starts LoginActivity for a
 * result, and Host logs in. The login's result code and intent are then handed back to the splash
 * through receiveResult. The splash goes on to start FragmentFrameActivity, which is built and
 * idled until a LandingFragment is attached.
 */
package net.symetra.mobile.droid.ui.activity

import net.symetra.mobile.droid.testing.Host
import net.symetra.mobile.droid.ui.fragment.general.LandingFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The app as a technician starts it: splash, login against the stand-in backend, landing screen. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [Host.Jobs::class])
class StartTest {
    private val host = Host()

    @After
    fun tearDown() = host.close()

    @Test
    fun splashLogsInAndOpensTheLandingScreen() {
        val splash = Robolectric.buildActivity(SplashScreen::class.java).setup()
        // The splash may start login only after queued work, so the looper is idled until a
        // started-for-result intent appears. The peek leaves the intent in place, and the
        // following call takes it.
        val toLogin = shadowOf(splash.get()).let { s -> host.idleUntil { s.peekNextStartedActivityForResult() != null }; s.nextStartedActivityForResult }
        assertEquals(LoginActivity::class.java.name, toLogin.intent.component!!.className)

        val login = host.logIn("leader")

        shadowOf(splash.get()).receiveResult(toLogin.intent, shadowOf(login).resultCode, shadowOf(login).resultIntent)
        val toFrame = shadowOf(splash.get()).nextStartedActivity
        val frame = Robolectric.buildActivity(FragmentFrameActivity::class.java, toFrame).setup().get()
        // idleUntil returns whether the condition became true, so its result is what gets
        // asserted.
        assertTrue(host.idleUntil { frame.supportFragmentManager.fragments.any { it is LandingFragment } })
    }
}
