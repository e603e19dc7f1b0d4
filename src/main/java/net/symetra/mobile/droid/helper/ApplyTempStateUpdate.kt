/*
 * Saves the receiver job's state id and temp state to the job database, then merges that job into
 * the current user's local list and current job.
 */
package net.symetra.mobile.droid.helper

import android.content.Context
import net.symetra.mobile.droid.datacontracts.receive.User

suspend fun JobHelper.applyTempStateUpdate(context: Context) {

	JobHelper.jobDb(context).updateStateIdAndTempState(job)
	User.getInstance().mergeJobIntoLocalListAndCurrentJobK(job, true)
}
