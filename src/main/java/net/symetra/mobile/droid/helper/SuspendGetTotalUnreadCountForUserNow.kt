package net.symetra.mobile.droid.helper

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The function `suspendGetTotalUnreadCountForUserNow` retrieves the total count of unread notes for a user,
 * by checking their claim IDs and querying the database.
 * @param [context] The `context` parameter is the context in which the function is being called. It is typically
 * the current `Context` of the calling component, such as an `Activity` or a `Service`.
 * @param [userId] The `userId` parameter represents the unique identifier of the user for whom we want to get the total
 * unread count.
 * @return the total count of unread notes for a specific user.
 */
suspend fun NoteHelper.Companion.suspendGetTotalUnreadCountForUserNow(context: Context, userId: Int): Int {
    // Moves the lookups to IO so callers on the main thread are only suspended, not blocked.
    return withContext(Dispatchers.IO) {
        // Claims are resolved first; the unread count covers only notes under these claims, so
        // unread notes of claims outside this list are excluded.
        val userClaims = JobHelper.suspendGetClaimIdsForUserNow(context, userId)
        NoteHelper(context).worker.noteDao.getTotalUnreadNotesCountForClaimIds(userClaims)
    }
}
