/*
 * Attaches the locally stored office-use data for the helper's job to an update-job request body,
 * and leaves the body untouched when no such data is stored.
 */
package net.symetra.mobile.droid.helper

import android.content.Context

import com.lorvavo.bradley.dataobject.DataObject

import net.symetra.mobile.droid.database.AppDatabase
import net.symetra.mobile.droid.network.volley.v1.body.POSTUpdateJobBody

internal suspend fun loadOfficeUse(
    context: Context,
    helper: JobHelper,
    body: POSTUpdateJobBody
) {
    AppDatabase.getDb(context).jobOfficeUseDao.getOfficeUseForJob(helper.job.id)?.officeUse?.let {
        body.withOfficeUse(DataObject(it.value))
    }
}
