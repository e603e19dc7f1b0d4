/*
 * Returns the distinct claim ids the job database holds for userId.
 */
package net.symetra.mobile.droid.helper

import android.content.Context

suspend fun JobHelper.Companion.suspendGetClaimIdsForUserNow(context: Context, userId: Int)
	= jobDb(context).getDistinctClaimIds(userId)
