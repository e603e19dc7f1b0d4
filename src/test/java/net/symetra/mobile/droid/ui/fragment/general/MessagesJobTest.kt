/*
 * Tests the message and assessment-note screens end to end in Robolectric. Each test signs in,
 * waits until jobs are stored in the Room database, opens messages from the drawer or the
 * director, then sends or fetches notes. The tests then check that the notes show in the list, on
 * the backend and in the database. The Host is reset by freshInstall at construction and again in
 * tearDown, so notes and jobs do not carry over between tests. One test holds a database
 * transaction open on another thread while a reply is sent, then checks that the reply goes out
 * and is stored exactly once.
 */
package net.symetra.mobile.droid.ui.fragment.general

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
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
import org.robolectric.shadows.ShadowDialog
import java.util.concurrent.CountDownLatch
import kotlin.concurrent.thread

/** Messages and assessment notes, opened as a technician opens them, against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [Host.Jobs::class])
class MessagesJobTest {
    private val host = Host().freshInstall()
    /**
     * A getter, so every use calls AppDatabase.getDb again instead of holding one reference.
     */
    private val db get() = AppDatabase.getDb(host.app)

    @After
    fun tearDown() = host.freshInstall().close()

    /** Signs [username] in and opens the main screen, on job [openJob] when given (as a notification does). */
    private fun frame(username: String, openJob: Long = 0): FragmentFrameActivity {
        host.logIn(username)
        // Waits until at least one job is stored locally before the activity is built; the DAO
        // call runs on Dispatchers.IO inside runBlocking.
        check(host.idleUntil { runBlocking(Dispatchers.IO) { db.jobDao.getAllJobs().isNotEmpty() } })
        // Builds FragmentFrameActivity directly from an Intent; EXTRA_JOB_ID is put only for a
        // nonzero openJob, so the default of 0 opens the main screen with no job.
        return Robolectric.buildActivity(FragmentFrameActivity::class.java, Intent(host.app, FragmentFrameActivity::class.java)
            .apply { if (openJob != 0L) putExtra(FragmentFrameActivity.EXTRA_JOB_ID, openJob) }).setup().get()
    }

    /**
     * The first added fragment of type F, or null; callers poll it with idleUntil until the
     * fragment and its view exist.
     */
    private inline fun <reified F> FragmentFrameActivity.shown() = supportFragmentManager.fragments.filterIsInstance<F>().firstOrNull()

    private fun send(view: View, text: String) {
        view.findViewById<EditText>(R.id.message_box).setText(text)
        view.findViewById<View>(R.id.send_btn).performClick()
    }

    /**
     * Polls the backend note endpoint at path, as username, until the payload's JSON text contains
     * text; it returns idleUntil's result, so false means the text never appeared.
     */
    private fun backendHas(username: String, path: String, jobId: Long, text: String) =
        host.idleUntil { host.call(username, "v1/job_action/$path/", """{"job_id":$jobId}""")["payload"].toString().contains(text) }

    /** Opens the message groups from the drawer and the messages of the first job listed; returns its note list. */
    private fun openFirstJobsMessages(frame: FragmentFrameActivity): ListView {
        host.tapDrawerItem(frame, 13)
        check(host.idleUntil { frame.shown<MessageListFragment>()?.view != null })
        val groups = frame.shown<MessageListFragment>()!!.requireView().findViewById<RecyclerView>(R.id.list)
        check(host.idleUntil { groups.adapter!!.itemCount > 0 })
        // Gives the RecyclerView a size and a layout by hand; without it no view holders exist and
        // findViewHolderForAdapterPosition(0) returns null.
        groups.measure(0, 0); groups.layout(0, 0, 800, 2000)
        groups.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        check(host.idleUntil { frame.shown<MessageFragment>()?.view != null })
        return frame.shown<MessageFragment>()!!.requireView().findViewById(R.id.messagelist)
    }

    /**
     * The notes of all adapter items, skipping items whose note is null; a missing adapter gives
     * an empty list.
     */
    private fun ListView.notes() = (0 until (adapter?.count ?: 0)).mapNotNull { (adapter.getItem(it) as NoteListItem).note }

    @Test
    fun messageGroupsListTheJobsWithNotesAndOpenTheirMessages() {
        val frame = frame("leader")

        host.tapDrawerItem(frame, 13)

        assertTrue(host.idleUntil { frame.shown<MessageListFragment>() != null })
        val list = frame.shown<MessageListFragment>()!!.requireView().findViewById<RecyclerView>(R.id.list)
        assertTrue(host.idleUntil { list.adapter!!.itemCount > 0 })
        // Exactly one message group, for job 5001, is listed for this user.
        assertEquals(listOf(5001L), (list.adapter as MessageListAdapter).differ.currentList.map { it.jobId })
        // The fetched note must also have been saved in the database.
        assertTrue(runBlocking(Dispatchers.IO) { db.noteDao.getAllNotes().any { it.message == "Customer asked for a call before arrival." } })
    }

    @Test
    fun jobMessagesFetchTheJobsNotesAndSendANewOne() {
        val frame = frame("leader")
        host.tapDrawerItem(frame, 13)
        val list = host.run { idleUntil { frame.shown<MessageListFragment>() != null }; frame.shown<MessageListFragment>()!!.requireView().findViewById<RecyclerView>(R.id.list) }
        check(host.idleUntil { list.adapter!!.itemCount > 0 })
        // The note is added on the backend as another user before the group is opened, so the
        // messages screen has to fetch it from the backend.
        host.call("sched", "v1/job_action/add_note/", """{"job_id":5001,"message":"Customer moved the visit to noon."}""")
        list.measure(0, 0); list.layout(0, 0, 800, 2000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        assertTrue(host.idleUntil { frame.shown<MessageFragment>()?.view != null })
        val chat = frame.shown<MessageFragment>()!!.requireView()
        val notes = chat.findViewById<ListView>(R.id.messagelist)
        fun shows(text: String) = (0 until (notes.adapter?.count ?: 0)).any { (notes.adapter.getItem(it) as NoteListItem).note?.message?.contains(text) == true }
        assertTrue(host.idleUntil { shows("Customer moved the visit to noon.") })

        send(chat, "On my way after lunch")

        // The backend is checked first and the list second, so the sent note must both reach the
        // server and show locally.
        assertTrue(backendHas("leader", "get_notes", 5001, "On my way after lunch"))
        assertTrue(host.idleUntil { shows("On my way after lunch") })
    }

    @Test
    fun assessmentNotesFetchAndAdd() {
        val frame = frame("assessor", 5008)
        // Opening with job 5008 lands on the assessment dashboard; the next line uses
        // BaseFragment.director, which must exist once that dashboard is shown.
        check(host.idleUntil { frame.shown<AssessTheJobDashboardView>() != null })

        BaseFragment.director!!.goTo_AssessmentNotes()

        assertTrue(host.idleUntil { frame.shown<AssessmentNotesFragment>()?.view != null })
        val view = frame.shown<AssessmentNotesFragment>()!!.requireView()
        val list = view.findViewById<RecyclerView>(R.id.messagelist)
        // Exactly one assessment note exists before sending and two after, as checked below.
        assertTrue(host.idleUntil { list.adapter!!.itemCount == 1 })

        send(view, "Gutter also damaged")

        assertTrue(backendHas("assessor", "get_assessment_notes", 5008, "Gutter also damaged"))
        assertTrue(host.idleUntil { list.adapter!!.itemCount == 2 })
    }

    @Test
    fun refreshBoxOnAJobsMessagesFetchesANoteAddedFromAnotherDevice() {
        val frame = frame("leader2")
        val notes = openFirstJobsMessages(frame)
        check(host.idleUntil { notes.notes().any { it.message == "Power is off at the main board." } })
        // The note is added on the backend after the messages are already open, so only the
        // refresh below can bring it into the list.
        host.call("sched", "v1/job_action/add_note/", """{"job_id":5005,"message":"Parts arrive at two."}""")

        // Clicks ff_left_box, the control this test uses to refresh the messages.
        frame.findViewById<View>(R.id.ff_left_box).performClick()

        assertTrue(host.idleUntil { notes.notes().any { it.message == "Parts arrive at two." } })
    }

    @Test
    fun aReplyReachesTheBackendWithWhatItRepliesToAndShowsOnce() {
        val frame = frame("leader2")
        val notes = openFirstJobsMessages(frame)
        check(host.idleUntil { notes.notes().any { it.message == "Power is off at the main board." } })
        // Lays the list out so that rows exist; the child index is the adapter position minus
        // firstVisiblePosition.
        notes.measure(0, 0); notes.layout(0, 0, 800, 2000)
        val replied = (0 until notes.adapter.count).first { (notes.adapter.getItem(it) as NoteListItem).note?.message == "Power is off at the main board." }
        // A long click opens a dialog whose positive button starts the reply, which shows the
        // reply container.
        notes.getChildAt(replied - notes.firstVisiblePosition).performLongClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val chat = frame.shown<MessageFragment>()!!.requireView()
        check(host.idleUntil { chat.findViewById<View>(R.id.chat_view_reply_container).visibility == View.VISIBLE })

        // The database is busy with another write while the reply goes out, as when a sync saves jobs.
        val busy = CountDownLatch(1)
        val done = CountDownLatch(1)
        // The thread counts busy down from inside the transaction and then blocks on done, so the
        // transaction stays open; busy.await makes sure it is held before the send.
        thread { db.runInTransaction { busy.countDown(); done.await() } }
        busy.await()
        try {
            send(chat, "Will check the main board first")
            // A condition that is never true makes idleUntil run for its limit of 1, so the send
            // proceeds while the transaction is still held.
            host.idleUntil(1) { false }
        } finally {
            // Released in finally, so the background transaction ends even if sending throws and
            // the thread is not left waiting.
            done.countDown()
        }

        // The stored message is the typed text with a "Reply: " prefix.
        val reply = "Reply: Will check the main board first"
        assertTrue(host.idleUntil { notes.notes().any { it.message == reply && it.isSent } })
        val sent = host.call("leader2", "v1/job_action/get_notes/", """{"job_id":5005}""")["payload"].asJsonArray.map { it.asJsonObject }.single { it["message"].asString == reply }
        // The backend note's target field must be the string 1005.
        assertEquals("1005", sent["target"].asString)
        // The reply must appear exactly once, both in the list and in the database, even though
        // the database was busy when it was sent.
        assertEquals(1, notes.notes().count { it.message == reply })
        assertEquals(1, runBlocking(Dispatchers.IO) { db.noteDao.getAllNotes().count { it.message == reply } })
    }

    @Test
    fun readingAJobsMessagesClearsItsUnreadCount() {
        val notes = openFirstJobsMessages(frame("leader2"))
        check(host.idleUntil { notes.notes().any { it.message == "Power is off at the main board." } })

        // Only lays the list out, binding its rows; no other action happens before the unread
        // count is expected to reach 0.
        notes.measure(0, 0); notes.layout(0, 0, 800, 2000)

        assertTrue(host.idleUntil { runBlocking(Dispatchers.IO) { db.noteDao.findUnreadNotesCountForJob(5005) } == 0 })
    }
}
