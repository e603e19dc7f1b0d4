/*
 * Suspending companion extension that hands the id list straight to suspendDeleteByIdsNow.
 */
package net.symetra.mobile.droid.helper

import android.content.Context

suspend fun JobHelper.Companion.deleteByIds (context: Context, idsToDelete: List<Long>) {
    suspendDeleteByIdsNow(context, idsToDelete)
}
