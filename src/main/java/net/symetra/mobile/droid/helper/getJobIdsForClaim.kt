/*
 * Looks up the job ids for a claim and passes them to the callback once the lookup finishes.
 */
package net.symetra.mobile.droid.helper

import android.content.Context

suspend fun JobHelper.Companion.getJobIdsForClaim(callback: (ids: Array<Long>) -> Unit, context: Context, claimId: Long) {
    callback(getJobIdsForClaimNow(context, claimId))
}
