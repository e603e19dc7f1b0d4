/*
 * Exercises the job lists a user reaches from the landing screen in Robolectric: tile counts, the
 * card list each tile opens, searching that list, the drawer's job card and job allocation
 * screens, and the take-action button on a card. The helpers build on each other. landing signs in
 * and waits for a job to be stored locally, openList waits for a tile's count before tapping it,
 * and cards reads the ids of the laid-out cards. Each check polls with host.idleUntil, against the
 * views or against the backend's JSON for the job.
 */
package net.symetra.mobile.droid.ui.fragment.general

import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.classes.JobCard
import net.symetra.mobile.droid.testing.Host
import net.symetra.mobile.droid.ui.activity.AllocateTeamLeaderActivity
import net.symetra.mobile.droid.ui.activity.FragmentFrameActivity
import net.symetra.mobile.droid.ui.adapter.JobCountListAdapter
import net.symetra.mobile.droid.ui.fragment.job.JobCardListFragment
import net.symetra.mobile.droid.ui.fragment.textview.FragmentTVNoAction
import net.symetra.mobile.droid.ui.view.listitem.ButtonListItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Job lists, landing counts, the job card screen and team-leader allocation, as a user reaches them. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [Host.Jobs::class])
class JobListJobsTest {
    private val host = Host()

    @After
    fun tearDown() = host.close()

    /** Signs [username] in and opens the landing screen once [jobId] is fetched. */
    private fun landing(username: String, jobId: Long): FragmentFrameActivity {
        host.logIn(username)
        val frame = host.openFrame()
        host.await(frame, LandingFragment::class)
        // Passes 20 as the idleUntil limit instead of the default, and fails with the job id if
        // job jobId never shows up locally.
        check(host.idleUntil(20) { host.job(jobId) != null }) { "job $jobId not fetched" }
        return frame
    }

    /** The count the landing tile [tile] shows, or null while it shows none. */
    private fun count(frame: FragmentFrameActivity, tile: Int): String? {
        val tiles = host.shown(frame)!!.requireView().findViewById<RecyclerView>(R.id.landing_list)
        // Scrolls to the adapter position whose jobListType text is the tile's string resource, so
        // that row is bound before the children are searched.
        tiles.scrollToPosition((tiles.adapter as JobCountListAdapter).currentList.indexOfFirst { it.jobListType.text == tile })
        // Only laid-out children are searched, matched by their label text; the count is returned
        // only while lli_count_box is VISIBLE, otherwise null, which openList treats as not yet
        // counted.
        return (0 until tiles.childCount).map { tiles.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(R.id.lli_text).text.toString() == frame.getString(tile) }
            ?.takeIf { it.findViewById<View>(R.id.lli_count_box).visibility == View.VISIBLE }?.findViewById<TextView>(R.id.lli_count)?.text?.toString()
    }

    /** Taps the landing tile [tile] once it counts its jobs and returns the card list it opens. */
    private fun openList(frame: FragmentFrameActivity, tile: Int): RecyclerView {
        // Waits until the tile shows a count before tapping it, and fails with the tile's label if
        // it never does.
        check(host.idleUntil { count(frame, tile) != null }) { "${frame.getString(tile)} counts nothing" }
        host.tapText(host.shown(frame)!!.requireView(), frame.getString(tile))
        host.await(frame, JobCardListFragment::class)
        return host.shown(frame)!!.requireView().findViewById(R.id.job_card_recycler_view)
    }

    /** The job ids of the cards [list] lays out. */
    private fun cards(list: RecyclerView) =
        (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.job_id_text_view).text.toString().toLong() }

    /** Opens the search of the list's menu and submits [query]. */
    private fun search(frame: FragmentFrameActivity, query: String) {
        // Depth-first search of the view tree that returns the first SearchView it meets, or null
        // when there is none; it starts from the window's decor view.
        fun find(v: View): SearchView? = v as? SearchView
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        check(host.idleUntil { find(frame.window.decorView) != null }) { "no search in the menu" }
        // Expands the search view before setting the query; with submit true, setQuery also
        // submits the query.
        find(frame.window.decorView)!!.apply { isIconified = false; setQuery(query, true) }
    }

    private fun takeAction(list: RecyclerView) {
        // Clicks the take-action button of the first laid-out card only, so each caller first
        // narrows the list to the single card it means.
        list.getChildAt(0).findViewById<View>(R.id.jcei_take_action).performClick()
    }

    @Test
    fun allJobsShowsTheCardsAndSearchNarrowsThem() {
        val frame = landing("leader", 5142)
        val list = openList(frame, R.string.landing_all_jobs)
        assertTrue(host.idleUntil { cards(list).isNotEmpty() })

        search(frame, "5142")

        // After the search, the laid-out cards must be exactly job 5142.
        assertTrue(host.idleUntil { cards(list) == listOf(5142L) })
    }

    @Test
    fun todayCountsTheDaysAppointmentAndListsIt() {
        val frame = landing("leader", 5001)
        // The today tile's count text must become exactly "1", for job 5001.
        assertTrue(host.idleUntil { count(frame, R.string.landing_todays_jobs) == "1" })

        val list = openList(frame, R.string.landing_todays_jobs)

        assertTrue(host.idleUntil { cards(list) == listOf(5001L) })
    }

    @Test
    fun jobCardFromTheDrawerShowsTheCurrentJobsCard() {
        val frame = host.openJob("leader", 5143)

        host.tapDrawerItem(frame, 8)

        host.await(frame, ViewJobCard::class)
        val list = host.shown(frame)!!.requireView().findViewById<ListView>(R.id.list)
        // Reads every adapter item rather than the laid-out rows, so this checks the whole list:
        // exactly one card, for job 5143.
        assertEquals(listOf(5143L), (0 until list.adapter.count).map { (list.adapter.getItem(it) as JobCard).job.id })
    }

    @Test
    fun jobAllocationListsTheSchedulersAwardedJob() {
        val frame = landing("sched", 5003)
        openList(frame, R.string.landing_new_job_allocation)

        host.tapDrawerItem(frame, 5)

        host.await(frame, JobsFragment::class)
        val list = host.shown(frame)!!.requireView() as ListView
        assertEquals(listOf(5003L), (0 until list.adapter.count).map { (list.adapter.getItem(it) as JobCard).job.id })
    }

    @Test
    fun acceptingANewJobFromItsCardSendsTheAcceptance() {
        val frame = landing("leader", 5001)
        val list = openList(frame, R.string.landing_new_jobs)
        check(host.idleUntil { cards(list) == listOf(5001L) })

        takeAction(list)

        // Polls the backend with the wider limit of 30 until job 5001's state is 23, then expects
        // the app to return to the landing screen.
        assertTrue(host.idleUntil(30) { host.backend.job(5001)!!["state"].asInt == 23 })
        host.await(frame, LandingFragment::class)
    }

    @Test
    fun schedulerAcceptingAJobItMayNotChangeSeesTheNoActionScreen() {
        val frame = landing("sched", 5001)
        val list = openList(frame, R.string.landing_all_jobs)
        // The scheduler reaches job 5001 through a search of the all-jobs list, so takeAction
        // clicks that job's card.
        search(frame, "5001")
        check(host.idleUntil { cards(list) == listOf(5001L) })

        takeAction(list)

        host.await(frame, FragmentTVNoAction::class)
    }

    @Test
    fun schedulerAllocatesAnAwardedJobToATeamLeader() {
        val frame = landing("sched", 5003)
        val list = openList(frame, R.string.landing_new_job_allocation)
        check(host.idleUntil { cards(list) == listOf(5003L) })

        takeAction(list)

        // Robolectric records a started activity instead of launching it, so the test polls until
        // one is recorded and then takes its Intent.
        val started = shadowOf(frame).run { check(host.idleUntil { peekNextStartedActivity() != null }); nextStartedActivity }
        // Builds AllocateTeamLeaderActivity from the recorded Intent and runs it through setup,
        // which creates, starts and resumes it.
        val allocate = Robolectric.buildActivity(AllocateTeamLeaderActivity::class.java, started).setup().get()
        val leaders = allocate.findViewById<ListView>(R.id.list)
        // Index of the row whose ButtonListItem text is the chosen leader's name, or null while
        // the adapter is missing or does not yet hold that row.
        fun row() = (0 until (leaders.adapter?.count ?: 0)).firstOrNull { (leaders.adapter.getItem(it) as ButtonListItem).text == "Robin Hale" }
        assertTrue(host.idleUntil { row() != null })
        // getView builds the row outside the list so its button can be clicked; the checks below
        // expect that click to set the job's team_leader.
        leaders.adapter.getView(row()!!, null, leaders).findViewById<View>(R.id.the_button).performClick()

        // The backend must record team leader 1003 (limit 30), and after that the local job must
        // reach state 22.
        assertTrue(host.idleUntil(30) { host.backend.job(5003)!!["team_leader"]?.asLong == 1003L })
        assertTrue(host.idleUntil { host.job(5003)!!.state_ID == 22 })
    }
}
