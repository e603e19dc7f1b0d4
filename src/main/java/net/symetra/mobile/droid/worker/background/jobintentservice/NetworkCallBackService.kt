/*
 * Starts the image upload service through queued work, using a process-wide AtomicBoolean as a
 * gate. Both checkCache and onHandleWork claim the flag with compareAndSet and release it in
 * finally, so a call that finds it already set returns without doing anything. Only the
 * CHECK_CACHE action does work. getIntent builds that intent for checkCache and getPendingIntent.
 */
package net.symetra.mobile.droid.worker.background.jobintentservice

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.JobIntentService
import net.symetra.mobile.droid.App
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A [JobIntentService] subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
class NetworkCallBackService : BaseJobIntentService() {

    override fun onHandleWork(intent: Intent) {
        // If checkCache or another handler holds the flag, this intent is dropped, not retried.
        if (isServiceRunning.compareAndSet(false, true)) {
            try {
                // Any other action falls through, and the flag is still released.
                when (intent.action) {
                    ACTION_CHECK_CACHE -> ImageUploadService.startImageUploadService(this)
                }
            } catch (ex: Exception) {
                App.Log.e(this, "Error handling work: ", ex)
            } finally {
                isServiceRunning.set(false)
            }
        }
    }

    /**
     * Reads the companion flag, so every instance reports the same value.
     */
    fun isServiceRunning() : Boolean {
        return isServiceRunning.get()
    }

    companion object {

        private const val JOB_InterId = 1011

        private const val ACTION_CHECK_CACHE = "net.symetra.mobile.droid.worker.background.service.action.CHECK_CACHE"

        private val isServiceRunning = AtomicBoolean(false)

        @JvmStatic
        fun enqueueWork(context: Context, intent: Intent) {
            enqueueWork(
                context,
                NetworkCallBackService::class.java, JOB_InterId, intent
            )
        }

        @JvmStatic
        fun checkCache(context: Context) {
            // The flag is held only while enqueueing; while onHandleWork is running, the flag is
            // set, so this call enqueues nothing.
            if (isServiceRunning.compareAndSet(false, true)) {
                try {
                    enqueueWork(context, getIntent(context))
                } catch (ex: Exception) {
                    App.Log.e(this, "Unable to start network-cache-check service: ", ex)
                } finally {
                    isServiceRunning.set(false)
                }
            }
        }

        @JvmStatic
        fun getIntent(context: Context) : Intent {
            return Intent(context, NetworkCallBackService::class.java).apply {
                action = ACTION_CHECK_CACHE
            }
        }

        @JvmStatic
        @JvmOverloads
        fun getPendingIntent(context: Context, flags: Int = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE) : PendingIntent {
            return PendingIntent.getService(context.applicationContext,
                0, getIntent(context), flags
            )
        }
    }
}
