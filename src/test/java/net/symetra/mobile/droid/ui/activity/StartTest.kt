package net.symetra.mobile.droid.ui.activity

import android.view.View
import android.widget.EditText
import net.symetra.mobile.droid.R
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
        val toLogin = shadowOf(splash.get()).let { s -> host.idleUntil { s.peekNextStartedActivityForResult() != null }; s.nextStartedActivityForResult }
        assertEquals(LoginActivity::class.java.name, toLogin.intent.component!!.className)

        val login = Robolectric.buildActivity(LoginActivity::class.java, toLogin.intent).setup().get()
        login.findViewById<EditText>(R.id.tv_username).setText("leader")
        login.findViewById<EditText>(R.id.edt_password).setText("leader-pass")
        login.findViewById<View>(R.id.btnlogin).performClick()
        assertTrue(host.idleUntil(20) { login.isFinishing })

        shadowOf(splash.get()).receiveResult(toLogin.intent, shadowOf(login).resultCode, shadowOf(login).resultIntent)
        val toFrame = shadowOf(splash.get()).nextStartedActivity
        val frame = Robolectric.buildActivity(FragmentFrameActivity::class.java, toFrame).setup().get()
        assertTrue(host.idleUntil { frame.supportFragmentManager.fragments.any { it is LandingFragment } })
    }
}
