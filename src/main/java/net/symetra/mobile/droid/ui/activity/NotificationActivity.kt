package net.symetra.mobile.droid.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.symetra.mobile.droid.App
import net.symetra.mobile.droid.DispatchersHelper
import net.symetra.mobile.droid.datacontracts.structure.Transporter
import net.symetra.mobile.droid.lib.util.enumerable.EnumTypes
import net.symetra.mobile.droid.ui.activity.base.BaseActivity
import net.symetra.mobile.droid.ui.fragment.KDirector
import net.symetra.mobile.droid.util.Notify

/**
 * Opened from a push notification and always closes itself once the referenced content has been
 * started, or once login is cancelled.
 */
class NotificationActivity : BaseActivity() {

    private var theIntent: Intent? = null

    /**
     * This activity is called when some of the push notifications is clicked.
     * Notification type says what content was referenced in the notification and should be shown.
     * We determine if user is logged in, if not we display LoginActivity and store the original request,
     * otherwise we process the request -> show the content.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val i = intent
        checkLoggedInAndProcessIntent(i)
    }

    private fun checkLoggedInAndProcessIntent(i: Intent) {
        if (!user.isLoggedIn) {
            // Kept so the original request can be processed after LoginActivity returns;
            // ProcessIntent needs a non-null intent.
            theIntent = i
            val intent = Intent(mActivity as Context, LoginActivity::class.java)
            // Request code 1001 is the one onActivityResult checks for.
            startActivityForResult(intent, 1001)
        } else {
            ProcessIntent(i)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        if (requestCode == 1001) {
            when (resultCode) {
                // 1011 closes without opening anything, while 1012 replays the stored notification
                // intent.
                App.RC_LOGIN_BACK -> finish()
                App.RC_LOGIN_SUCCESS -> {
                    ProcessIntent(theIntent)
                    finish()
                }
            }
        } else {
            // Other cases
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    fun ProcessIntent(i: Intent?) {

        // Depending on type, different action is undertaken:
        val notificationType = i!!.getIntExtra("NOTIFICATION.TYPE", 0)

        when (notificationType) {
            0 -> processMessageIntent() // just open frame which contains messages
            1 -> {
                val jobID = i.getLongExtra("job_id", 0)
                // A job id of 0 means none was sent, so nothing opens, but the activity still
                // finishes below.
                if (jobID != 0L) processJobIntent(jobID)
            }
            2 -> {
                val jobID = i.getLongExtra("job_id", 0)
                if (jobID != 0L) processJobCardIntent(jobID)
            }
            else -> startActivity(Intent(this, FragmentFrameActivity::class.java))
        }

        finish() // always finish this activity
    }

    fun processJobIntent(jobId: Long) {

        val context: Context = this
        CoroutineScope(DispatchersHelper.main).launch {

            // The job intent is built on the io dispatcher and started back on main.
            val intent = withContext(DispatchersHelper.IO) {
                KDirector.getIntoJobIntent(context, jobId)
            }
            startActivity(intent)
        }
    }

    fun processMessageIntent() {
        Transporter.NotificationPage = EnumTypes.FlowPage.MessageGroup
        // Clears the selected job so the message page opens with no job chosen.
        user.jobId = 0
        Notify.with(this).notification().cancel(Notify.ID_MESSAGES)
        val intent = Intent(this, FragmentFrameActivity::class.java)
        startActivity(intent)
    }

    fun processJobCardIntent(jobId: Long) {

        val intent = Intent(this, JobCardActivity::class.java).putExtra("job_id", jobId)
        startActivity(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // A notification arriving while this activity is open goes through the same login check.
        checkLoggedInAndProcessIntent(intent)
    }
}
