/*
 * Drives an assessor's job through the assessment dashboard in Robolectric, answering the
 * text-input screens in turn, then checks what the backend and the local job record hold
 * afterwards. Each test builds on doneAssessing, which opens the job, waits for each screen by
 * type, and returns only once the landing screen is shown. Any backend setup a test needs, such as
 * moving a job's state, must run before doneAssessing opens the job. The entered answers are then
 * read back from the backend job's job_information object.
 */
package net.symetra.mobile.droid.ui.fragment.dashboardview

import androidx.recyclerview.widget.RecyclerView
import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.testing.Host
import net.symetra.mobile.droid.ui.fragment.general.LandingFragment
import net.symetra.mobile.droid.ui.fragment.textinput.FragmentTICircumstanceOfLoss
import net.symetra.mobile.droid.ui.fragment.textinput.FragmentTIRecommendations
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** An internal assessor assesses a job in state 98 from the dashboard and submits the report. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [Host.Jobs::class])
class AssessJobTest {
    /**
     * JUnit builds a new test instance for each test method, so each test gets its own Host, which
     * tearDown closes.
     */
    private val host = Host()

    @After
    fun tearDown() = host.close()

    /** Opens [jobId] as [username], taps "Done assessing" and answers up to the recommendations, which it gives. */
    private fun doneAssessing(username: String, jobId: Long) {
        val frame = host.openJob(username, jobId)
        host.await(frame, AssessTheJobDashboardView::class)
        val tiles = host.shown(frame)!!.requireView().findViewById<RecyclerView>(R.id.dashboard_item_list)
        // RecyclerView binds only the rows it lays out, so it scrolls to the last position first;
        // otherwise tiles near the end may not be bound when tapText looks for the done-assessing
        // text.
        tiles.scrollToPosition(tiles.adapter!!.itemCount - 1)
        host.tapText(tiles, frame.getString(R.string.done_assessing))
        host.await(frame, FragmentTICircumstanceOfLoss::class)
        // The three answers go in this order; the second one is what the test later expects in
        // description_of_loss, so swapping them changes the outcome.
        host.enter(frame, "Lightning strike")
        host.enter(frame, "Roof beams charred")
        host.enter(frame, "Fire spread from the garage")
        host.await(frame, FragmentTIRecommendations::class)
        host.enter(frame, "Replace the beams")
        // Reaching the landing screen ends the flow, and callers read backend and local state only
        // after this returns.
        host.await(frame, LandingFragment::class)
    }

    @Test
    fun doneAssessingSendsTheAnswersForTheReport() {
        doneAssessing("assessor", 5008)
        val info = host.backend.job(5008)!!.getAsJsonObject("job_information")
        assertEquals("Replace the beams", info["recommendations"].asString)
        assertEquals("Roof beams charred", info["description_of_loss"].asString)
        // tempState is read from the local job, not from the backend; this flow is expected to
        // leave it at 89.
        assertEquals(89, host.job(5008)!!.tempState)
    }

    /** A loss adjuster's job (skill 14) is sent as soon as the recommendations are given. */
    @Test
    fun theAdjustersRecommendationsGoOutWithTheReport() {
        // Moves job 5009 from state 22 to 98 on the backend as the adjuster before opening it, so
        // it reaches the assessment dashboard that doneAssessing waits for.
        host.call("adjuster", "v1/job_action/update_job/", """{"job_id":5009,"reason":"Assessing","current_state":22,"new_state":98}""")
        doneAssessing("adjuster", 5009)
        val info = host.backend.job(5009)!!.getAsJsonObject("job_information")
        assertEquals("Roof beams charred", info["description_of_loss"].asString)
        // The safe call makes a missing recommendations field fail as a mismatch with null rather
        // than throw.
        assertEquals("Replace the beams", info["recommendations"]?.asString)
        // The local job copy must carry the same recommendations in its job-info tags as the
        // backend does.
        assertEquals("Replace the beams", host.job(5009)!!.helper.getJobInfoTag("recommendations"))
    }
}
