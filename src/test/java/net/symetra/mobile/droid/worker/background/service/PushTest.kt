/*
 * Delivers data messages straight to a newly created FCMMessagingService and checks the results
 * against the Host backend. It covers pushed jobs and notes stored locally, the notifications
 * shown and the screens their taps open, App's job-ping and allocation queues, and the
 * JobPingService actions started when a ping is answered. Most tests sign a user in, push an
 * action with a JSON payload, then poll host.idleUntil for a notification id or a database row.
 * App's static queues and bottom-sheet slot, and LocalBroadcastManager's singleton, can outlive a
 * test in the same JVM. For that reason init resets them for each test instance, and tearDown
 * closes the host.
 */
package net.symetra.mobile.droid.worker.background.service

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Intent
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import net.symetra.mobile.droid.App
import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.database.AppDatabase
import net.symetra.mobile.droid.helper.JwtHelper
import net.symetra.mobile.droid.helper.UserHelper
import net.symetra.mobile.droid.testing.Host
import net.symetra.mobile.droid.ui.activity.AllocateTeamLeaderActivity
import net.symetra.mobile.droid.ui.activity.FragmentFrameActivity
import net.symetra.mobile.droid.ui.activity.JobCardActivity
import net.symetra.mobile.droid.ui.activity.JobPingActivity
import net.symetra.mobile.droid.ui.activity.LoginActivity
import net.symetra.mobile.droid.ui.activity.NewJobActivity
import net.symetra.mobile.droid.ui.activity.NotificationActivity
import net.symetra.mobile.droid.util.UserPreferences
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** Push messages, the push token, job pings and the notification screens, against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [Host.Jobs::class])
class PushTest {
    private val host = Host()
    private val shown get() = shadowOf(host.app.getSystemService(NotificationManager::class.java))
    /**
     * Builds a new service through Robolectric on each call, so onCreate runs, and no two pushes
     * share one instance.
     */
    private fun service() = Robolectric.buildService(FCMMessagingService::class.java).create().get()
    /**
     * The data map holds the action and, when payload is not null, the payload. A null payload
     * leaves the key out, which the drop test relies on. The sender defaults to FROM_KEY.
     */
    private fun push(action: String, payload: String?, from: String = FCMMessagingService.FROM_KEY) =
        service().onMessageReceived(RemoteMessage(listOfNotNull("action" to action, payload?.let { "payload" to it }).toMap(), from))
    private fun <T> db(query: (AppDatabase) -> T): T = runBlocking(Dispatchers.IO) { query(AppDatabase.getDb(host.app)) }
    /**
     * Minimal job JSON. The extra text is spliced in before the closing brace, so it must begin
     * with a comma.
     */
    private fun job(id: Long, state: Int, extra: String = "") =
        """{"id":$id,"state":$state,"sp":301,"skill":1,"claim":{"id":7002},"suburb":"Parkview","area":1,"appointment":{"appointment_type":2}$extra}"""

    init {
        // Clears LocalBroadcastManager's static instance so the next getInstance builds one for
        // this test's application. A leftover instance would keep an earlier test's context and
        // receivers.
        LocalBroadcastManager::class.java.getDeclaredField("mInstance").apply { isAccessible = true }.set(null, null)
        // Empties both static queues, so entries from an earlier test cannot satisfy a remove()
        // assertion here. Each loop ends when dequeueBlocking(0) returns null.
        for (queue in listOf(App.jobPingQueue, App.jobAllocationQueue)) while (queue.dequeueBlocking(0) != null) continue
        App.activeBottomSheetType.set(App.NONE)
    }

    @After
    fun tearDown() = host.close()

    @Test
    fun aJobPingFromTheAppsSenderIsSavedShownAndQueued() {
        host.logIn("sched")
        push("job_ping", job(5004, 20))
        assertTrue(host.idleUntil { shown.getNotification(1083 + 5004) != null })
        assertEquals(3, shown.getNotification(1083 + 5004).actions.size)
        assertEquals(20L, db { it.pushJobDao.getById(5004) }.stateId)
        assertTrue(App.jobPingQueue.remove(5004L))
    }

    @Test
    fun pushesFromAnotherSenderWithoutPayloadOrWithoutTokenAreDropped() {
        host.logIn("sched")
        // Three pushes that must leave no trace: one from FROM_KEY_OLD and one with no payload,
        // both while signed in, then a valid one after logout.
        push("job_ping", job(5007, 20), from = FCMMessagingService.FROM_KEY_OLD)
        push("job_ping", null)
        UserHelper.with(host.app).logUserOut()
        assertTrue(host.idleUntil { !JwtHelper.with(host.app).hasToken })
        push("job_ping", job(5007, 20))
        // A condition that never holds makes idleUntil wait out its whole limit, giving any
        // handler time to store the job before the check.
        host.idleUntil(3) { false }
        assertTrue(db { it.pushJobDao.getAll() }.none { it.id == 5007L })
    }

    @Test
    fun aNewTokenIsKeptUntilLoginThenSentOncePerUser() {
        val prefs = UserPreferences.with(host.app)
        service().onNewToken("token-1")
        host.idleUntil(2) { false }
        // Before any login, fcm_token_sent must hold -1. The default passed here is 0, so a
        // missing key would fail.
        assertEquals(-1, prefs.getInteger("fcm_token_sent", 0))
        host.logIn("leader")
        assertTrue(host.idleUntil { prefs.getInteger("fcm_token_sent", -1) == 1002 })
        service().onNewToken("token-2")
        // The new token is stored by the time onNewToken returns; no idling comes first.
        assertEquals("token-2", prefs.getString("fcm_token", ""))
        assertTrue(host.idleUntil { prefs.getInteger("fcm_token_sent", -1) == 1002 })
    }

    /**
     * Drains Robolectric's queue of started services, so each call sees only the services started
     * since the previous call.
     */
    private fun startedActions() = generateSequence { shadowOf(host.app).nextStartedService }.map { it.action }.toList()
    /**
     * Returns the intent held by the notification's content PendingIntent, that is, what a tap
     * would start.
     */
    private fun tap(id: Int) = shadowOf(shown.getNotification(id).contentIntent).savedIntent

    @Test
    fun acceptingAPingFromItsNotificationRecordsTheInterest() {
        host.logIn("sched")
        push("job_ping", job(5004, 20))
        assertTrue(host.idleUntil { shown.getNotification(1083 + 5004) != null })
        // The notification's action at index 2 is taken as accept, and its intent goes straight to
        // JobPingService. Answering must raise the toast, cancel the notification and empty the
        // pushed-job table.
        val accept = shadowOf(shown.getNotification(1083 + 5004).actions[2].actionIntent).savedIntent
        Robolectric.buildService(JobPingService::class.java, accept).create().startCommand(0, 1)
        assertTrue(host.idleUntil { ShadowToast.getTextOfLatestToast() == "Interest recorded." })
        assertTrue(host.idleUntil { shown.getNotification(1083 + 5004) == null && db { it.pushJobDao.getAll() }.isEmpty() })
    }

    @Test
    fun thePingScreenAndThePingSheetAnswerThroughJobPingService() {
        host.logIn("sched")
        push("job_ping", job(5004, 20))
        assertTrue(host.idleUntil { shown.getNotification(1083 + 5004) != null })
        val screen = Robolectric.buildActivity(JobPingActivity::class.java, tap(1083 + 5004)).setup().get()
        assertTrue(host.idleUntil { screen.findViewById<View>(R.id.text_and_actions).isShown })
        // Declining from the screen must start JobPingService with action DECLINE_ plus the job
        // id, and must finish the screen.
        screen.findViewById<View>(R.id.decline_action).performClick()
        assertTrue("DECLINE_5004" in startedActions())
        assertTrue(screen.isFinishing)

        App.jobPingQueue.enqueue(5004L)
        // With 5004 queued again, starting FragmentFrameActivity must show the ping as the bottom
        // sheet held in App.activeBottomSheetDialogRef.
        Robolectric.buildActivity(FragmentFrameActivity::class.java).setup()
        assertTrue(host.idleUntil { App.activeBottomSheetDialogRef.get()?.bottomSheetDialog?.isShowing == true })
        App.activeBottomSheetDialogRef.get()!!.bottomSheetDialog!!.findViewById<View>(R.id.ignore_action)!!.performClick()
        assertTrue("IGNORE_5004" in startedActions())
        // Ignoring from the sheet must return the shared sheet slot to App.NONE.
        assertTrue(host.idleUntil { App.activeBottomSheetType.get() == App.NONE })
    }

    @Test
    fun aJobAwardedToTheSchedulerIsStoredAndQueuedForAllocation() {
        host.logIn("sched")
        push("job_ping", job(5003, 21))
        assertTrue(host.idleUntil { shown.getNotification(1083 + 5003) != null })
        // State 21 routes the tap to AllocateTeamLeaderActivity, and the job is stored in jobDao
        // with that state.
        assertEquals(AllocateTeamLeaderActivity::class.java.name, tap(1083 + 5003).component!!.className)
        assertEquals(21, db { runBlocking { it.jobDao.findJobById(5003) } }!!.stateId)
        assertTrue(host.idleUntil { App.jobAllocationQueue.remove(5003L) })
    }

    @Test
    fun aNewJobForTheTeamLeaderIsAnnouncedAndOpensTheJobsShell() {
        host.logIn("leader")
        push("job_updated", job(5001, 22, ",\"team_leader\":1002"))
        assertTrue(host.idleUntil { shown.getNotification(1083 + 5001) != null })
        val opened = Robolectric.buildActivity(NewJobActivity::class.java, tap(1083 + 5001)).setup().get()
        // NewJobActivity must pass straight on to FragmentFrameActivity.
        assertEquals(FragmentFrameActivity::class.java.name, shadowOf(opened).nextStartedActivity.component!!.className)

        // The job is reassigned to team 1003 on the backend, then update_job is pushed with the
        // new team leader. This must remove the local copy.
        host.call("sched", "v1/job_action/assign_team/", """{"job_id":5001,"team_id":1003}""")
        push("update_job", job(5001, 22, ",\"team_leader\":1003"))
        assertTrue(host.idleUntil { db { runBlocking { it.jobDao.findJobById(5001) } } == null })
    }

    @Test
    fun anAssessmentWithoutAppointmentIsAnnouncedToTheInternalAssessorAndOpensItsJobCard() {
        host.logIn("assessor")
        push("job_updated", job(5012, 89, ",\"assessor\":1005"))
        assertTrue(host.idleUntil { shown.getNotification(1083 + 5012) != null })
        val opened = Robolectric.buildActivity(NotificationActivity::class.java, tap(1083 + 5012)).setup().get()
        assertEquals(JobCardActivity::class.java.name, shadowOf(opened).nextStartedActivity.component!!.className)
    }

    @Test
    fun aMessageFromSomeoneElseIsSavedAndOpensTheMessagesFromItsNotification() {
        host.logIn("leader")
        // The message refers to job 5001, so the test first waits until login has stored that job.
        assertTrue(host.idleUntil { db { runBlocking { it.jobDao.findJobById(5001) } } != null })
        push("message_added", """{"id":990001,"job":5001,"application":7001,"author":1005,"author_name":"Chris","timestamp":"2024-01-01T10:00:00","message":"Call me"}""")
        assertTrue(host.idleUntil { shown.getNotification(1697123) != null })
        // The note is stored under the message id taken from the payload.
        assertEquals("Call me", db { it.noteDao.getNoteByID(990001) }!!.message)
        val opened = Robolectric.buildActivity(NotificationActivity::class.java, tap(1697123)).setup().get()
        assertEquals(FragmentFrameActivity::class.java.name, shadowOf(opened).nextStartedActivity.component!!.className)
        assertTrue(opened.isFinishing)
    }

    @Test
    fun anExcessUpdateChangesTheStoredJobAndTellsTheTotal() {
        host.logIn("leader")
        assertTrue(host.idleUntil { db { runBlocking { it.jobDao.findJobById(5001) } } != null })
        push("excess_updated", """{"id":5001,"excess":[{"claim":7001,"job":5001,"amount":"150.00"},{"claim":7001,"job":5001,"amount":"50.50"}]}""")
        assertTrue(host.idleUntil { shown.getNotification(1083 + 5001) != null })
        // 150.00 plus 50.50 gives a total of 200.5. That total must appear in the notification
        // text and in the stored job's totalExcess.
        assertTrue(shadowOf(shown.getNotification(1083 + 5001)).contentText.contains("200.5"))
        assertEquals(200.5, db { runBlocking { it.jobDao.findJobById(5001) } }!!.helper.totalExcess, 0.001)
    }

    @Test
    fun interestElsewhereWithdrawsThePingAndOtherActionsRefreshOrTell() {
        host.logIn("sched")
        push("job_ping", job(5004, 20))
        assertTrue(host.idleUntil { shown.getNotification(1083 + 5004) != null })
        // An interest push for the same job, in state 21, must cancel the ping notification and
        // take the job out of jobPingQueue, so remove returns false.
        push("interest_created", job(5004, 21))
        assertTrue(host.idleUntil { shown.getNotification(1083 + 5004) == null })
        assertEquals(false, App.jobPingQueue.remove(5004L))

        push("notify_user", """{"title":"Heads up","tag":"Office closes early"}""")
        assertTrue(host.idleUntil { shown.getNotification(1775021) != null })
        // flows_update is set to 5 first, so a drop to 0 shows that update_flows ran.
        UserPreferences.with(host.app).setLong("flows_update", 5L)
        push("update_flows", "{}")
        assertTrue(host.idleUntil { UserPreferences.with(host.app).getLong("flows_update", -1) == 0L })
        push("update_all_info", "{}")
        val alarms = shadowOf(host.app.getSystemService(AlarmManager::class.java))
        // update_all_info is detected by an alarm appearing in the AlarmManager shadow.
        assertTrue(host.idleUntil { alarms.scheduledAlarms.isNotEmpty() })
    }

    @Test
    fun aNotifyUserPushWithoutATagShowsNothing() {
        var crash: Throwable? = null
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        // Swaps the default handler to catch exceptions thrown on background threads; idleUntil
        // stops early once one arrives. The finally block restores the old handler for later
        // tests.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crash = e }
        try {
            host.logIn("sched")
            push("notify_user", """{"title":"Heads up"}""")
            host.idleUntil(2) { crash != null }
            assertNull(crash)
            assertNull(shown.getNotification(1775021))
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler)
        }
    }

    @Test
    fun aNotificationTappedWhileSignedOutOpensItsJobCardAfterLogin() {
        val opened = Robolectric.buildActivity(NotificationActivity::class.java,
            Intent(host.app, NotificationActivity::class.java).putExtra("NOTIFICATION.TYPE", 2).putExtra("job_id", 5001L)).setup()
        // While signed out, the screen must first start LoginActivity for a result.
        val toLogin = shadowOf(opened.get()).nextStartedActivityForResult
        assertEquals(LoginActivity::class.java.name, toLogin.intent.component!!.className)
        val login = host.logIn("leader")
        // Feeds the login activity's result back as if the user had just signed in. The screen
        // must then open JobCardActivity for the same job id.
        shadowOf(opened.get()).receiveResult(toLogin.intent, shadowOf(login).resultCode, shadowOf(login).resultIntent)
        val card = shadowOf(opened.get()).nextStartedActivity
        assertEquals(JobCardActivity::class.java.name, card.component!!.className)
        assertEquals(5001L, card.getLongExtra("job_id", 0))
    }
}
