/*
 * Builds the app's job notifications and local broadcasts through the Notify builder. The two
 * close methods broadcast only when a shared holder (BaseNotificationJobActivity.activeJobID or
 * App.activeBottomSheetJob) names the pushed job, so screens for other jobs stay open. Each show
 * method sets an id made from a job id plus Notify.ID_JOB_NOTIFICATION, a title, a tap target,
 * text and a group, then shows it. Job-ping buttons use PendingIntents from createPendingIntent
 * that start JobPingService with an action naming the choice and the job.
 */
package net.symetra.mobile.droid.helper

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import kotlin.jvm.JvmStatic
import net.symetra.mobile.droid.App
import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.model.PushJob
import net.symetra.mobile.droid.ui.activity.AllocateTeamLeaderActivity
import net.symetra.mobile.droid.ui.activity.JobPingActivity
import net.symetra.mobile.droid.ui.activity.NewJobActivity
import net.symetra.mobile.droid.ui.activity.NotificationActivity
import net.symetra.mobile.droid.ui.activity.base.BaseNotificationJobActivity
import net.symetra.mobile.droid.util.Notify
import net.symetra.mobile.droid.worker.background.service.JobPingService

class FCMHelper {
    companion object {
        @JvmStatic
        fun closeNotificationScreen(context: Context, pushJob: PushJob) {
            // Receivers of "ACTION.CLOSE.NOTIFICATION.SCREEN" get the job id in "job_id" to check
            // which screen to close.
            if (BaseNotificationJobActivity.activeJobID.get() == pushJob.id) {
                Notify
                    .with(context)
                    .localBroadcast()
                    .send(
                        Intent("ACTION.CLOSE.NOTIFICATION.SCREEN")
                            .putExtra("job_id", pushJob.id)
                    )
            }
        }

        @JvmStatic
        fun closeBottomSheet(context: Context, pushJob: PushJob, sheetType: Int) {
            // Same guard as closeNotificationScreen, but against the open bottom sheet, and
            // "SHEET.TYPE" tells receivers which kind of sheet to close.
            if (App.activeBottomSheetJob.get() == pushJob.id) {
                Notify
                    .with(context)
                    .localBroadcast()
                    .send(
                        Intent("ACTION.CLOSE.SHEET")
                            .putExtra("job_id", pushJob.id)
                            .putExtra("SHEET.TYPE", sheetType)
                    )
            }
        }

        @JvmStatic
        fun showJobAwardedNotification(context: Context, pushJob: PushJob) {
            Notify
                .with(context)
                .notification()
                .id(pushJob.id.toInt() + Notify.ID_JOB_NOTIFICATION)
                .intent(
                    Intent(context, AllocateTeamLeaderActivity::class.java)
                        .putExtra("job_id", pushJob.id)
                )
                .title(R.string.job_awarded)
                .tag(pushJob.getDisplayText(context)!!)
                .setGroup("JOB_AWARDED")
                .show(true)
        }

        @JvmStatic
        fun showJobPingNotification(context: Context, pushJob: PushJob) {
            //Create Pending Intents.
            val ignorePendingIntent =
                createPendingIntent(context, "IGNORE_" + pushJob.id, pushJob.id)
            val acceptPendingIntent =
                createPendingIntent(context, "ACCEPT_" + pushJob.id, pushJob.id)
            val declinePendingIntent =
                createPendingIntent(context, "DECLINE_" + pushJob.id, pushJob.id)
            val contentPendingIntent = Intent(context, JobPingActivity::class.java)
                .putExtra("job_id", pushJob.id)
            // Buttons are added in the order decline, ignore, accept, and tapping the body opens
            // JobPingActivity with the job id.
            Notify
                .with(context)
                .notification()
                .action(R.string.decline, declinePendingIntent)
                .action(R.string.ignore, ignorePendingIntent)
                .action(R.string.accept, acceptPendingIntent)
                .id(pushJob.id.toInt() + Notify.ID_JOB_NOTIFICATION)
                .intent(contentPendingIntent)
                .title(R.string.job_avail)
                .tag(pushJob.getDisplayText(context)!!)
                .sticky()
                .noAutoCancel()
                .setGroup("JOB_PING")
                .show(true)
        }

        @JvmStatic
        fun showNewJobNotification(context: Context, pushJob: PushJob) {
            Notify
                .with(context)
                .notification()
                .id((Notify.ID_JOB_NOTIFICATION + pushJob.job!!.id).toInt())
                .title(
                    R.string.new_job_in_title,
                    pushJob.job!!.suburb
                )
                .intent(NewJobActivity::class.java)
                .tag(
                    pushJob.job?.skillName + '\n'.toString() + pushJob.job?.getAppointmentDisplayString()
                )
                .setGroup("NEW_JOB")
                .show(true)
        }

        @JvmStatic
        fun showNewIAJobNotification(context: Context, pushJob: PushJob) {
            Notify
                .with(context)
                .notification()
                .id((Notify.ID_JOB_NOTIFICATION + pushJob.job!!.id).toInt())
                .title(
                    R.string.new_assessment_in_title,
                    pushJob.job!!.suburb
                )
                .intent(
                    Intent(context, NotificationActivity::class.java)
                        .putExtra("NOTIFICATION.TYPE", 2)
                        .putExtra("job_id", pushJob.job?.id)
                )
                .tag(
                    pushJob.job?.skillName + '\n'.toString() + pushJob.job?.getAppointmentDisplayString()
                )
                .setGroup("NEW_ASSESSMENT")
                .show(true)
        }

        @JvmStatic
        fun createPendingIntent(context: Context, action: String, jobID: Long): PendingIntent {
            val pendingIntent = Intent(context, JobPingService::class.java)
            pendingIntent.setAction(action)
            pendingIntent.putExtra("job_id", jobID)
            // FLAG_ONE_SHOT lets each button's PendingIntent be sent only once.
            return PendingIntent.getService(
                context.applicationContext,
                0,
                pendingIntent,
                generateAppropriateFlags()
            )
        }

        @JvmStatic
        fun showExcessUpdatedNotification(
            context: Context,
            jobID: String,
            claim: String,
            amount: String
        ) {
            Notify
                .with(context)
                .notification()
                .id(jobID.toInt() + Notify.ID_JOB_NOTIFICATION)
                .title(R.string.excess_updated_title_text)
                .tag(
                    context.getString(R.string.excess_updated_content_text, jobID, claim, amount)
                )
                .setGroup("NEW_ASSESSMENT")
                .show(true)
        }

        private fun generateAppropriateFlags(): Int {
            // From Android 12 (API 31, S) a PendingIntent must state its mutability, so
            // FLAG_IMMUTABLE is added only there; older versions get one-shot alone.
            return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S)
                PendingIntent.FLAG_ONE_SHOT
            else PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
        }
    }
}
