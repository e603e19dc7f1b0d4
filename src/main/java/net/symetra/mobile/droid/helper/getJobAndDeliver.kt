package net.symetra.mobile.droid.helper

import android.content.Context
import net.symetra.mobile.droid.datacontracts.receive.Job
import net.symetra.mobile.droid.helper.interfaces.OnWorkCompleteCallback

suspend fun JobHelper.Companion.getJob(context: Context, jobId: Long, callback: OnWorkCompleteCallback<Job?>) {
    val job = getJob(context, jobId)
    // A missing job still reaches the callback, as null.
    callback.onWorkComplete(job)
}
