/*
 * Deletes the job database rows whose ids appear in idsToDelete.
 */
package net.symetra.mobile.droid.helper

import android.content.Context

suspend fun JobHelper.Companion.suspendDeleteByIdsNow(context: Context, idsToDelete: List<Long>) {
	jobDb(context).deleteByIds(idsToDelete)
}
