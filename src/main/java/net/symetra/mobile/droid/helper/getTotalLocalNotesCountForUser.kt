/*
 * Counts a user's local notes in a background coroutine and passes the count to a callback.
 */
package net.symetra.mobile.droid.helper

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun JobHelper.Companion.getTotalLocalNotesCountForUser(callback:(Int)->Unit, context: Context, userId: Int) {
    CoroutineScope(Dispatchers.IO).launch {
        // The callback runs on an IO thread.
        callback(getTotalLocalNotesCountForUserNow(context, userId))
    }
}
