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
