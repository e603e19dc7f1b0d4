/*
 * Looks up the distinct claim ids stored for the current user's id, then updates the total
 * read-notes count for each claim in turn; no claims means no updates.
 */
package net.symetra.mobile.droid.helper

import android.content.Context
import net.symetra.mobile.droid.datacontracts.receive.User

suspend fun JobHelper.Companion.setTotalReadNotesCountsNow(context: Context) {

	jobDb(context).getDistinctClaimIds(User.getInstance().id).forEach { claimId ->
		setTotalReadNotesCountByClaimNow(context, claimId)
	}
}
