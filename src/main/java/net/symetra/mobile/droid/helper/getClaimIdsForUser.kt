/*
 * Fetches the claim ids for the given user and passes them to the callback.
 */
package net.symetra.mobile.droid.helper

import android.content.Context

suspend fun JobHelper.Companion.getClaimIdsForUser(callback: (ids: List<Long>) -> Unit, context: Context, userId: Int) {
    callback(getClaimIdsForUserNow(context, userId))
}
