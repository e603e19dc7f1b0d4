/*
 * Triggers the app's background work through its boot service, alarm receivers and connectivity
 * broadcasts, and checks the effects against the Host test backend. Each test goes through start,
 * which signs a user in, waits until a known job is stored and runs ServiceStartOnBoot. It then
 * fires one receiver's alarm or a broadcast and polls host.idleUntil until the database, the
 * backend, shown notifications or location listeners change as expected. Suspending DAO calls go
 * through io, which blocks the test thread on Dispatchers.IO. Every test starts from
 * host.freshInstall(), and tearDown calls it again before closing the host.
 */
package net.symetra.mobile.droid.worker.background

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.classes.AssessmentNote
import net.symetra.mobile.droid.database.AppDatabase
import net.symetra.mobile.droid.database.tables.Note
import net.symetra.mobile.droid.datacontracts.receive.JobImage
import net.symetra.mobile.droid.helper.AllInfoHelper
import net.symetra.mobile.droid.helper.NoteHelper
import net.symetra.mobile.droid.network.volley.v1.request.POSTGetJobRequest
import net.symetra.mobile.droid.testing.Host
import net.symetra.mobile.droid.util.Notify
import net.symetra.mobile.droid.util.UserPreferences
import net.symetra.mobile.droid.worker.background.receiver.GetAllInfoReceiver
import net.symetra.mobile.droid.worker.background.receiver.GetSummaryReceiver
import net.symetra.mobile.droid.worker.background.receiver.NetworkChangeReceiver
import net.symetra.mobile.droid.worker.background.receiver.SendNotesReceiver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.time.Duration

/** The background jobs, started as the system starts them: boot service, alarms, network change. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [Host.Jobs::class])
class BackgroundJobsTest {
    private val host = Host().freshInstall()
    /**
     * A getter, so each use fetches the database for host.app from AppDatabase.getDb rather than
     * holding one reference.
     */
    private val db get() = AppDatabase.getDb(host.app)
    private fun <T> io(block: suspend () -> T) = runBlocking(Dispatchers.IO) { block() }

    @After
    fun tearDown() = host.freshInstall().close()

    /** Signs [username] in, waits for its jobs, and lets the system start the boot service (alarms, location). */
    private fun start(username: String, jobId: Long, before: () -> Unit = {}) {
        host.logIn(username)
        // Uses check, not an assertion: a timeout here throws IllegalStateException, which marks a
        // setup failure rather than a failed expectation.
        check(host.idleUntil { io { db.jobDao.doesJobExist(jobId) } })
        // The before block runs once the job is stored but before the boot service starts, so it
        // can prepare data that the service reads.
        before()
        host.app.startService(Intent(host.app, ServiceStartOnBoot::class.java))
        host.runStartedServices()
    }

    private fun notified(id: Int) = shadowOf(host.app.getSystemService(NotificationManager::class.java)).getNotification(id) != null

    @Test
    fun sendNotesAlarmPostsUnsentNotesAndAssessmentNotes() {
        start("assessor", 5008)
        val job = io { db.jobDao.getAllJobs().first { it.id == 5008L } }
        io {
            // Sets up two kinds of pending text: a note marked queued and saved locally, and an
            // assessment note inserted straight into its table. The send-notes alarm must deliver
            // both.
            NoteHelper.withWorker(host.app).saveNoteNow(Note.makeNewNote(job, null, "Written offline", null, true, true).apply { queued = true })
            db.assessmentNoteDao.insert(AssessmentNote(5008L, "Beams need replacing"))
        }

        host.fireAlarm(SendNotesReceiver::class.java)

        assertTrue(host.idleUntil { io { db.noteDao.getAllNotes().any { it.message == "Written offline" && it.isSent } } })
        // The assessment note is checked on the backend side, through the assessor's own
        // get_assessment_notes call.
        assertTrue(host.idleUntil { host.call("assessor", "v1/job_action/get_assessment_notes/", """{"job_id":5008}""")["payload"].toString().contains("Beams need replacing") })
    }

    @Test
    fun summaryAlarmStoresNewJobAndNotifiesTheLeader() {
        start("leader", 5002)
        // The scheduler assigns job 5003 to team 1002 on the backend only, so the leader's device
        // can learn of it only through the summary alarm.
        host.call("sched", "v1/job_action/assign_team/", """{"job_id":5003,"team_id":1002}""")

        host.fireAlarm(GetSummaryReceiver::class.java)

        assertTrue(host.idleUntil { io { db.jobDao.getAllJobs().any { it.id == 5003L && it.stateId == 22 } } })
        assertTrue(host.idleUntil { notified(7717123) })
    }

    @Test
    fun aNewJobIsAnnouncedAtMostThreeTimes() {
        start("leader2", 5005)
        host.call("sched", "v1/job_action/assign_team/", """{"job_id":5003,"team_id":1003}""")
        host.fireAlarm(GetSummaryReceiver::class.java)
        check(host.idleUntil { io { db.jobDao.getAllJobs().any { it.id == 5003L && it.stateId == 22 } } })

        // One summary has already run. Four more rounds follow, each clearing all notifications
        // and requiring one to reappear, and they must still leave notificationNewAppCnt at 3.
        repeat(4) {
            host.app.getSystemService(NotificationManager::class.java).cancelAll()
            host.fireAlarm(GetSummaryReceiver::class.java)
            check(host.idleUntil { notified(7717123) })
        }

        assertTrue(host.idleUntil { io { db.jobDao.getAllJobs().first { it.id == 5003L }.notificationNewAppCnt } == 3 })
    }

    @Test
    fun jobCleanerDropsAJobTheLeaderMayNoLongerSee() {
        start("leader", 5002)
        // The leader moves job 5002 from state 23 to 161 on the backend. A later summary run must
        // then delete it locally while job 5001 stays.
        host.call("leader", "v1/job_action/update_job/", """{"job_id":5002,"current_state":23,"new_state":161}""")

        host.fireAlarm(GetSummaryReceiver::class.java)
        // The summary's merge is not awaited, so its cleaner may already meet the stored state, or only
        // the next periodic run's does.
        check(host.idleUntil { io { db.jobDao.getAllJobs().none { it.id == 5002L && it.stateId != 161 } } })
        host.fireAlarm(GetSummaryReceiver::class.java)

        assertTrue(host.idleUntil { io { !db.jobDao.doesJobExist(5002) } })
        assertTrue(io { db.jobDao.doesJobExist(5001) })
    }

    @Test
    fun allInfoAlarmRefetchesReferenceData() {
        start("leader", 5002)
        val helper = AllInfoHelper.with(host.app)
        io { db.spSkillDao.deleteAll() }
        // Empties the skill table and sets server_now to 0. The alarm must then refill the skills
        // and turn needsData false.
        UserPreferences.with(host.app).setLong("server_now", 0L)

        host.fireAlarm(GetAllInfoReceiver::class.java)

        // The alarm must reschedule itself ONE_MINUTE ahead of now, within 5000 ms either way.
        // Both sides are doubles so that the delta overload of assertEquals applies.
        assertEquals(GetAllInfoReceiver.ONE_MINUTE.toDouble(), (host.alarm(GetAllInfoReceiver::class.java)!!.triggerAtTime - System.currentTimeMillis()).toDouble(), 5000.0)
        assertTrue(host.idleUntil { !helper.needsData() })
        assertTrue(io { db.spSkillDao.getAll().isNotEmpty() })
    }

    @Test
    fun locationFixesAreReportedAndNearTheEnRouteJobNotifyOnSite() {
        start("leader2", 5005) {
            val job = io { db.jobDao.getAllJobs().first { it.id == 5005L } }
            // Fetches job 5005 from the backend and merges it, so the stored job has a latitude
            // other than "0" before location tracking starts.
            POSTGetJobRequest(host.app, 5005).setResponseListener { r -> runBlocking(Dispatchers.IO) { job.helper.mergeInResponseJobAndSave(host.app, r.payload!!) } }.send()
            check(host.idleUntil { io { db.jobDao.getAllJobs().first { it.id == 5005L }.getLatitude() != "0" } })
        }
        val lm = shadowOf(host.app.getSystemService(LocationManager::class.java))
        lm.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        lm.setProviderEnabled(LocationManager.GPS_PROVIDER, true)

        // Waits until a location listener is registered on the network provider before any
        // location is simulated. A simulated location with no listener would reach nothing.
        check(host.idleUntil(30) { lm.getLocationUpdateListeners(LocationManager.NETWORK_PROVIDER).isNotEmpty() })
        // Each simulated location carries the current wall-clock time and elapsed-realtime stamp.
        fun fix(lat: Double, lon: Double) = lm.simulateLocation(Location(LocationManager.NETWORK_PROVIDER)
            .apply { latitude = lat; longitude = lon; time = System.currentTimeMillis(); elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos() })
        // Reads the backend's private locations map by reflection, to see what the device
        // reported.
        val locations = host.backend.javaClass.getDeclaredField("locations").apply { isAccessible = true }.get(host.backend) as Map<*, *>

        fix(-25.9000, 28.4000)
        assertTrue(host.idleUntil { locations.containsKey(1003L) })
        // The first location must be reported under key 1003 but must not raise the on-site
        // notification, whose id is 3415 plus the job id.
        assertFalse(notified(3415 + 5005))

        // Moves the main-looper clock on by 61 seconds before the second location, at other
        // coordinates, which must raise that notification.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        fix(-25.7705, 28.2205)
        assertTrue(host.idleUntil { notified(3415 + 5005) })
    }

    @Test
    fun losingTheNetworkOnlyTellsTheScreen() {
        start("leader", 5002)
        val told = mutableListOf<String?>()
        Notify.with(host.app).localBroadcast().registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { told += intent.getStringExtra(NetworkChangeReceiver.EXTRA_RETURN_MESSAGE) }
        }, IntentFilter(NetworkChangeReceiver.NETWORK_CHANGE))

        host.app.sendBroadcast(Intent("android.net.conn.CONNECTIVITY_CHANGE"))

        assertTrue(host.idleUntil { told.isNotEmpty() })
        // Without host.online(), the broadcast must yield only the no_internet message and leave
        // Host.Jobs.queued empty.
        assertEquals(listOf(host.app.getString(R.string.no_internet)), told)
        assertTrue(Host.Jobs.queued.isEmpty())
    }

    @Test
    fun reconnectUploadsWaitingPhotos() {
        start("leader", 5002)
        host.online()
        // Writes a real 40x30 JPEG to disk, so the image row points at a readable file.
        val file = File(host.app.filesDir, "waiting.jpg").apply { outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) } }
        io { db.imageDao.insert(JobImage(5002L, 23, "Before").apply { imageState = 2; fileName = file.name; filePath = file.path; imageUri = android.net.Uri.fromFile(file).toString() }) }

        host.app.sendBroadcast(Intent("android.net.conn.CONNECTIVITY_CHANGE"))

        // After the reconnect broadcast, some image row must reach imageState 4 within the longer
        // limit of 20.
        assertTrue(host.idleUntil(20) { io { db.imageDao.getAll()!!.any { it.imageState == 4 } } })
    }
}
