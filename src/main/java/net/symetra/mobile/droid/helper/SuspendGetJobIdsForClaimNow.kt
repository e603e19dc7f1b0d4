/*
 * Returns the job ids the job database lists for claimId.
 */
package net.symetra.mobile.droid.helper

import android.content.Context

suspend fun JobHelper.Companion.suspendGetJobIdsForClaimNow(context: Context, claimId: Long)
	= jobDb(context).getJobIdsForClaim(claimId)
