package net.symetra.mobile.droid.helper

import android.content.Context

/**
 * Get jobIds that need to fetch notes and hands them to the callback.
 */
suspend fun JobHelper.Companion.getJobIdsThatNeedToFetchNotes(callback: (ids: List<Long>) -> Unit, context: Context, userId: Int) {
    // The callback always runs once, even when the returned list is empty.
    run { getJobIdsThatNeedToFetchNotesNow(context, userId)}.let {
         callback(it)
    }
}
