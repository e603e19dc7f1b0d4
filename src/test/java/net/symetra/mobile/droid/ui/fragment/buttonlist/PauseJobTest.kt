/*
 * pause opens job 5143 as leader and opens the pause reasons from drawer item 17. It picks
 * materials to be ordered and waits for the can-set-appointment question. One test books
 * tomorrow's appointment through the time dialog, then checks the backend's state 35, the
 * paused_reason and the last appointment's start. Another declines to set an appointment and
 * expects state 62. A third saves the activity's state and builds a new FragmentFrameActivity from
 * it, as after a rotation. The last opens the already paused job 5144, resumes it, and expects
 * state 24 again.
 */
package net.symetra.mobile.droid.ui.fragment.buttonlist

import android.app.AlertDialog
import android.app.Instrumentation
import android.os.Bundle
import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.testing.Host
import net.symetra.mobile.droid.ui.activity.FragmentFrameActivity
import net.symetra.mobile.droid.ui.fragment.general.LandingFragment
import net.symetra.mobile.droid.ui.fragment.textinput.FragmentTIButtonListOther
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import java.time.LocalDate

/** A team leader pauses a job in progress and sets a new appointment, and later resumes it. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [Host.Jobs::class])
class PauseJobTest {
    private val host = Host()

    @After
    fun tearDown() = host.close()

    /** Pauses job 5143 (in progress) from the drawer for materials to be ordered. */
    private fun pause(): FragmentFrameActivity {
        val frame = host.openJob("leader", 5143)
        host.tapDrawerItem(frame, 17)
        host.await(frame, FragmentBLReasonForPausing::class)
        host.answer(frame, frame.getString(R.string.need_to_order_materials))
        host.await(frame, FragmentBLCanSetAppointment::class)
        return frame
    }

    @Test
    fun pausingWithANewAppointmentSendsItWithThePause() {
        val frame = pause()
        host.answer(frame, frame.getString(R.string.yes))
        host.answer(frame, frame.getString(R.string.tomorrow))
        host.await(frame, FragmentBLSetAppointmentTime::class)
        host.answer(frame, frame.getString(R.string.set_time))
        (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        host.await(frame, FragmentBLConfirmAppointment::class)
        host.answer(frame, frame.getString(R.string.yes_confirme_appointment))
        assertTrue(host.idleUntil(30) { host.backend.job(5143)!!["state"].asInt == 35 })
        val job = host.backend.job(5143)!!
        assertEquals(frame.getString(R.string.need_to_order_materials), job.getAsJsonObject("job_information")["paused_reason"].asString)
        val appointments = job.getAsJsonArray("appointment")
        // The last entry in the array is checked, as the job may already carry earlier
        // appointments. LocalDate's text is yyyy-MM-dd, so the expected value is tomorrow's date
        // followed by T08:00:00.
        assertEquals("${LocalDate.now().plusDays(1)}T08:00:00", appointments[appointments.size() - 1].asJsonObject["range_start"].asString)
    }

    @Test
    fun noAppointmentSendsTheJobToTheOffice() {
        val frame = pause()
        host.answer(frame, frame.getString(R.string.no_send_to_office))
        assertTrue(host.idleUntil(30) { host.backend.job(5143)!!["state"].asInt == 62 })
    }

    @Test
    fun aRotationOnTheOtherReasonScreenRebuildsItAndReturnsToTheReasons() {
        val frame = host.openJob("leader", 5143)
        host.tapDrawerItem(frame, 17)
        host.await(frame, FragmentBLReasonForPausing::class)
        host.answer(frame, frame.getString(R.string.other_reason))
        host.await(frame, FragmentTIButtonListOther::class)
        // The system keeps the screen's state and builds it anew, as after a rotation.
        val state = Bundle().also { Instrumentation().callActivityOnSaveInstanceState(frame, it) }
        // frame.intent is reused so the rebuilt activity gets the same extras, and setup(state)
        // passes the bundle as its saved instance state.
        val rotated = Robolectric.buildActivity(FragmentFrameActivity::class.java, frame.intent).setup(state).get()
        // The rebuilt screen hands over to the job's saved page, the reasons.
        assertTrue(host.idleUntil { host.shown(rotated) is FragmentBLReasonForPausing })
    }

    @Test
    fun resumingAPausedJobReturnsItToTheStateAtPause() {
        // Job 5144 starts out paused, so no pause step is needed before the resume question.
        val frame = host.openJob("leader", 5144)
        host.await(frame, FragmentBLWorkPaused::class)
        host.answer(frame, frame.getString(R.string.yes))
        assertTrue(host.idleUntil(30) { host.backend.job(5144)!!["state"].asInt == 24 })
        host.await(frame, LandingFragment::class)
    }
}
