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
    private val host = Host()

    @After
    fun tearDown() = host.close()

    @Test
    fun doneAssessingSendsTheAnswersForTheReport() {
        val frame = host.openJob("assessor", 5008)
        host.await(frame, AssessTheJobDashboardView::class)
        val tiles = host.shown(frame)!!.requireView().findViewById<RecyclerView>(R.id.dashboard_item_list)
        tiles.scrollToPosition(tiles.adapter!!.itemCount - 1)
        host.tapText(tiles, frame.getString(R.string.done_assessing))
        host.await(frame, FragmentTICircumstanceOfLoss::class)
        host.enter(frame, "Lightning strike")
        host.enter(frame, "Roof beams charred")
        host.enter(frame, "Fire spread from the garage")
        host.await(frame, FragmentTIRecommendations::class)
        host.enter(frame, "Replace the beams")
        host.await(frame, LandingFragment::class)
        val info = host.backend.job(5008)!!.getAsJsonObject("job_information")
        assertEquals("Replace the beams", info["recommendations"].asString)
        assertEquals("Roof beams charred", info["description_of_loss"].asString)
        assertEquals(89, host.job(5008)!!.tempState)
    }
}
