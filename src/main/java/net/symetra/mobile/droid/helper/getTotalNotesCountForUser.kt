package net.symetra.mobile.droid.helper

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Callback runs on an IO thread, so switch threads before touching views.
 */
fun  JobHelper.Companion.getTotalNotesCountForUser(callback:(Int)->Unit, context: Context, userId: Int) {
    CoroutineScope(Dispatchers.IO).launch {
        callback(getTotalNotesCountForUserNow(context,userId))
    }
}

/**
 * Gets the total amount of notes of a user
 * @param [userId] ID of user to get the total notes count for
 */
fun NoteHelper.Companion.getTotalNotesCountForUser(callback: (count: Int) -> Unit, context: Context, userId: Int) {
    CoroutineScope(Dispatchers.IO).launch {
        val count = getTotalNotesCountForUserNow(context, userId)
        // The count arrives on an IO thread; switch to the main thread before updating views.
        callback.invoke(count)
    }
}
