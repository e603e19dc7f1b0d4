/*
 * Shows a job's consignment info as a titled text screen and keeps it current while the screen is
 * visible. On resume it registers a local broadcast receiver and, half a second later, reloads the
 * job from the database. If the job must show a one-time code but has no consignment token yet, it
 * requests job cards from the network instead of redrawing. The receiver handles the "job_cards"
 * broadcast for this job's id: it reloads on success, shows a retry alert on failure, and is
 * registered only between onResume and onPause.
 */
package net.symetra.mobile.droid.ui.fragment.textview

import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent

import androidx.appcompat.widget.AppCompatTextView

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import net.symetra.mobile.droid.App
import net.symetra.mobile.droid.DispatchersHelper
import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.classes.FragmentDataUtil
import net.symetra.mobile.droid.datacontracts.receive.Job
import net.symetra.mobile.droid.lib.types.StringUtil
import net.symetra.mobile.droid.lib.util.enumerable.EnumTypes
import net.symetra.mobile.droid.network.volley.v1.request.POSTGetJobCardsRequest
import net.symetra.mobile.droid.ui.fragment.textview.base.FragmentTextView
import net.symetra.mobile.droid.util.Notify
import net.symetra.mobile.droid.helper.loadJobFromDBNow

class FragmentTVStockInfo : FragmentTextView() {

    override val myPage: EnumTypes.FlowPage
        get() = EnumTypes.FlowPage.StockInfoDisplay

    private val receiver = StockInfoDisplayBroadcastReceiver()

    fun init() {

        FragmentDataUtil.setCurrentScreen(myPage)

        // When FragmentDataUtil asks for a new instance, control passes to Redirect; otherwise the
        // current instance is set up for this page.
        if (FragmentDataUtil.doNewInstance()) {
            Redirect(this)
        }else {
            setupInstance(myPage, true)
        }
    }

    private fun readDisplayText(job: Job): String {
        return job.helper.geyserConsignmentInfo(baseActivity)
    }

    override fun setTitle(tvTitle: AppCompatTextView) {
        tvTitle.text = getaString(R.string.consignment_info)
    }

    override fun setDisplayText(tvDisplayText: AppCompatTextView, job: Job) {
        tvDisplayText.text = readDisplayText(job)
    }

    override suspend fun onContinue() {
        if (job.helper.jobInformationHasDataValue("repair_type", "geyser")) {

        }
        else {
            App.Log.e(this, "Job_Info has missing data, expected tag:\"repair_type\" could not be found")
        }

        // This runs whether or not the repair_type check passes, so a missing tag is only logged
        // and the landing still gets a single Continue button.
        FragmentDataUtil.setAnswerLanding(baseActivity, job, EnumTypes.AnswerType.SingleButton,
            StringUtil.toList(getString(R.string._continue)))

    }

    override fun onResume() {
        Notify.with(baseActivity).localBroadcast()
            .registerRefreshUIReceiver(receiver)

        // The reload runs 500 ms after resume, on the main dispatcher.
        CoroutineScope(DispatchersHelper.main).launch {
            delay(500)
            checkAndRefresh()
        }
        super.onResume()
    }

    override fun onPause() {
        Notify.with(baseActivity).localBroadcast()
            .unregisterReceiver(receiver)
        super.onPause()
    }

    private fun checkAndRefresh() {
        CoroutineScope(DispatchersHelper.main).launch {
            try {
                // The field is replaced by the freshly loaded copy, so needOTP, refreshDisplay and
                // the receiver's id check all see current data. If loading throws, the error is
                // logged and the old job stays.
                job = withContext(DispatchersHelper.DB) {
                    job.helper.loadJobFromDBNow(baseActivity) }
                if (needOTP(job)) {
                    fetchData(job.id)
                    // the refresh will be done when we get notified that data is
                    // ready - see the receiver
                } else {
                    refreshDisplay(job)
                }
            }catch (e: Exception) {
                App.Log.e(this, "Could not reload the job from the database", e)
            }

        }
    }

    /**
     * Example: with mustShowOTP true and an empty token, this returns true and a fetch follows;
     * once a token is stored, it returns false and the display is refreshed instead.
     */
    private fun needOTP(job: Job): Boolean {
        return job.helper.mustShowOTP && (job.getConsignmentToken().isEmpty())
    }

    private fun fetchData(id: Long) {
        POSTGetJobCardsRequest.getJobCard(baseActivity, id) // results comes back as a broadcast -
    }

    private fun refreshDisplay(job: Job) {
        val consignmentToken: String = job.getConsignmentToken()
        // Redraws only when the code must be shown and the text on screen does not yet contain the
        // token; when mustShowOTP is false, nothing is redrawn.
        if (job.helper.mustShowOTP && (!isDisplayingOTP(consignmentToken))) {
            refreshDisplayText()
        }
    }

    private fun isDisplayingOTP(consignmentToken: String): Boolean {
        // An empty token is never treated as already displayed.
        return consignmentToken.isNotEmpty() && (displayedText.contains(consignmentToken))
    }

    private inner class StockInfoDisplayBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if ("job_cards" == intent.getStringExtra("what")) {
                if (intent.hasExtra("fetched_ids")) {
                    // A null array counts as empty, so the broadcast is ignored unless it names
                    // this job's id.
                    if ((intent.getLongArrayExtra("fetched_ids") ?: LongArray(0)).contains(job.id)) {
                        checkAndRefresh()
                    }
                } else if (intent.hasExtra("not_fetched_ids")) {
                    if ((intent.getLongArrayExtra("not_fetched_ids") ?: LongArray(0)).contains(job.id)) {
                        val errMsg: String
                        // A missing fail_reason becomes an empty message.
                        errMsg = if (intent.hasExtra("fail_reason")) intent.getStringExtra("fail_reason")!! else ""
                        // This failure still means the data can be read, so the job is reloaded
                        // instead of showing an error.
                        if ("data is already available" == errMsg) {
                            // ignore on but refresh
                            checkAndRefresh()
                        } else {
                            val errMsgFull: String =
                                context.resources.getQuantityString(R.plurals.cannot_fetch_otp, errMsg.length, errMsg)
                            Notify.with(context)
                                .dialog()
                                .alert()
                                .title(R.string.network_error)
                                .message(errMsgFull)
                                .positive({ dialog: DialogInterface, i: Int ->
                                    dialog.dismiss()
                                    // A retry sends the request again, and its result returns
                                    // through this same receiver.
                                    fetchData(job.id)
                                }, R.string.retry)
                                .show()
                        }
                    }
                }
            }
        }
    }

}
