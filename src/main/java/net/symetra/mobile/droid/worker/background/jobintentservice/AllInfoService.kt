/*
 * Queues and runs refreshes and environment resets of the all-info data through a
 * JobIntentService, and tells registered callbacks whether a refresh succeeded. The static enqueue
 * functions add callbacks to a shared list and queue intents under one job ID. onHandleWork then
 * acts on the intent action. onResponse and onError empty that list with true or false and clear
 * the queued-or-running flag, which lets concurrent refresh requests with callbacks share one
 * queued job.
 */
package net.symetra.mobile.droid.worker.background.jobintentservice

import android.content.Context
import android.content.Intent

import androidx.core.app.JobIntentService

import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

import net.symetra.mobile.droid.DispatchersHelper
import net.symetra.mobile.droid.datacontracts.receive.User
import net.symetra.mobile.droid.helper.AllInfoHelper
import net.symetra.mobile.droid.util.UserPreferences
import net.symetra.mobile.droid.worker.background.receiver.GetAllInfoReceiver

class AllInfoService : BaseJobIntentService() {
    override fun onHandleWork(intent: Intent) {
        when (intent.action) {
            ACTION_PERIODIC_REFRESH -> {
                // A refresh is only attempted for a logged-in user.
                if (User.getInstance().isLoggedIn) {
                    AllInfoHelper.with(this).fetchData(this)
                } else {
                    // Records that a refresh is still owed once the user logs in, then fails the
                    // waiting callbacks.
                    UserPreferences.with(this)
                        .setBoolean("refresh_all_info_on_login", true)
                    onError()
                }
            }
            ACTION_ENVIRONMENT_CHANGE -> {
                // runBlocking keeps the worker thread busy until the reset and requeue finish, so
                // the job does not end first.
                runBlocking(DispatchersHelper.default) {
                    UserPreferences.with(this@AllInfoService).setLong("server_now", 0L)
                    AllInfoHelper.with(this@AllInfoService)
                        .clearDBData(this@AllInfoService)
                    // This requeue passes no callback, so it neither reads nor sets the
                    // queued-or-running flag.
                    enqueuePeriodicRefreshWork(this@AllInfoService)
                }
            }
        }
    }

    private fun triggerCallBacks(success: Boolean) {
        val callbacks = callbacks
        if (callbacks.isNotEmpty()) {
            // Locks the list that both enqueue functions add to, so no callback is added while the
            // list is being emptied.
            synchronized(callbacks) {
                while (callbacks.isNotEmpty()) {
                    // Removing from index 0 runs callbacks in the order they were registered.
                    val callback = callbacks.removeAt(0)
                    // Each callback is launched on the DB dispatcher, so none of them runs on the
                    // worker thread.
                    CoroutineScope(DispatchersHelper.DB).launch {
                        callback.invoke(success)
                    }
                }
                // Clearing the flag under the same lock means a concurrent caller either gets its
                // callback added before the list is emptied or sees false and is answered at once.
                isQueuedOrRunning.set(false)
            }
        }
    }

    fun onResponse() {
        triggerCallBacks(true)
    }

    fun onError() {
        triggerCallBacks(false)
    }

    companion object {
        private val callbacks = mutableListOf<((Boolean) -> Unit)>()
        private val isQueuedOrRunning = AtomicBoolean(false)
        private const val ACTION_PERIODIC_REFRESH =
            "GetAllInfoService.action.periodic.refresh"
        private const val ACTION_ENVIRONMENT_CHANGE =
            "GetAllInfoService.action.Environment.change"

        private fun enqueueWork(
            context: Context,
            action: String,
            callback: ((Boolean) -> Unit)? = null,
        ) {
            callback?.let {
                synchronized(callbacks) {
                    callbacks.add(it)
                }
            }

            // Every action shares AllInfoServiceID, so all intents go to the same job.
            JobIntentService.enqueueWork(
                context, AllInfoService::class.java, AllInfoServiceID,
                Intent(context, AllInfoService::class.java).setAction(action)
            )
        }

        @JvmStatic
        @JvmOverloads
        fun enqueuePeriodicRefreshWork(
            context: Context,
            callback: ((Boolean) -> Unit)? = null,
        ) {
            callback?.let {
                // Only the first caller with a callback, the one that flips the flag from false to
                // true, queues a job. Later callers wait for that job.
                if (isQueuedOrRunning.compareAndSet(false, true)) {
                    enqueueWork(context, ACTION_PERIODIC_REFRESH, callback)
                } else {
                    synchronized(callbacks) {
                        // The flag is checked again under the lock because it may have been
                        // cleared after the compareAndSet failed.
                        if (isQueuedOrRunning.get()) {
                            callbacks.add(it)
                        } else {
                            //if it is done querying, callback immediately.
                            it.invoke(true)
                        }
                    }
                }
            } ?: enqueueWork(context, ACTION_PERIODIC_REFRESH)
        }

        @JvmStatic
        fun enqueueEnvironmentChangedWork(context: Context) {
            enqueueWork(context, ACTION_ENVIRONMENT_CHANGE)
        }

        fun enqueueHardRefreshWork(context: Context) {
            // A hard refresh goes through GetAllInfoReceiver and does not queue this service.
            GetAllInfoReceiver(context).queuePushRefresh()
        }

    }
}
