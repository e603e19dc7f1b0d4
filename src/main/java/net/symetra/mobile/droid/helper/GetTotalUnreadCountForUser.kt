package net.symetra.mobile.droid.helper

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The function gets the total count of unread notes for a user and returns it through a callback.
 * @param [userId] The userId parameter is an integer value that represents the ID of a user.
 */
fun NoteHelper.Companion.getTotalUnreadCountForUser(callback: (count: Int) -> Unit, context: Context, userId: Int) {
    CoroutineScope(Dispatchers.IO).launch {
        // The callback runs on an IO thread and is skipped if counting throws, leaving the caller
        // without a value.
        callback.invoke(NoteHelper.getTotalUnreadCountForUserNow(context, userId))
    }
}
