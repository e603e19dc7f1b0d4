package net.symetra.mobile.droid.ui.fragment.general

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ListView
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.database.AppDatabase
import net.symetra.mobile.droid.testing.Host
import net.symetra.mobile.droid.ui.activity.FragmentFrameActivity
import net.symetra.mobile.droid.ui.adapter.MessageListAdapter
import net.symetra.mobile.droid.ui.fragment.base.BaseFragment
import net.symetra.mobile.droid.ui.fragment.dashboardview.AssessTheJobDashboardView
import net.symetra.mobile.droid.ui.view.listitem.NoteListItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Messages and assessment notes, opened as a technician opens them, against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [Host.Jobs::class])
class MessagesJobTest {
    private val host = Host().freshInstall()
    private val db get() = AppDatabase.getDb(host.app)

    @After
    fun tearDown() = host.freshInstall().close()

    /** Signs [username] in and opens the main screen, on job [openJob] when given (as a notification does). */
    private fun frame(username: String, openJob: Long = 0): FragmentFrameActivity {
        host.logIn(username)
        check(host.idleUntil { runBlocking(Dispatchers.IO) { db.jobDao.getAllJobs().isNotEmpty() } })
        return Robolectric.buildActivity(FragmentFrameActivity::class.java, Intent(host.app, FragmentFrameActivity::class.java)
            .apply { if (openJob != 0L) putExtra(FragmentFrameActivity.EXTRA_JOB_ID, openJob) }).setup().get()
    }

    private inline fun <reified F> FragmentFrameActivity.shown() = supportFragmentManager.fragments.filterIsInstance<F>().firstOrNull()

    private fun send(view: View, text: String) {
        view.findViewById<EditText>(R.id.message_box).setText(text)
        view.findViewById<View>(R.id.send_btn).performClick()
    }

    private fun backendHas(username: String, path: String, jobId: Long, text: String) =
        host.idleUntil { host.call(username, "v1/job_action/$path/", """{"job_id":$jobId}""")["payload"].toString().contains(text) }

    @Test
    fun messageGroupsListTheJobsWithNotesAndOpenTheirMessages() {
        val frame = frame("leader")

        host.tapDrawerItem(frame, 13)

        assertTrue(host.idleUntil { frame.shown<MessageListFragment>() != null })
        val list = frame.shown<MessageListFragment>()!!.requireView().findViewById<RecyclerView>(R.id.list)
        assertTrue(host.idleUntil { list.adapter!!.itemCount > 0 })
        assertEquals(listOf(5001L), (list.adapter as MessageListAdapter).differ.currentList.map { it.jobId })
        assertTrue(runBlocking(Dispatchers.IO) { db.noteDao.getAllNotes().any { it.message == "Customer asked for a call before arrival." } })
    }

    @Test
    fun jobMessagesFetchTheJobsNotesAndSendANewOne() {
        val frame = frame("leader")
        host.tapDrawerItem(frame, 13)
        val list = host.run { idleUntil { frame.shown<MessageListFragment>() != null }; frame.shown<MessageListFragment>()!!.requireView().findViewById<RecyclerView>(R.id.list) }
        check(host.idleUntil { list.adapter!!.itemCount > 0 })
        host.call("sched", "v1/job_action/add_note/", """{"job_id":5001,"message":"Customer moved the visit to noon."}""")
        list.measure(0, 0); list.layout(0, 0, 800, 2000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        assertTrue(host.idleUntil { frame.shown<MessageFragment>()?.view != null })
        val chat = frame.shown<MessageFragment>()!!.requireView()
        val notes = chat.findViewById<ListView>(R.id.messagelist)
        fun shows(text: String) = (0 until (notes.adapter?.count ?: 0)).any { (notes.adapter.getItem(it) as NoteListItem).note?.message?.contains(text) == true }
        assertTrue(host.idleUntil { shows("Customer moved the visit to noon.") })

        send(chat, "On my way after lunch")

        assertTrue(backendHas("leader", "get_notes", 5001, "On my way after lunch"))
        assertTrue(host.idleUntil { shows("On my way after lunch") })
    }

    @Test
    fun assessmentNotesFetchAndAdd() {
        val frame = frame("assessor", 5008)
        check(host.idleUntil { frame.shown<AssessTheJobDashboardView>() != null })

        BaseFragment.director!!.goTo_AssessmentNotes()

        assertTrue(host.idleUntil { frame.shown<AssessmentNotesFragment>()?.view != null })
        val view = frame.shown<AssessmentNotesFragment>()!!.requireView()
        val list = view.findViewById<RecyclerView>(R.id.messagelist)
        assertTrue(host.idleUntil { list.adapter!!.itemCount == 1 })

        send(view, "Gutter also damaged")

        assertTrue(backendHas("assessor", "get_assessment_notes", 5008, "Gutter also damaged"))
        assertTrue(host.idleUntil { list.adapter!!.itemCount == 2 })
    }
}
