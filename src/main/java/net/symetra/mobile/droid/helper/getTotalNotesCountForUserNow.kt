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
