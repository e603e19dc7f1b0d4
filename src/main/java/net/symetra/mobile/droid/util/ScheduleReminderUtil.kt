/*
 * Helpers for job reminder alarms that build broadcast PendingIntents aimed at a given receiver
 * class and fetch the system AlarmManager. Each suspend function moves its work onto a dispatcher
 * from DispatchersHelper, so callers must be in a coroutine.
 */
package net.symetra.mobile.droid.util

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import java.util.Calendar
import kotlinx.coroutines.withContext
import net.symetra.mobile.droid.DispatchersHelper
import net.symetra.mobile.droid.datacontracts.receive.Job

object ScheduleReminderUtil {
    val JOB_APT_REMINDER_REQUEST_CODE = 64468
    const val DO_REMINDER = false

    // Reminders are switched off while DO_REMINDER is false.
    suspend fun checkAndSetTodaysDeliveryReminders(
        context: Context
    ) {

            if (!DO_REMINDER) return
        }


    private suspend fun cancelDeliveryReminder_internal(context: Context, job: Job) {
        withContext(DispatchersHelper.default) {
        }
    }

    private suspend fun checkAndSetTodaysDeliveryReminder_internal(
        context: Context,
        job: Job
    ) {
        withContext(DispatchersHelper.default) {
        }
    }

    suspend fun setReminder(
        context: Context,
        cls: Class<out BroadcastReceiver>,
        `when`: Calendar,
        requestCode: Int,
        jobID: Long
    ) {
        withContext(DispatchersHelper.default) {
        }
    }

    suspend fun makePendingIntent(
        context: Context,
        cls: Class<out BroadcastReceiver>,
        requestCode: Int,
        jobID: Long? = null
    ): PendingIntent {
        return withContext(DispatchersHelper.IO) {
            val intent = Intent(context, cls)
            // The "job_id" extra is added only when a jobID is given; with the null default the
            // receiver gets an intent with no such key.
            if (jobID != null) {
                intent.putExtra("job_id", jobID)
            }
            // PendingIntent matching ignores extras, so with FLAG_UPDATE_CURRENT two calls with
            // the same requestCode and cls, first jobID 5 and then 7, yield the same PendingIntent
            // now carrying job_id 7.
            PendingIntent.getBroadcast(
                context, requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT.updateWithImmutableFlag()
            )
        }
    }

    suspend fun getAlarmManager(context: Context): AlarmManager {
        return withContext(DispatchersHelper.IO) {
            context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        }
    }


    @JvmStatic
    fun cancelDeliveryReminder(context: Context, job: Job) {
    }


}
