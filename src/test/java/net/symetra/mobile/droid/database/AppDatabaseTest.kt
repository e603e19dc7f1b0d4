/*
 * Runs the Room database under Robolectric. The first test checks that job and note columns
 * holding sensitive text are stored unreadable yet read back as plain text; the others check that
 * two DAO queries return the expected rows. Each test takes the instance from getDb. Afterwards
 * the database is closed and the cached instance field is cleared by reflection, so the next
 * test's getDb builds a new one.
 */
package net.symetra.mobile.droid.database

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import net.symetra.mobile.droid.cryptoRoomDatabase.types.CryptoString
import net.symetra.mobile.droid.database.tables.Note
import net.symetra.mobile.droid.datacontracts.receive.Job
import net.symetra.mobile.droid.model.data.components.allinfo.Role
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AppDatabaseTest {
    private val db = AppDatabase.getDb(RuntimeEnvironment.getApplication())

    @After
    fun closeDb() {
        db.close()
        // Sets the private static instance field back to null, so the closed database is not
        // handed out again.
        AppDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    /**
     * Runs the block on the IO dispatcher and blocks until it returns, keeping database work off
     * the test thread.
     */
    private fun <T> io(block: () -> T): T = runBlocking { withContext(Dispatchers.IO) { block() } }

    /**
     * Reads the first column of the first row straight through the open helper, bypassing the
     * DAOs, so the value is exactly what is stored.
     */
    private fun rawText(sql: String): String =
        io { db.openHelper.readableDatabase.query(sql).use { it.moveToFirst(); it.getString(0) } }

    private fun job(id: Long, userId: Long, state: Int) = Job().apply {
        this.id = id
        userID = userId
        state_ID = state
    }

    @Test
    fun jobAndNoteAreStoredEncryptedAndReadBackPlain() {
        val job = job(5001, 1001, 25).apply {
            setAddress("12 Oak Street")
            setJobInformation("<task>Repair burst pipe</task>")
        }
        io { runBlocking { db.jobDao.insert(job) } }
        val note = Note().apply {
            jobId = 5001
            message = "On my way"
            mavenClaimNumber = CryptoString("CL7001")
        }
        io { db.noteDao.mergeAndSaveNote(note) }

        val storedAddress = rawText("SELECT address FROM table_job WHERE id = 5001")
        val storedInfo = rawText("SELECT job_info FROM table_job WHERE id = 5001")
        val storedClaim = rawText("SELECT mavenClaimNumber FROM table_note WHERE id = ${note.id}")
        // Each check looks for a fragment of the plain value, e.g. "7001" from "CL7001", that must
        // not appear in the stored text.
        assertFalse(storedAddress.contains("Oak"))
        assertFalse(storedInfo.contains("pipe"))
        assertFalse(storedClaim.contains("7001"))

        val readJob = io { db.jobDao.getJobByID(5001) }!!
        assertEquals("12 Oak Street", readJob.getAddress())
        assertTrue(readJob.jobInformation.contains("Repair burst pipe"))
        val readNote = io { db.noteDao.getNoteByID(note.id) }!!
        assertEquals("CL7001", readNote.mavenClaimNumber.value)
        assertEquals("On my way", readNote.message)
    }

    @Test
    fun jobListFiltersByUserAndLeavesOutExcludedStates() {
        io {
            db.jobDao.insert(listOf(job(1, 7, 22), job(2, 7, 25), job(3, 7, 30), job(4, 8, 25)))
        }
        // Of user 7's jobs in states 22, 25 and 30, only the one in state 25 passes the exclusion.
        // Job 4 belongs to user 8.
        val jobs = runBlocking { db.jobDao.getJobsNotInStates(7, intArrayOf(22, 30)) }
        assertEquals(listOf(2L), jobs.map { it.id })
    }

    @Test
    fun roleDescriptionIsReadAsText() {
        io { runBlocking { db.roleDao.insert(Role(10, "Team leader", arrayOf(22), arrayOf(23))) } }
        assertEquals("Team leader", io { db.roleDao.getDescriptionForID(10) })
    }
}
