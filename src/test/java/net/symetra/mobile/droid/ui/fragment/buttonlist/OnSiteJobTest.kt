/*
 * Sets the User singleton's current location before opening job 5005 as leader2, so the on-site
 * check has a position. Near the job, the app moves the job to state 37 by itself and shows the
 * general to-be-done list. Far from it, the technician must claim to be on site, override the
 * location and submit photos. After that, the backend's job_information holds the forced location
 * and a force flag. tearDown clears the location so it does not leak into later tests through the
 * singleton.
 */
package net.symetra.mobile.droid.ui.fragment.buttonlist

import android.location.Location
import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.datacontracts.receive.User
import net.symetra.mobile.droid.testing.Host
import net.symetra.mobile.droid.ui.fragment.dashboardview.AssessTheJobDashboardView
import net.symetra.mobile.droid.ui.fragment.general.FragmentPhotoCapture
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A team leader travelling to a job (state 32) arrives on site, by distance or by forcing it. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [Host.Jobs::class])
class OnSiteJobTest {
    private val host = Host()

    @After
    fun tearDown() {
        User.getInstance().currentLocation = null
        host.close()
    }

    private fun at(latitude: Double, longitude: Double) {
        // The provider name is only a label; only latitude and longitude are set.
        User.getInstance().currentLocation = Location("gps").also { it.latitude = latitude; it.longitude = longitude }
    }

    @Test
    fun nearTheJobItIsSetOnSiteAndTheWorkStarts() {
        at(-25.7705, 28.2205)
        val frame = host.openJob("leader2", 5005)
        assertTrue(host.idleUntil(30) { host.backend.job(5005)!!["state"].asInt == 37 })
        host.await(frame, FragmentBLToBeDoneGeneral::class)
    }

    @Test
    fun farFromTheJobTheTechnicianForcesOnSiteWithPhotos() {
        at(-25.9, 28.0)
        val frame = host.openJob("leader2", 5005)
        host.await(frame, FragmentBLOnSiteCheck::class)
        host.answer(frame, frame.getString(R.string.im_on_site))
        host.await(frame, FragmentBLOnSiteForce::class)
        host.answer(frame, frame.getString(R.string.yes_override_location))
        host.await(frame, FragmentPhotoCapture::class)
        host.tap(frame, R.id.picture_layout_btn_submit)
        host.await(frame, AssessTheJobDashboardView::class)
        // Waits for any change away from 32 rather than for one given state.
        assertTrue(host.idleUntil(30) { host.backend.job(5005)!!["state"].asInt != 32 })
        val job = host.backend.job(5005)!!
        // The forced location is the pair passed to at, joined by a comma: at(-25.9, 28.0) gives
        // -25.9,28.0.
        assertEquals("-25.9,28.0", job.getAsJsonObject("job_information")["forced_location"].asString)
        assertEquals("1", job.getAsJsonObject("job_information")["force_on_site"].asString)
    }
}
