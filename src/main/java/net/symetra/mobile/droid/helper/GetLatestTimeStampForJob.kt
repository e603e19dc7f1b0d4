package net.symetra.mobile.droid.helper

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The function `getLatestTimeStampForJob` retrieves the latest timestamp for a given job ID
 * and invokes a callback with the result.
 * The callback function has a single parameter of type String, which will contain the latest timestamp once it is retrieved.
 * @param [jobId] The jobId parameter is a Long value that represents the unique identifier of a job. It is used to
 * retrieve the latest timestamp for that specific job.
 */
fun NoteHelper.getLatestTimeStampForJob(callback: (timeStamp: String) -> Unit, jobId: Long) {
    // Not tied to any lifecycle, so the callback may fire after the caller is gone.
    CoroutineScope(Dispatchers.IO).launch {
        val ts = worker.getLatestTimeStampForJobNow(jobId)
        // Invoked on an IO thread; if the lookup throws, it is never called.
        callback.invoke(ts)
    }
}
