/*
 * Opens job 5143 as leader through Host and waits for the work-done screen. It then opens the
 * cancel confirmation from drawer item 18 twice. The first time it answers no, which must return
 * to the work-done screen without finishing the activity. The second time it answers yes, which
 * leads to the report page. The backend's copy of the job is then polled until job_information
 * gains a paused_reason, which must read as the cancellation text.
 */
package net.symetra.mobile.droid.ui.fragment.buttonlist

import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.testing.Host
import net.symetra.mobile.droid.ui.fragment.textinput.FragmentTIWriteReport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A team leader asks to cancel a job in progress (state 24) from the drawer. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [Host.Jobs::class])
class CancelJobTest {
    private val host = Host()

    @After
    fun tearDown() = host.close()

    @Test
    fun noLeavesTheJobOnItsScreenAndCancellingStillWorks() {
        val frame = host.openJob("leader", 5143)
        host.await(frame, FragmentBLWorkDone::class)
        host.tapDrawerItem(frame, 18)
        host.await(frame, FragmentBLCancelJobConfirm::class)
        host.answer(frame, frame.getString(R.string.no))
        host.await(frame, FragmentBLWorkDone::class)
        assertFalse(frame.isFinishing)
        host.tapDrawerItem(frame, 18)
        host.await(frame, FragmentBLCancelJobConfirm::class)
        host.answer(frame, frame.getString(R.string.yes))
        host.await(frame, FragmentTIWriteReport::class)
        // The paused_reason arrives after the screen has changed, so the backend is polled with
        // idleUntil(30) instead of being read once.
        assertTrue(host.idleUntil(30) { host.backend.job(5143)!!.getAsJsonObject("job_information").has("paused_reason") })
        assertEquals("Customer cancelled the job", host.backend.job(5143)!!.getAsJsonObject("job_information")["paused_reason"].asString)
    }
}
