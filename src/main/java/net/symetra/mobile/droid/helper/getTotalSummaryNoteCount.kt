/*
 * Runs the summary note count in a background coroutine and delivers it to a callback on an IO
 * thread.
 */
package net.symetra.mobile.droid.helper

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun JobHelper.Companion.getTotalSummaryNoteCount(callback:(Int)->Unit,context: Context)
{
    CoroutineScope(Dispatchers.IO).launch {
       callback(getTotalSummaryNoteCountNow(context))
    }
}
