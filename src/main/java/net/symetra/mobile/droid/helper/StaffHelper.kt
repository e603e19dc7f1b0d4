/*
 * Wraps staff database access in two layers: StaffHelperWorker calls StaffDao directly, and
 * StaffHelper runs the worker's reads in coroutines and hands the results to callbacks. Each call
 * to with or withWorker builds a new helper and worker from the given Context. Saving goes only
 * through the worker's suspend method, which switches to the IO dispatcher.
 */
package net.symetra.mobile.droid.helper

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.symetra.mobile.droid.DispatchersHelper
import net.symetra.mobile.droid.database.AppDatabase
import net.symetra.mobile.droid.database.StaffDao
import net.symetra.mobile.droid.model.data.components.allinfo.serviceprovider.Staff

class StaffHelper private constructor(context: Context) {

    private val worker = StaffHelperWorker(context)

    companion object {
        fun with(context: Context) = StaffHelper(context)
        // Builds a whole helper but returns only its worker, for callers that run their own
        // coroutines.
        fun withWorker(context: Context): StaffHelperWorker = StaffHelper(context).worker
    }

    class StaffHelperWorker(context: Context) {

        private val staffDao: StaffDao = AppDatabase.getDb(context).staffDao

        suspend fun cleanAndSaveStaff(staff: List<Staff>) {
            withContext(DispatchersHelper.IO) {
                staffDao.cleanAndSaveStaff(staff)
            }
        }

        /**
         * Queries the DAO on every access, on whatever thread reads it.
         */
        val allStaff: List<Staff>
            get() = staffDao.getAllStaff()

        fun getStaffById(staffId: Long): Staff? = staffDao.getStaffById(staffId)

        fun getStaffByIds(staffIds: List<Long>): List<Staff> = staffDao.getStaffByIds(staffIds)

        fun getStaffForSP(spId: Long): List<Staff> = staffDao.getStaffForSp(spId)
    }

    fun getAllStaff(callback: (List<Staff>) -> Unit) {
        // Each call starts a fresh scope whose job is not returned, so the callback runs on a DB
        // dispatcher thread and the caller cannot cancel it.
        CoroutineScope(DispatchersHelper.DB).launch {
            callback(worker.allStaff)
        }
    }

    fun getStaffById(staffId: Long, callback: (Staff?) -> Unit) {
        CoroutineScope(DispatchersHelper.DB).launch {
            callback(worker.getStaffById(staffId))
        }
    }

    fun getStaffByIds(staffIds: List<Long>, callback: (List<Staff>) -> Unit) {
        CoroutineScope(DispatchersHelper.DB).launch {
            callback(worker.getStaffByIds(staffIds))
        }
    }

    fun getStaffForSP(spId: Long, callback: (List<Staff>) -> Unit) {
        CoroutineScope(DispatchersHelper.DB).launch {
            callback(worker.getStaffForSP(spId))
        }
    }
}
