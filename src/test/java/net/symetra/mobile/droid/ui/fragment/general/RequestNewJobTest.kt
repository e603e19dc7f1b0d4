/*
 * Walks an assessor from the assessment dashboard of job 5008 through requesting a new job. The
 * path runs through the view-and-add jobs list and its add entry, then a group and a skill pick.
 * It then goes through the excess screen, the appointment question, the action button and a
 * reason. Each screen is awaited by type, and results between activities are handed back by hand.
 * Finally the test reads the related jobs from the backend and checks that the new job carries
 * exactly the one excess entered.
 */
package net.symetra.mobile.droid.ui.fragment.general

import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.Spinner
import androidx.recyclerview.widget.RecyclerView
import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.datacontracts.structure.Transporter
import net.symetra.mobile.droid.testing.Host
import net.symetra.mobile.droid.ui.activity.FragmentFrameActivity
import net.symetra.mobile.droid.ui.activity.NewJobExcessActivity
import net.symetra.mobile.droid.ui.fragment.buttonlist.FragmentBLCanSetAppointment
import net.symetra.mobile.droid.ui.fragment.dashboardview.AssessTheJobDashboardView
import net.symetra.mobile.droid.ui.fragment.textinput.FragmentTINewJobsAskReason
import net.symetra.mobile.droid.ui.view.listitem.base.OtherJobListItem
import net.symetra.mobile.droid.ui.view.listitem.base.SelectableListItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** An internal assessor requests a new job on the claim from the assessment dashboard (job 5008). */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [Host.Jobs::class])
class RequestNewJobTest {
    private val host = Host()

    /** The request leaves its new job in Transporter, which a fresh install would not have. */
    @After
    fun tearDown() {
        Transporter.newJob = null
        host.close()
    }

    /** Picks the row named [name] in the groups or skills list [frame] shows. */
    private fun pick(frame: FragmentFrameActivity, name: String) {
        val list = host.shown(frame)!!.requireView().findViewById<ListView>(R.id.poplist_list)
        // A lambda, so each call looks again for the first row whose name matches, returning null
        // while the adapter is missing or has no such row.
        val row = { (0 until (list.adapter?.count ?: 0)).firstOrNull { (list.adapter.getItem(it) as SelectableListItem).name == name } }
        check(host.idleUntil { row() != null }) { "no row $name" }
        // performItemClick needs a row view, so getView builds one for that position; the id
        // passed is 0.
        list.performItemClick(list.adapter.getView(row()!!, null, list), row()!!, 0)
        // A never-true condition with limit 1 just lets the loopers run, so the pick settles
        // before the next one.
        host.idleUntil(1) { false }
    }

    @Test
    fun anAcceptedExcessGoesOutWithTheNewJob() {
        val frame = host.openJob("assessor", 5008)
        host.await(frame, AssessTheJobDashboardView::class)
        host.tapText(host.shown(frame)!!.requireView().findViewById<RecyclerView>(R.id.dashboard_item_list), frame.getString(R.string.view_add_additional_skills))
        host.await(frame, ViewAndAddOtherJobs::class)
        val jobs = host.shown(frame)!!.requireView().findViewById<ListView>(R.id.ers_list)
        check(host.idleUntil { jobs.adapter != null })
        // The add entry is found by isAddButton, not by its position.
        val add = (0 until jobs.adapter.count).first { (jobs.adapter.getItem(it) as OtherJobListItem).isAddButton }
        jobs.adapter.getView(add, null, jobs).findViewById<View>(R.id.njr_container).performClick()
        host.await(frame, RequestNewJob::class)
        pick(frame, "Trades")
        pick(frame, "Plumbing")

        // Picking the skill starts NewJobExcessActivity for a result; the test takes that recorded
        // request.
        val asked = shadowOf(frame).nextStartedActivityForResult
        val excess = Robolectric.buildActivity(NewJobExcessActivity::class.java, asked.intent).setup().get()
        val who = excess.findViewById<Spinner>(R.id.ex_who)
        val how = excess.findViewById<Spinner>(R.id.ex_how)
        // Waits until the who spinner has more than 2 entries and the how spinner more than 3, so
        // positions 2 and 3 exist.
        check(host.idleUntil { (who.adapter?.count ?: 0) > 2 && (how.adapter?.count ?: 0) > 3 })
        excess.findViewById<EditText>(R.id.ex_amount).setText("350")
        // Positions 2 and 3 are what the final check expects as Insurer and Bank transfer.
        who.setSelection(2)
        how.setSelection(3)
        // Lets the spinner selections settle before accept reads the form.
        host.idleUntil(1) { false }
        excess.findViewById<View>(R.id.ex_accept).performClick()
        // Robolectric does not deliver the result itself, so the excess activity's result code and
        // Intent are handed back to frame under the same request.
        shadowOf(frame).receiveResult(asked.intent, shadowOf(excess).resultCode, shadowOf(excess).resultIntent)

        host.await(frame, FragmentBLCanSetAppointment::class)
        // Answers the appointment question by its button text.
        host.answer(frame, frame.getString(R.string.no_send_to_office))
        host.await(frame, ViewAndAddOtherJobs::class)
        host.tap(frame, R.id.ers_action)
        host.await(frame, FragmentTINewJobsAskReason::class)
        host.enter(frame, "Burst geyser pipe")

        val related = { host.call("assessor", "v1/job_action/get_related_jobs/", """{"job_id":5008}""")["payload"].asJsonArray.map { it.asJsonObject } }
        // Polls the related jobs with limit 30 until one with skill 1 appears, then fetches that
        // job in full from the backend.
        assertTrue(host.idleUntil(30) { related().any { it["skill"].asInt == 1 } })
        val newJob = host.backend.job(related().first { it["skill"].asInt == 1 }["id"].asLong)!!
        val charged = newJob.getAsJsonArray("excess").map { it.asJsonObject }
        // Exactly one excess entry, with the amount stored as the string "350".
        assertEquals(1, charged.size)
        assertTrue(charged.any { it["amount"].asString == "350" && it["who_collects"].asString == "Insurer" && it["how_collect"].asString == "Bank transfer" })
    }
}
