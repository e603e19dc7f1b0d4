package net.symetra.mobile.droid.helper

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Fetches notes for all jobs of the given user that need to fetch notes.
 * @param [context] Android context
 * @param [userId] ID of the user whose jobs are checked
 */
fun NoteHelper.Companion.fetchAllNotes(context: Context, userId: Int) {
    // Returns at once and takes no callback, so callers cannot tell when fetching has finished or
    // failed.
    CoroutineScope(Dispatchers.IO).launch {
        val ids = JobHelper.getJobIdsThatNeedToFetchNotesNow(context, userId)
        fetchNotesForJobs(context, ids)
    }
}
