/*
 * Fetches the summary from the server in a JobIntentService. On success it saves the response on a
 * DB coroutine and, for scheduled runs only, does extra work: note cleanup and fetch, job and
 * message notifications, and rescheduling the alarm. It then broadcasts a UI refresh and checks
 * delivery reminders. The companion's callback list and AtomicBoolean let an unscheduled request
 * that arrives while a run is pending attach its callback instead of enqueuing again.
 * triggerCallBacks clears the flag and drains the list once the request succeeds or fails.
 */
package net.symetra.mobile.droid.worker.background.jobintentservice

import android.content.Context
import android.content.Intent

import androidx.core.app.JobIntentService

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import net.symetra.mobile.droid.App
import net.symetra.mobile.droid.DispatchersHelper
import net.symetra.mobile.droid.datacontracts.receive.User
import net.symetra.mobile.droid.helper.JobHelper
import net.symetra.mobile.droid.helper.NoteHelper
import net.symetra.mobile.droid.lib.types.DateUtil
import net.symetra.mobile.droid.network.volley.v1.request.GETSummaryRequest
import net.symetra.mobile.droid.network.volley.v1.response.GETSummaryResponse
import net.symetra.mobile.droid.util.Notify
import net.symetra.mobile.droid.worker.background.receiver.GetSummaryReceiver

import java.util.Date
import java.util.concurrent.atomic.AtomicBoolean
import net.symetra.mobile.droid.helper.cleanNotesNow
import net.symetra.mobile.droid.helper.fetchAllNotes

class GetSummaryService : BaseJobIntentService() {
    companion object {
        /**
         * The key is used exactly as spelled, and reads default to false when the extra is absent.
         */
        const val EXTRA_SCHEDULED = "sheduled"

        /**
         * Guarded by synchronizing on the list itself and emptied in triggerCallBacks.
         */
        private val callbacks = ArrayList<() -> Unit>()
        /**
         * True from enqueue until triggerCallBacks runs; enqueueScheduledWork neither sets nor
         * checks it.
         */
        private val isQueuedOrRunning = AtomicBoolean(false)

        @JvmStatic
        fun enqueueLoginWork(context: Context, callback: () -> Unit) {
            // The flag is set without checking it, so login work is enqueued even if another run
            // is already queued, unlike enqueueUnScheduledWork.
            isQueuedOrRunning.set(true)
            enqueueWork(context, getIntent(context).putExtra(EXTRA_SCHEDULED, false), callback)
        }

        @JvmStatic
        fun enqueueScheduledWork(context: Context) {
            enqueueWork(context, getIntent(context).putExtra(EXTRA_SCHEDULED, true))
        }

        @JvmStatic
        @JvmOverloads
        fun enqueueUnScheduledWork(context: Context, callback: (() -> Unit)? = null) {
            // compareAndSet lets only one caller enqueue while the flag is false; later callers
            // fall through to the callback branch.
            if (isQueuedOrRunning.compareAndSet(false, true)) {
                enqueueWork(context, getIntent(context).putExtra(EXTRA_SCHEDULED, false), callback)
            } else {
                callback?.let {
                    synchronized(callbacks) {
                        // Re-checked under the lock because triggerCallBacks clears the flag under
                        // the same lock. If the run finished between the CAS and this point, the
                        // callback runs at once on the caller's thread instead of waiting in the
                        // list with no run left to drain it.
                        if (isQueuedOrRunning.get()) {
                            callbacks.add(it)
                        } else {
                            it.invoke()
                        }
                    }
                }
            }
        }

        @JvmStatic
        fun getIntent(context: Context): Intent {
            return Intent(context, GetSummaryService::class.java)
        }

        private fun enqueueWork(context: Context, intent: Intent? = null, callback: (() -> Unit)? = null) {
            // The callback is added before the job is enqueued, so a job that finishes quickly
            // cannot drain the list before the callback is in it.
            callback?.let { synchronized(callbacks) { callbacks.add(it) } }
            val jobIntent = intent ?: getIntent(context)
            JobIntentService.enqueueWork(context, GetSummaryService::class.java, SummaryServiceID, jobIntent)
        }
    }

    private val summaryServiceContext = this

    override fun onHandleWork(intent: Intent) {
        // A missing extra counts as unscheduled.
        val sheduled = intent.getBooleanExtra(EXTRA_SCHEDULED, false)
        GETSummaryRequest(this)
                .setResponseListener { response ->
                    if (response.success) {
                        // triggerCallBacks is called right after this launch without waiting for
                        // it, so callbacks may run before the save finishes.
                        CoroutineScope(DispatchersHelper.DB).launch {
                            onSummaryResponse(response, sheduled)
                        }
                    } else {
                        App.Log.e(this, "get_summary call failed, reason: " + response.reason)
                    }
                    // For a failed response, the response is passed on so that the failure
                    // broadcast carries it.
                    triggerCallBacks(response.success, response)
                }
                .setErrorResponseListener { triggerCallBacks(success = false) }
                .send()

    }

    /**
     * The steps run in order: save, scheduled extras, cleanup for SP team leaders, refresh
     * broadcast, then reminders. The reminder checker is returned by the broadcast step.
     */
    private suspend fun onSummaryResponse(response: GETSummaryResponse, sheduled: Boolean) {
        //first save the response
        val responseSaver = response.with(this).mergeAndSaveJobs()

        if (sheduled) {
            doScheduledExtraWork(response)
        }

        //start Cleanup work
        if (User.getInstance().isSPTeamLeader()) {
            JobCleanerService.enqueueWork(this)
        }

        //send refresh UI broadcast
        val reminderChecker = responseSaver.sendSummaryDoneRefreshUIBroadcast()

        //check reminders
        reminderChecker.checkAndSetTodaysDeliveryReminders()
    }

    private suspend fun doScheduledExtraWork(response: GETSummaryResponse) {
        val user = User.getInstance()

        cleanNotes(user.id)
        fetchNotesIfNeeded(user.id)
        val jobsList = JobHelper.getJobsForUser(this, user.id)
        // The third argument is true in this call.
        user.mergeJobsListK(this, jobsList.toMutableList(), true)

        var unreadNotesCount = 0
        var newAppsNotificationCount = 0
        var oldAppsNotificationCount = 0

        jobsList.forEach {
            if (user.canView(it)) {
                // Only jobs the user can view add to the unread-notes count.
                unreadNotesCount += it.helper.getUnreadNotesCountNow(this)
            }
        }

        //calculate values for if user is leaderSP or loss adjuster
        if (user.isSPTeamLeader() || user.isLossAdjuster()) {
            jobsList.forEach {
                // A job is skipped unless its stateId is 22 and team_leader matches the user's
                // fullName, username or id. `&&` binds tighter than `||`.
                if (it.stateId != 22 || it.getTeam_leader() != user.fullName && it.getTeam_leader() != user.username && it.getTeam_leader() != user.id.toString()) {
                    return@forEach//from the for loop and goto next job
                }
                // Example: notificationNewApp true with notificationNewAppCnt 3 counts as old. A
                // count of 2 counts as new, and the job is updated and saved.
                if (it.notificationNewApp && it.notificationNewAppCnt >= 3) {
                    //already notified often enough, count it as old without updating the job
                    oldAppsNotificationCount++
                } else {
                    newAppsNotificationCount++
                    //means we show notification of this app,
                    //so just increase the notification count, this will be used to show notification
                    it.updateNotificationNewApp()
                    it.helper.saveJobNow(this)
                }
            }
        }
        // Example: new 0 and old 2 gives true, so the notifications below are shown silently.
        val areAllNotificationsOld = newAppsNotificationCount == 0 && oldAppsNotificationCount > 0
        // The notification is silent outside working hours or when every matching job was already
        // notified; with no matching jobs the jobs notification is cancelled.
        if (newAppsNotificationCount > 0 || oldAppsNotificationCount > 0) {
            Notify.with(this)
                    .notification()
                    .type(Notify.TYPE_JOBS, newAppsNotificationCount + oldAppsNotificationCount)
                    .silent(!DateUtil.IsInsideWorkingHours(Date()) || areAllNotificationsOld)
                    .show()
        } else {
            Notify.with(this)
                    .notification()
                    .cancel(Notify.ID_JOBS)
        }

        // The messages notification also uses areAllNotificationsOld from the jobs count, not
        // anything about the notes themselves.
        if (unreadNotesCount > 0) {
            Notify.with(this)
                    .notification()
                    .type(Notify.TYPE_MESSAGES, unreadNotesCount)
                    .silent(!DateUtil.IsInsideWorkingHours(Date()) || areAllNotificationsOld)
                    .show()
        } else {
            Notify.with(this)
                    .notification()
                    .cancel(Notify.ID_MESSAGES)
        }

        //reschedule repeat alarm
        GetSummaryReceiver(this).createAlarm()
    }

    private fun fetchNotesIfNeeded(userId: Int) {
        // Launched without waiting, so the job query and notifications below run alongside the
        // note fetch.
        CoroutineScope(Dispatchers.IO).launch {
            NoteHelper.fetchAllNotes(summaryServiceContext, userId)
        }
    }

    private fun cleanNotes(userId: Int) {
        NoteHelper.cleanNotesNow(this, userId)
    }

    /**
     * Called from both the response listener and the error listener.
     */
    private fun triggerCallBacks(success: Boolean, response: GETSummaryResponse? = null) {
        synchronized(callbacks) {
            // Cleared under the lock before draining, which pairs with the re-check in
            // enqueueUnScheduledWork.
            isQueuedOrRunning.set(false)
            if (callbacks.isNotEmpty()) {
                while (callbacks.isNotEmpty()) {
                    val callback = callbacks.removeAt(0)
                    // Each callback gets its own coroutine, so they run outside this lock and in
                    // no guaranteed order.
                    CoroutineScope(DispatchersHelper.DB).launch {
                        callback.invoke()
                    }
                }
            }
            if (!success) {
                if (response == null) {
                    // The error path has no response, so a blank one marked failed is built to let
                    // the UI still receive a completion broadcast.
                    val summaryResponse = GETSummaryResponse().apply {
                        this.success = false
                    }
                    summaryResponse.with(this).sendSummaryDoneRefreshUIBroadcast()
                } else {
                    response.with(this).sendSummaryDoneRefreshUIBroadcast()
                }
            }
        }
    }
}
