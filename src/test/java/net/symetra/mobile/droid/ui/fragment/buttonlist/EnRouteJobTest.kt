/*
 * Covers two ways off the en-route screen for job 5002, opened as leader. On my way leads to the
 * landing screen, with the backend state at 32. Yes nav me also sends state 32, and it starts an
 * activity for a result with request code 631. The test hands RESULT_OK back to the frame, as if
 * navigation had returned, and expects the on-site check next.
 */
package net.symetra.mobile.droid.ui.fragment.buttonlist

import android.app.Activity
import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.testing.Host
import net.symetra.mobile.droid.ui.fragment.general.LandingFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A team leader leaves for an accepted job (state 23) from the en-route screen. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [Host.Jobs::class])
class EnRouteJobTest {
    private val host = Host()

    @After
    fun tearDown() = host.close()

    @Test
    fun onMyWaySendsTravellingAndReturnsToLanding() {
        val frame = host.openJob("leader", 5002)
        host.await(frame, FragmentBLEnRoute::class)
        host.answer(frame, frame.getString(R.string.on_my_way))
        host.await(frame, LandingFragment::class)
        assertEquals(32, host.backend.job(5002)!!["state"].asInt)
    }

    @Test
    fun navMeSendsTravellingAndStartsMapsNavigation() {
        val frame = host.openJob("leader", 5002)
        host.answer(frame, frame.getString(R.string.yes_nav_me))
        // The state is polled first, so the navigation intent is read only after the backend has
        // taken the update.
        assertTrue(host.idleUntil(30) { host.backend.job(5002)!!["state"].asInt == 32 })
        val nav = shadowOf(frame).nextStartedActivityForResult
        assertEquals(631, nav.requestCode)
        assertTrue(nav.intent.data.toString().contains("-25.748"))
        // Robolectric delivers the result only when it is handed back this way, here RESULT_OK
        // with no data intent.
        shadowOf(frame).receiveResult(nav.intent, Activity.RESULT_OK, null)
        host.await(frame, FragmentBLOnSiteCheck::class)
    }
}
