package net.symetra.mobile.droid.helper

import android.content.Context
import kotlinx.coroutines.runBlocking

/**
 * The function removes sent notes whose claim is not among the claims of the given user.
 * @param {Context} context - Android context
 * @param {Int} userId - ID of the user who's existing notes should be kept
 */
fun NoteHelper.Companion.cleanNotesNow(context: Context, userId: Int) {
    // Blocks the calling thread until both steps finish, so call it off the main thread.
    runBlocking {
        // Claims are read first because they decide which sent notes stay.
        val jobIdClaims = JobHelper.getClaimIdsForUserNow(context, userId)
        NoteHelper(context).worker.noteDao.cleanSentNotesNotInList(jobIdClaims)
    }
}
