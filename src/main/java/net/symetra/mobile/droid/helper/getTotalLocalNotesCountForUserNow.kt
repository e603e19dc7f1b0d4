/*
 * Suspending count of a user's notes from the note table over their claim IDs, skipping the
 * summary-count maximum.
 */
package net.symetra.mobile.droid.helper

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun JobHelper.Companion.getTotalLocalNotesCountForUserNow(context: Context, userId: Int): Int {
    return withContext(Dispatchers.IO) {
        NoteHelper.getTotalNotesCountForUserNow(context, userId)
    }
}
