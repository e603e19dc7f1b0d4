/*
 * Saves jobs in a background coroutine, then optionally signals completion through a callback.
 */
package net.symetra.mobile.droid.helper

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import net.symetra.mobile.droid.datacontracts.receive.Job

fun JobHelper.Companion.saveJobs(context: Context, jobs:MutableList<Job>, callback:(()->Unit)?=null)
{
    CoroutineScope(Dispatchers.IO).launch {
        suspendSaveJobsNow(context,jobs)
        // Runs only after the save returns; a null callback skips notification.
        callback?.invoke()
    }
}
