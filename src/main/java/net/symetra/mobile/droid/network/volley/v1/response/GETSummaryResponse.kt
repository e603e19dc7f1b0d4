/*
 * Wraps a response whose payload is a list of SummaryJob and hands out a chainable processor for
 * acting on it. mergeAndSaveJobs builds jobs from the payload and merges them into the User
 * singleton's job list. sendSummaryDoneRefreshUIBroadcast sends a local refresh broadcast tagged
 * SUMMARY, carrying the response's success flag. Both launch their own coroutine on the IO
 * dispatcher and return at once, so chaining them does not order the work, and the refresh may go
 * out before the merge ends. Only checkAndSetTodaysDeliveryReminders suspends until its work is
 * done.
 */
package net.symetra.mobile.droid.network.volley.v1.response

import android.content.Context

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import net.symetra.mobile.droid.App
import net.symetra.mobile.droid.DispatchersHelper
import net.symetra.mobile.droid.datacontracts.receive.User
import net.symetra.mobile.droid.helper.JobHelper
import net.symetra.mobile.droid.network.volley.base.response.PayloadListResponse
import net.symetra.mobile.droid.network.volley.v1.response.models.SummaryJob
import net.symetra.mobile.droid.util.Notify
import net.symetra.mobile.droid.util.ScheduleReminderUtil

class GETSummaryResponse : PayloadListResponse<SummaryJob>() {
    companion object {
        const val SUMMARY = "get_summary"
    }

    fun with(context: Context): SummaryResponseProcessor {
        return SummaryResponseProcessor(context, this)
    }

    class SummaryResponseProcessor(private val context: Context, private val response: GETSummaryResponse) {

        /**
         * Kept because inside withContext's lambda this is the coroutine scope, not the processor.
         */
        val summaryResponseProcessorContext = this

        fun mergeAndSaveJobs() : SummaryResponseProcessor {
            CoroutineScope(DispatchersHelper.IO).launch {
                val jobs = JobHelper.makeJobsFromSummary(context, response.payload)
                User.getInstance().mergeJobsListK(context, jobs)
            }
            return this
        }

        fun sendSummaryDoneRefreshUIBroadcast() : SummaryResponseProcessor {
            CoroutineScope(DispatchersHelper.IO).launch {
                App.Log.v(this, "sending Broadcast")
                Notify.with(context).localBroadcast().sendRefreshUI(SUMMARY, response.success)
            }
            return this
        }

        suspend fun checkAndSetTodaysDeliveryReminders() : SummaryResponseProcessor {
            return withContext(DispatchersHelper.IO) {
                ScheduleReminderUtil.checkAndSetTodaysDeliveryReminders(context)
                summaryResponseProcessorContext
            }
        }

    }
}
