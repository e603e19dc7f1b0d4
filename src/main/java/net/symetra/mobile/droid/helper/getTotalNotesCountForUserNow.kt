package net.symetra.mobile.droid.helper

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun JobHelper.Companion.getTotalNotesCountForUserNow(context: Context, userId: Int): Int {
    return withContext(Dispatchers.IO) {
        // The summary count takes no userId; the larger count wins, e.g. summary 12 and local 9
        // gives 12.
        val totalFromSumSum = getTotalSummaryNoteCountNow(context)
        val totalFromNotes = NoteHelper.getTotalNotesCountForUserNow(context, userId)
        maxOf(totalFromSumSum, totalFromNotes)
    }
}

/**
 * The function `getTotalNotesCountForUserNow` retrieves the total number of notes for a user by
 * querying a database using the user's claim IDs.
 * @param [context] The `context` parameter is the context of the application or activity. It is used to access the
 * database and retrieve data.
 * @param [userId] The userId parameter is an integer that represents the ID of the user for whom we want to get
 * the total notes count.
 * @return the total count of notes for the specified user.
 */
suspend fun NoteHelper.Companion.getTotalNotesCountForUserNow(context: Context, userId: Int): Int {
    // Suspends rather than blocks, so it may be called from the main thread; the count returns in
    // the caller's context.
    return withContext(Dispatchers.IO) {
        val userClaims = JobHelper.getClaimIdsForUserNow(context, userId)
        // Only notes under the user's claims are counted; notes of any other claim are left out.
        val userNotesCount = NoteHelper(context).worker.noteDao.getTotalNotesCountForClaimIds(userClaims)
        userNotesCount
    }
}
