/*
 * Opens an on-site job as leader with the User singleton placed at a fixed position. It confirms
 * that work can continue and that the right person is present. For job 5141, the before photos are
 * submitted and the circumstance page follows. The job read through Host then holds tempState 85
 * and is_valid 1. Job 5001 is first moved from state 22 to 37 by a direct call. The geyser list
 * must then appear along with a no-internet toast. tearDown clears the location.
 */
package net.symetra.mobile.droid.ui.fragment.buttonlist

import android.location.Location
import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.datacontracts.receive.User
import net.symetra.mobile.droid.testing.Host
import net.symetra.mobile.droid.ui.fragment.general.FragmentPhotoCapture
import net.symetra.mobile.droid.ui.fragment.textinput.FragmentTICircumstanceOfLoss
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** On site (state 37), the team leader starts the work the job's skill calls for. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [Host.Jobs::class])
class StartWorkJobTest {
    private val host = Host()

    @After
    fun tearDown() {
        User.getInstance().currentLocation = null
        host.close()
    }

    @Test
    fun workCanContinueTakesBeforePhotosThenAsksForTheQuote() {
        User.getInstance().currentLocation = Location("gps").also { it.latitude = -25.748; it.longitude = 28.19 }
        val frame = host.openJob("leader", 5141)
        host.await(frame, FragmentBLToBeDoneGeneral::class)
        host.answer(frame, frame.getString(R.string.work_can_continue))
        host.await(frame, FragmentBLRightPerson::class)
        host.answer(frame, frame.getString(R.string.yes))
        host.await(frame, FragmentPhotoCapture::class)
        host.tap(frame, R.id.picture_layout_btn_submit)
        host.await(frame, FragmentTICircumstanceOfLoss::class)
        val job = host.job(5141)!!
        assertEquals(85, job.tempState)
        // is_valid is stored as the text 1, so it is compared as a string.
        assertEquals("1", job.helper.getJobInfoTag("is_valid"))
    }

    /** The device has no validated network here, as offline; the plumbing job goes on to its geyser list. */
    @Test
    fun offlineTheRightPersonGoesOnAndTellsThereIsNoConnection() {
        // Calls the job-action endpoint as leader with raw JSON to move job 5001 from state 22 to
        // 37 before the app opens it.
        host.call("leader", "v1/job_action/update_job/", """{"job_id":5001,"reason":"On site","current_state":22,"new_state":37}""")
        User.getInstance().currentLocation = Location("gps").also { it.latitude = -25.748; it.longitude = 28.19 }
        val frame = host.openJob("leader", 5001)
        host.await(frame, FragmentBLToBeDoneGeneral::class)
        host.answer(frame, frame.getString(R.string.work_can_continue))
        host.await(frame, FragmentBLRightPerson::class)
        // Clears the toasts shown so far, so the check below counts only a toast raised after the
        // right-person answer.
        ShadowToast.reset()
        host.answer(frame, frame.getString(R.string.yes))
        host.await(frame, FragmentBLToBeDoneGeyser::class)
        assertTrue(ShadowToast.showedToast(frame.getString(R.string.no_internet)))
    }
}
