/*
 * Exercises job storage and derived data against the app database under Robolectric. setUp empties
 * every table and resets the User singleton to id 7 with no roles. job() builds jobs defaulting to
 * claim 1, user 7 and appointment -1, and save() writes them, so each test starts from its own
 * rows. The tests cover job counts per list, merging a fetched job card into a stored job, the
 * temporary state, note counts, merging the user's job list, history in job information, parsing
 * and the appointment text.
 */
package net.symetra.mobile.droid.helper

import android.content.Context
import com.lorvavo.bradley.dataobject.DataObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import net.symetra.mobile.droid.database.AppDatabase
import net.symetra.mobile.droid.database.tables.Note
import net.symetra.mobile.droid.datacontracts.receive.Job
import net.symetra.mobile.droid.datacontracts.receive.User
import net.symetra.mobile.droid.datacontracts.util.JobDetailParser
import net.symetra.mobile.droid.network.volley.v1.response.POSTGetJobCardsResponse.JobCard
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class JobHelperTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * User is a shared singleton, so setUp resets its id and roles; otherwise values would carry
     * over between tests.
     */
    private val user = User.getInstance()

    @Before
    fun setUp() = runBlocking(Dispatchers.IO) {
        AppDatabase.getDb(context).clearAllTables()
        user.id = 7
        user.roleIds.clear()
    }

    private fun job(id: Long, state: Int, claim: Long = 1, userId: Long = 7, at: Long = -1) =
        Job().apply { this.id = id; state_ID = state; claim_id = claim; userID = userId; appointmentTimestamp = at }

    private suspend fun save(vararg jobs: Job) = JobHelper.suspendSaveJobsNow(context, jobs.toList())

    @Test
    fun listsHoldTheUsersJobsByStateAndDate() = runBlocking(Dispatchers.IO) {
        user.roleIds.addAll(listOf(10, 17)) // team leader and collector
        val now = System.currentTimeMillis()
        save(job(1, 22), job(2, 23, at = now), job(3, 22, at = now), job(4, 23, at = now + 86_400_000),
            job(5, 136), job(6, 153), job(7, 152), job(8, 22, userId = 8))
        // refreshNow recomputes the counts from the saved jobs before the properties below are
        // read.
        JobCountsHelper.refreshNow(context)
        with(JobCountsHelper) {
            // all, new (22), today and tomorrow (not 22), collection (136, 153), awaiting stock (152)
            assertEquals(listOf(7, 2, 1, 1, 2, 1), listOf(allJobs, newJobs, todaysJobs, tomorrowsJobs, collectionJobs, awaitingStockJobs))
        }
    }

    @Test
    fun fetchedJobCardMergesIntoStoredJob() = runBlocking(Dispatchers.IO) {
        save(job(1, 23).apply {
            // Stored values the merge must either replace (whatmatters, return_tl_reasons) or keep
            // (suminsured, task).
            helper.claim = DataObject("""{"whatmatters":"old","suminsured":"100"}""")
            helper.jobInformation = DataObject("<return_tl_reasons>stale</return_tl_reasons><task>keep</task>")
        })
        // The helper comes from the saved job, so the merge works on stored values, not the
        // in-memory job.
        val helper = JobHelper.getHelperForJobNow(context, 1)!!
        helper.mergeInJobCard(JobCard(1, 1, listOf("a", "b"), "Fix pipe", "Gate 4", "1,2", "SP", null, "011", "Burst pipe",
            "Kitchen usable", "M1", true, "T9", "12 Oak", "Ava", null, "Ava Stone", "012", " ", null, null))
        helper.saveJobNow(context)

        // Loading the job again proves that saveJobNow wrote the merged values.
        val merged = JobHelper.getJobNow(context, 1)!!.helper
        assertEquals("Kitchen usable", merged.whatMatters)
        assertEquals("100", merged.sumInsuredOrEmpty) // a blank card value keeps the stored one
        assertEquals("012", merged.customerNumber)
        assertEquals("12 Oak", merged.job.getAddress())
        assertEquals("OTP: T9", merged.consignmentInfo)
        // The card's list a, b replaces the stale stored reason, while other tags such as task
        // survive the merge.
        assertEquals(listOf("a", "b"), merged.jobInformation.getList("return_tl_reasons").map { it.getValueAsString("") })
        assertEquals("keep", merged.getJobInfoTag("task"))
    }

    @Test
    fun tempStateIsSavedThenApplied() = runBlocking(Dispatchers.IO) {
        save(job(1, 22))
        val helper = JobHelper.getHelperForJobNow(context, 1)!!
        // A job with no temp state takes 23 and saves it, returning true.
        assertTrue(helper.suspendSetTempStateAndSave(context, 23))
        assertFalse(helper.suspendSetTempStateAndSave(context, 25)) // only an empty temp state is replaced
        assertEquals(23, JobHelper.getJobNow(context, 1)!!.tempState)

        // Applying moves 23 into state_ID and clears the temp state to 0. A second apply has
        // nothing to move and returns false.
        assertTrue(helper.applyTempState(context))
        JobHelper.getJobNow(context, 1)!!.let { assertEquals(listOf(23, 0), listOf(it.state_ID, it.tempState)) }
        assertFalse(helper.applyTempState(context))
    }

    @Test
    fun noteCountsCoverTheUsersClaims() = runBlocking(Dispatchers.IO) {
        save(job(1, 23, claim = 11).apply { summaryNoteCount = 9 }, job(2, 23, claim = 12), job(3, 23, claim = 13, userId = 8))
        val worker = NoteHelper.withWorker(context)
        listOf(11L to false, 11L to false, 11L to true, 12L to false, 13L to false).forEach { (claim, read) ->
            worker.saveNoteNow(Note().apply { claimId = claim; isRead = read })
        }
        // Claim 13 belongs to user 8's job and is left out. Unread is 2 on claim 11 plus 1 on
        // claim 12; the total adds claim 11's read note, giving 4.
        assertEquals(3, NoteHelper.getTotalUnreadCountForUserNow(context, 7))
        assertEquals(4, NoteHelper.getTotalNotesCountForUserNow(context, 7))
        assertEquals(9, JobHelper.getTotalNotesCountForUserNow(context, 7)) // the summary wins when larger
    }

    @Test
    fun aSummaryMergeListsEachJobOnce() = runBlocking(Dispatchers.IO) {
        user.roleIds.add(10)
        user.setJobsForUser(emptyList())
        save(job(1, 22), job(2, 23))
        // Both ids are already saved, and job 2 arrives in a new state. The merged list must hold
        // ids 1 and 2 once each.
        user.mergeJobsListK(context, mutableListOf(job(1, 22), job(2, 24)))
        assertEquals(listOf(1L, 2L), user.jobs.map { it.id })
    }

    @Test
    fun historyTakenOutOfTheJobInformationStillGoesToTheServer() {
        // The history tag in the job information still appears in the XML built for the server.
        val job = Job().apply { setJobInformation("<task>x</task><history>h1</history>") }
        assertTrue(job.jobInformationXMLWithHistory.contains("<history>h1</history>"))
    }

    @Test
    fun aParsedJobHoldsItsJobInformationWhenParseReturns() {
        // The JSON job_information object is parsed so its task tag can be read from the returned
        // job's helper.
        val job = JobDetailParser.parse(context, """{"job":{"job_information":{"task":"Fix pipe"}}}""", Job())!!
        assertEquals("Fix pipe", job.helper.getJobInfoTag("task"))
    }

    @Test
    fun anAppointmentAYearBackCountsTheDaysAcrossTheYearChange() {
        // 400 days back lies at least one year change away, so the count must span years, not
        // compare days within one year.
        val then = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault()).format(Calendar.getInstance().apply { add(Calendar.DATE, -400) }.time)
        assertEquals("Apt was 400 days ago", JobAppointmentHelper.getAppointmentDateDisplay(then, 0).appointmentInfo)
    }
}
