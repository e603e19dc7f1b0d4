package net.symetra.mobile.droid.helper

import android.content.Context
import net.symetra.mobile.droid.datacontracts.receive.Job

suspend fun JobHelper.Companion.getJob(context: Context, jobId: Long): Job? {
    // Returns null when no job matches jobId; the callback overload delegates here.
    return suspendGetJobNow(context, jobId)
}
