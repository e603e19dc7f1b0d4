/*
 * Recomputes one claim's read-note total from the note table and stores it via the job database.
 */
package net.symetra.mobile.droid.helper

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import net.symetra.mobile.droid.database.AppDatabase

suspend fun JobHelper.Companion.setTotalReadNotesCountByClaimNow(context: Context,claimId:Long)
{
    // The caller resumes only after both the count and the write finish.
    withContext(Dispatchers.IO) {
        val totalRead = AppDatabase.getDb(context).noteDao.getReadNotesCountForClaim(claimId)
        jobDb(context).setTotalReadNotesCountByClaim(claimId, totalRead)
    }
}
