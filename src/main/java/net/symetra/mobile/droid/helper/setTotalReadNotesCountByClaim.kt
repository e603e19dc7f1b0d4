package net.symetra.mobile.droid.helper

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Runs in the background; the optional callback executes after the DB work completes.
fun JobHelper.Companion.setTotalReadNotesCountByClaim(context: Context, claimId: Long, callback:(()->Unit)?=null)
{
    // Callback runs on an IO thread and is skipped if the count update throws.
    CoroutineScope(Dispatchers.IO).launch {
        setTotalReadNotesCountByClaimNow(context,claimId)
        callback?.invoke()
    }
}
