/*
 * Receives Firebase Cloud Messaging pushes and token refreshes, and turns each push into local
 * database, queue and notification changes. onMessageReceived checks a settings flag and the
 * sender, reads the "action" and "payload" data entries, and launches handlePayload on the DB
 * dispatcher. handlePayload goes on only while a JWT is held. It loads the User singleton into the
 * shared user field and merges the stored queues, then dispatches to one handler per action
 * constant. Handlers parse the payload with Gson or PushJob, update jobs, notes, App.jobPingQueue
 * and App.jobAllocationQueue, and mostly end with a local UI refresh broadcast.
 */
package net.symetra.mobile.droid.worker.background.service

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences

import com.lorvavo.datastructures.concurrent.ThreadSafeQueue
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson

import java.util.Date
import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import net.symetra.mobile.droid.App
import net.symetra.mobile.droid.DispatchersHelper
import net.symetra.mobile.droid.database.AppDatabase
import net.symetra.mobile.droid.database.tables.Note
import net.symetra.mobile.droid.database.tables.UserServiceProvider
import net.symetra.mobile.droid.datacontracts.receive.Job
import net.symetra.mobile.droid.datacontracts.receive.User
import net.symetra.mobile.droid.helper.AllInfoHelper
import net.symetra.mobile.droid.helper.CustomSettingsHelper
import net.symetra.mobile.droid.helper.FCMHelper
import net.symetra.mobile.droid.helper.JobHelper
import net.symetra.mobile.droid.helper.JwtHelper
import net.symetra.mobile.droid.helper.NoteHelper
import net.symetra.mobile.droid.lib.types.DateUtil
import net.symetra.mobile.droid.model.PushJob
import net.symetra.mobile.droid.network.volley.v1.request.POSTUpdateFirebaseTokenRequest
import net.symetra.mobile.droid.network.volley.v1.response.models.ExcessAmendedResponse
import net.symetra.mobile.droid.network.volley.v1.response.models.ResponseNote
import net.symetra.mobile.droid.util.Notify
import net.symetra.mobile.droid.util.UserPreferences
import net.symetra.mobile.droid.worker.background.jobintentservice.GetBillOfQuantityService
import net.symetra.mobile.droid.helper.setTotalReadNotesCountByClaimNow
import net.symetra.mobile.droid.helper.suspendGetJobIdsForClaimNow
import net.symetra.mobile.droid.helper.suspendGetJobNow

class FCMMessagingService : FirebaseMessagingService() {
    /**
     * The service itself, passed to every helper, DAO lookup and Notify call below.
     */
    private var context: Context = this
    /**
     * Set only in handlePayload before dispatch; handlers dereference it with !!, so calling them
     * on a path that has not set it throws.
     */
    private var user: User? = null

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        // With SEND_FCM_TOKEN off, every push is dropped before it is logged or parsed.
        if (!CustomSettingsHelper.with(context).SEND_FCM_TOKEN)
            return

        App.Log.v(context, "Push message received")

        // Do we even recognize the received FROM-key?
        if (remoteMessage.from == null || remoteMessage.from != FROM_KEY) {
            // Reached when the sender is null or is not exactly FROM_KEY; the push is logged and
            // ignored.
            App.Log.e(context,
                "Push message received, But from(" + remoteMessage.from + ") does not match my FROM_KEY")
            return
        }

        val data = remoteMessage.data
        val action = data["action"]
        val payload = data["payload"]

        App.Log.v(context,
            "Action: \"" + action + "\"\n" +
                    "Payload: \"" + payload + "\"")

        // Both entries are required; if either is missing, no coroutine is launched.
        if (action == null || payload == null)
            return

        // A fresh CoroutineScope that no service lifecycle owns, so onMessageReceived returns at
        // once while the handler runs on the DB dispatcher.
        CoroutineScope(DispatchersHelper.DB).launch {
            handlePayload(action, payload)
        }
    }

    /**
     * Gson target for notify_user payloads; a key missing from the JSON keeps its "" default, so
     * handleNotifyUserPayload shows nothing for it.
     */
    class NotifyUserNotification {
        var title: String = ""
        var tag: String = ""
    }

    /**
     * Only a non-empty token is stored under "fcm_token" with "fcm_token_sent" reset to -1, and
     * then posted to the server; an empty token changes nothing.
     */
    override fun onNewToken(token: String) {
        App.Log.v(context, "Received new token.")
        super.onNewToken(token)
        if (token.isNotEmpty()) {
            val preferences = UserPreferences.with(context)
            preferences.setString("fcm_token", token)
            preferences.setInteger("fcm_token_sent", -1)

            // Send updated token to server.
            POSTUpdateFirebaseTokenRequest(context).send()
        }
    }

    private suspend fun handlePayload(action: String, payload: String) {
        withContext(DispatchersHelper.DB) {
            /** ----- Make sure we're still logged in! ---- */
            if (JwtHelper.with(context).hasToken) {
                user = User.getInstance()
                // Restore the role IDs from the JWT if the user has none
                if (user?.roleIds.isNullOrEmpty()) {
                    val jwtUser = JwtHelper.with(context).jwtUser
                    if (jwtUser != null) {
                        user?.setRoleIdsNow(context, jwtUser.roles)
                    }
                }

                // Runs before the dispatch, so every handler works with the queues as loaded and
                // merged here.
                App.loadAndMergeQueues(context)

                // An action matching no constant does nothing; job_updated and update_job share
                // one handler.
                when(action){
                    ACTION_NOTIFY_USER -> handleNotifyUserPayload(payload)
                    ACTION_JOB_PING -> handleJobPingPayload(payload)
                    ACTION_MESSAGE_ADDED -> handleMessageAddedPayload(payload)
                    ACTION_JOB_UPDATED, ACTION_UPDATE_JOB -> handleJobChangePayload(payload)
                    ACTION_UPDATE_FLOWS -> handleFlowsUpdatePayload()
                    ACTION_BOQ_UPDATE -> handleBillOfQuantityPayload()
                    ACTION_ALL_INFO -> handleAllInfoPayload()
                    ACTION_INTEREST_CREATED -> handleInterestCreated(payload)
                    ACTION_EXCESS_UPDATED -> handleUpdateExcessPayload(payload)
                }
            }
        }
    }

    private suspend fun handleNotifyUserPayload(payload: String) {
        withContext(DispatchersHelper.IO) {
            val notification = Gson().fromJson(payload, NotifyUserNotification::class.java)
            // Both fields must be non-empty for the general notification, keyed by tag, to be
            // shown.
            if (notification.title.isNotEmpty() && notification.tag.isNotEmpty())
                Notify.with(context).notification().id(Notify.ID_GENERAL).title(notification.title).tag(notification.tag).show(true)
        }
    }

    /**
     * Merges a pushed job into the user's stored list and decides whether to delete it, keep it
     * silently or notify. Every path returns a "get_summary" refresh broadcast.
     */
    private suspend fun handleJobChangePayload(payload: String): Notify.NotifyLocalBroadcast {
        return withContext(DispatchersHelper.DB) {
            val job = PushJob.deserialize(payload, applicationContext)

            // Helper of the pushed job, captured before the merge; its stateId drives the queue
            // and notification checks below.
            val jobHelper = job.job?.helper

            // An unsuitable job is deleted locally, and the rest of the handler is skipped.
            if (!job.isJobSuitableForUser(user)) {
                // if the job is no longer suitable for this user, we have to remove it from their list
                clearJobFromDB(job.job!!)
                return@withContext Notify.with(context).localBroadcast().sendRefreshUI("get_summary", true)
            }

            if (job.job != null) {
                // For the user's current job, sync the state with the stored copy
                if (user!!.jobId == job.job!!.id) {
                    // Only for the job the user currently holds is the stored copy read, so its
                    // state can be reconciled with the push.
                    val newJob = JobHelper.suspendGetJobNow(context, job.id)

                    val newJobHelper = newJob?.helper
                    if (newJobHelper != null) {
                        val newState = newJobHelper.job

                        // The stored state is copied into the push and written back when the
                        // pushed job has no helper or its state differs. Example: pushed 21 and
                        // stored 22 gives job.stateId 22 and an updateStateId call; 22 and 22
                        // writes nothing.
                        if(! (jobHelper != null && jobHelper.stateId == newState.stateId)) {
                            job.stateId = newState.stateId.toLong()
                            AppDatabase.getDb(context.applicationContext).jobDao
                                .updateStateId(newState)
                        }
                    }

                    // tempState comes from the stored copy, or 0 when none was found.
                    job.job?.tempState = newJob?.tempState ?: 0
                }
            }

            // The merge happens before the canView check, so a job the user cannot view is merged
            // and then deleted just below.
            user!!.mergeJobIntoDaoListK(context, job.job)

            if (jobHelper != null) {
                // State 22 drops the job from the allocation queue whatever the user's role.
                if (jobHelper.stateId == 22) {
                    App.jobAllocationQueue.remove(job.id)
                }
            }

            if (!user!!.canView(job.job!!)) {

                // If not, remove the job and its notification
                clearJobFromDB(job.job!!)
                Notify.with(context).notification()
                    .cancel((Notify.ID_JOB_NOTIFICATION + job.job!!.id).toInt())
                return@withContext Notify.with(context).localBroadcast().sendRefreshUI("get_summary", true)
            }

            // Only notify about jobs other than the user's current job
            if (job.job == null || user!!.jobId != job.job!!.id) {
                // State 22 for an SP Team Leader: show the new job notification
                if (jobHelper != null) {
                    // For an SP Team Leader at state 22 this returns right after the notification,
                    // so the state 89 check never runs for that push.
                    if (jobHelper.stateId == 22 && user!!.isSPTeamLeader) {
                        FCMHelper.showNewJobNotification(context, job)
                        return@withContext Notify.with(context).localBroadcast()
                            .sendRefreshUI("get_summary", true)
                    }
                }

                // State 89 for an Internal Assessor without an appointment: show the internal assessor notification
                if (jobHelper != null) {
                    if (jobHelper.stateId == 89) {
                        if (user!!.isInternalAssessor && jobHelper.hasAppointment == false)
                            FCMHelper.showNewIAJobNotification(context, job)
                    }
                }
            }

            // Reached by every job that stays in the list and is visible, notified or not.
            return@withContext Notify.with(context).localBroadcast().sendRefreshUI("get_summary", true)
        }
    }

    private suspend fun handleJobPingPayload(payload: String): Notify.NotifyLocalBroadcast {
        return withContext(DispatchersHelper.DB) {
            val ctx = applicationContext
            val pushJob = PushJob.deserialize(payload, ctx)
            // States 77 and 20 go to handleJobPing and 21 and 22 to handleJobAllocated; any other
            // state only triggers the refresh below.
            val n = Notify.with(context)

            // If this job ping is a ping, just
            // save it and add it to the queue, then show a notification
            if (pushJob.stateId == 77L || pushJob.stateId == 20L) {
                handleJobPing(ctx, pushJob)
            } else if (pushJob.stateId == 21L || pushJob.stateId == 22L) {
                handleJobAllocated(ctx, pushJob)
            }

            // Sent for every state, after the branch has finished its database work.
            n.localBroadcast().sendRefreshUI()
        }
    }

    private suspend fun handleMessageAddedPayload(payload: String) {
        withContext(DispatchersHelper.IO) {
            val gson = Gson()
            val responseNote = gson.fromJson(payload, ResponseNote::class.java)
            val newNote = Note(responseNote)
            val noteHelper = NoteHelper.withWorker(context)
            // The note is saved first, so the read count and the unread total below include it.
            noteHelper.saveNoteNow(newNote)

            if (newNote.isRead) {
                // The per-claim read count is recomputed only when the arriving note is already
                // read.
                JobHelper.setTotalReadNotesCountByClaimNow(context, newNote.claimId)
            }

            // Get the job ID(s) for this note's claim ID
            val ls = JobHelper.suspendGetJobIdsForClaimNow(context,
                newNote.claimId)

            // Notify the UI of the new note
            Notify.with(context).localBroadcast().sendRefreshUI(NEW_NOTE,
                true,
                ls)

            // If newNote.authorId != user.getId() then
            // if getTotalUnreadCountForUser > 0  show note notification with optional
            // sound based on whether or not outside working hours
            if (newNote.authorId != user!!.id.toLong()) {
                // Only notes written by someone else reach this point; a notification appears only
                // when the user's unread total is above zero.
                val noteCount = NoteHelper.getTotalUnreadCountForUserNow(context, user!!.id)
                if (noteCount > 0) {
                    // Outside working hours the messages notification is shown silent rather than
                    // skipped.
                    val insideWHours = DateUtil.IsInsideWorkingHours(Date())
                    Notify.with(context).notification().type(Notify.TYPE_MESSAGES,
                        noteCount).silent(!insideWHours).show()
                }
            }
        }
    }

    /**
     * handlePayload discards the SharedPreferences returned by setLong; the only effect is
     * "flows_update" set to 0.
     */
    private suspend fun handleFlowsUpdatePayload(): SharedPreferences {
        return withContext(DispatchersHelper.IO) {
            // Just wipe the oldest updated date
            UserPreferences
                .with(context)
                .setLong("flows_update", 0L)
        }
    }

    private suspend fun handleBillOfQuantityPayload() {
        withContext(DispatchersHelper.IO) {
            // The payload is not forwarded; the service gets a plain intent.
            GetBillOfQuantityService.enqueueWork(context, Intent(context, GetBillOfQuantityService::class.java))
        }
    }

    private suspend fun handleAllInfoPayload() {
        withContext(DispatchersHelper.IO) {
            AllInfoHelper.with(context).onMessageReceived_Refresh()
        }
    }

    /**
     * Not a suspend function; it runs inside handlePayload's DB-dispatcher block.
     */
    private fun handleInterestCreated(payload: String) {
        val pushJob = PushJob.deserialize(payload, applicationContext)
        // Just remove this job ping from the queue
        App.jobPingQueue.remove(pushJob.id)
        // Uses the same id scheme as the job notifications, so the ping notification for this job
        // is cancelled.
        Notify.with(applicationContext).notification().cancel(pushJob.id.toInt() + Notify.ID_JOB_NOTIFICATION)
        FCMHelper.closeBottomSheet(applicationContext, pushJob, 1)
        FCMHelper.closeNotificationScreen(applicationContext, pushJob)
    }

    private suspend fun handleUpdateExcessPayload(payload: String) {
        val gson = Gson()
        val response = gson.fromJson(payload, ExcessAmendedResponse::class.java)
        val job =
            withContext(DispatchersHelper.DB) {
                // If no stored job has the response id, the handler ends with no merge, refresh or
                // notification.
                AppDatabase.getDb(applicationContext).jobDao.findJobById(response.id)
            } ?: return
        job.helper.updateJobExcessField(response.excess)
        user!!.mergeJobIntoDaoListK(context, job)
        // Total of all excess amounts, shown as a string. Example: amounts 100 and 50.5 give
        // "150.5".
        var sum = 0.0
        for (c in response.excess) {
            sum += c.amount.toDouble()
        }
        Notify.with(applicationContext).localBroadcast().sendRefreshUI()
        // The claim shown is taken from the first excess entry.
        FCMHelper.showExcessUpdatedNotification(applicationContext,
            job.id.toString(),
            response.excess[0].claim.toString(),
            sum.toString())
    }

    /**
     * compareAndSet lets at most one worker thread run at a time. The worker waits on the queue
     * with a bound of 10 per poll, runs each Runnable and persists the queues after it. It stops
     * after ten empty polls in a row and then clears queueRunning.
     */
    private fun runProcessingQueue() {
        if (queueRunning.compareAndSet(false, true)) {
            Thread(Runnable {
                var failCount = 0
                while (!stopQueue.get()) {
                    var runnable: Runnable? = null
                    try {
                        runnable = processingQueue.dequeueBlocking(10)
                    } catch (e: InterruptedException) {
                        // An interrupted wait is logged and counts as an empty poll.
                        App.Log.e(context, "Error in dequeueBlocking", e)
                    }

                    if (runnable != null) {
                        runnable.run()
                        failCount = 0
                        App.storeQueues()
                    } else if (++failCount >= 10) {
                        stopQueue.set(true)
                    }
                }
                queueRunning.set(false)
            }).start()
        }
    }

    /**
     * Deletes through User.getInstance() rather than the user field.
     */
    internal suspend fun clearJobFromDB(job: Job) {
        withContext(DispatchersHelper.DB) {
            User.getInstance().deleteJobK(context, job)
        }
    }

    /**
     * Stores a job ping and notifies the user, unless the job is unsuitable or falls after hours
     * for a provider that does not work after hours.
     */
    suspend fun handleJobPing(applicationContext: Context?, pushJob: PushJob) {
        withContext(DispatchersHelper.DB){

            if (!pushJob.isJobSuitableForUser(user)) {
                // If the job is not suitable for this user, just return immediately...
                return@withContext
            }

            // Remove this id from the job allocation queue (only if it exists)
            App.jobAllocationQueue.remove(pushJob.id)

            // The service provider is taken from user if cached; otherwise it is looked up by spId
            // and cached on user.
            val isJobAfterHours = pushJob.appointment.isAfterHours
            var isCompanyAfterHours = false
            var serviceProvider: UserServiceProvider? = user!!.userServiceProvider

            if (serviceProvider == null) {
                try {
                    var ss = user!!.spId
                    // A null spId or the literal "null" falls back to the logged-in user in the
                    // database. Example: that user's spId is null, its toString gives "null", and
                    // the lookup uses -1.
                    if (ss == null || ss == "null") {
                        val currentLoggedInUser = AppDatabase.getDb(applicationContext!!).userDao.getCurrentLoggedInUser()
                        if (currentLoggedInUser != null) {
                            ss = currentLoggedInUser.spId.toString()
                            if (ss == "null") {
                                ss = "-1"
                            }
                        } else {
                            // With no logged-in user ss stays null, so ss!! throws into the catch
                            // below and serviceProvider stays null; a non-numeric spId ends the
                            // same way through toLong.
                            App.Log.e(context, "user")
                        }
                    }

                    serviceProvider = AppDatabase.getDb(applicationContext!!).userServiceProviderDao.getServiceProvider(ss!!.toLong())
                } catch (e: Exception) {
                    App.Log.e(context, "unable to get service provider object to read 'isAfterHours' flag", e)
                }

                if (serviceProvider != null) {
                    user!!.userServiceProvider = serviceProvider
                }
            }

            // No provider found means the company counts as not working after hours.
            isCompanyAfterHours = serviceProvider?.afterHours ?: false

            // After-hours jobs are only pinged to companies that work after hours
            if (java.lang.Boolean.TRUE == isJobAfterHours && java.lang.Boolean.FALSE == isCompanyAfterHours) {
                // Only a job that is definitely after hours for a company that is definitely not
                // ends here. A null after-hours flag on the job does not match TRUE, so the ping
                // goes on.
                return@withContext
            }

            // Save push job to the database
            val pushJobDao = AppDatabase.getDb(applicationContext!!).pushJobDao
            // Saved before the notification, so the ping is in the database by the time it is
            // shown.
            pushJobDao.insert(pushJob)

            // Before showing the notification, close any/all active Job Ping bottom sheet and notification screens
            FCMHelper.closeBottomSheet(applicationContext, pushJob, 2)
            FCMHelper.closeNotificationScreen(applicationContext, pushJob)

            FCMHelper.showJobPingNotification(applicationContext, pushJob)

            // Enqueued last, after the old ping screens are closed and the new notification is
            // shown.
            App.jobPingQueue.enqueue(pushJob.id, applicationContext)
        }
    }

    /**
     * Clears the ping state for the job on every call, even for an unsuitable job. It then deletes
     * unsuitable jobs, or merges the job and handles award or allocation.
     */
    suspend fun handleJobAllocated(applicationContext: Context?, pushJob: PushJob) {
        withContext(DispatchersHelper.DB) {
            App.jobPingQueue.remove(pushJob.id)
            val pushJobDao = AppDatabase.getDb(applicationContext!!).pushJobDao
            pushJobDao.delete(pushJob)

            Notify.with(applicationContext).notification().cancel(pushJob.id.toInt() + Notify.ID_JOB_NOTIFICATION)
            FCMHelper.closeBottomSheet(applicationContext, pushJob, 1)
            FCMHelper.closeNotificationScreen(applicationContext, pushJob)

            if (!pushJob.isJobSuitableForUser(user)) {

                clearJobFromDB(pushJob.job!!)
                // An unsuitable job is deleted and returns without the UI refresh.
                return@withContext
            }

            user!!.mergeJobIntoDaoListK(context,
                pushJob.job)

            Notify.with(applicationContext).localBroadcast().sendRefreshUI()

            // State 21 shows the awarded notification and enqueues the allocation. State 22
            // removes it from the allocation queue and closes the bottom sheet with mode 2 as well
            // as mode 1.
            if (pushJob.stateId == 21L) {
                FCMHelper.showJobAwardedNotification(applicationContext, pushJob)
                App.jobAllocationQueue.enqueue(pushJob.id,
                    applicationContext)
            } else if (pushJob.stateId == 22L) {
                // Just remove this job from the allocation queue
                App.jobAllocationQueue.remove(pushJob.id)
                FCMHelper.closeBottomSheet(applicationContext, pushJob, 2)
            }
        }
    }


    /**
     * If a stored helper exists, the new job is merged into it and saved, and the merged stored
     * job is returned. Otherwise the new job is saved as it is and returned.
     */
    private suspend fun syncJobToDB(newJob: Job): Job {

        val newJobHelper = JobHelper.getHelperForJobNow(context, newJob.id)

        if (newJobHelper != null) {
            newJobHelper.mergeJobIntoThis(newJob)
            newJobHelper.saveJobNow(context)
            return newJobHelper.job
        } else {
            newJob.helper.saveJobNow(context)
        }
        return newJob
    }


    companion object {
        /** --- FCM Push Payload Constants --- */
        const val FROM_KEY_OLD: String = "YOUR_OLD_FCM_SENDER_ID"
        /**
         * Compared by exact string equality against RemoteMessage.from in onMessageReceived.
         */
        const val FROM_KEY: String = "YOUR_FCM_SENDER_ID"

        const val KEY_ACTION: String = "action"
        const val KEY_PAYLOAD: String = "payload"

        /**
         * Values of the "action" data entry, matched in handlePayload.
         */
        const val ACTION_NOTIFY_USER: String = "notify_user"
        const val ACTION_JOB_PING: String = "job_ping"
        const val ACTION_JOB_UPDATED: String = "job_updated"
        const val ACTION_UPDATE_JOB: String = "update_job"
        const val ACTION_UPDATE_FLOWS: String = "update_flows"
        const val ACTION_BOQ_UPDATE: String = "update_boq"
        const val ACTION_MESSAGE_ADDED: String = "message_added"
        const val ACTION_ALL_INFO: String = "update_all_info"
        const val ACTION_INTEREST_CREATED: String = "interest_created"
        const val ACTION_EXCESS_UPDATED: String = "excess_updated"

        /** --- Raw String Receivers --- */
        const val NEW_NOTE: String = "new_note-received"

        /**
         * Kept in the companion, so the flags and the queue are shared by every instance of the
         * service in the process.
         */
        private val queueRunning = AtomicBoolean(false)
        private val stopQueue = AtomicBoolean(false)

        /**
         * Drained only by the worker thread that runProcessingQueue starts.
         */
        private val processingQueue = ThreadSafeQueue<Runnable>()
    }
}
