/*
 * Runs setTotalReadNotesCountsNow in a background coroutine, then invokes an optional completion
 * callback on that IO thread.
 */
package net.symetra.mobile.droid.helper

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun JobHelper.Companion.setTotalReadNotesCounts(context: Context, callback:(()->Unit)?=null)
{
    CoroutineScope(Dispatchers.IO).launch {
        setTotalReadNotesCountsNow(context)
        callback?.invoke()
    }
}
