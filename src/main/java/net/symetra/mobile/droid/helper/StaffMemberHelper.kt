/*
 * Wraps a staff member DAO so callers can load and save staff records away from the main thread.
 * The companion lazily creates one shared instance. Each lookup has a direct form that queries the
 * DAO, and a callback form that runs the direct form on the DB dispatcher and hands the result to
 * the callback on the main dispatcher. Saves are launched on the DB dispatcher with no completion
 * signal.
 */
package net.symetra.mobile.droid.helper

import android.content.Context

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import net.symetra.mobile.droid.DispatchersHelper
import net.symetra.mobile.droid.database.AppDatabase
import net.symetra.mobile.droid.database.StaffMemberDao
import net.symetra.mobile.droid.database.tables.StaffMember

class StaffMemberHelper {
    internal val staffMemberDao: StaffMemberDao

    constructor(staffMemberDao: StaffMemberDao) {
        this.staffMemberDao = staffMemberDao
    }

    companion object {
        private var instance: StaffMemberHelper? = null

        @JvmStatic
        fun with(context: Context): StaffMemberHelper {
            val notesDao = AppDatabase.getDb(context).staffMemberDao
            // Only the first call builds the instance, so later calls keep the DAO taken from the
            // first context, even though getDb still runs on every call.
            if (instance == null)
                instance = StaffMemberHelper(notesDao)

            return instance!!
        }
    }

    fun getCurrentLoggedInStaffMember(context: Context, callback: (StaffMember?) -> Unit) {
        CoroutineScope(DispatchersHelper.main).launch {
            callback(withContext(DispatchersHelper.DB) {
                getCurrentLoggedInStaffMember(context)
            })
        }
    }

    /**
     * The id comes from the JWT helper's user id, converted with toInt, and is looked up like any
     * other staff id.
     */
    fun getCurrentLoggedInStaffMember(context: Context) : StaffMember? {
        val jwtHelper = JwtHelper.with(context)
        return getStaffMember(jwtHelper.jwtUserId.toInt())
    }

    fun getAllStaffMembers(spId: Long, callback: (members: List<StaffMember>) -> Unit) {
        val members = ArrayList<StaffMember>()
        // Unlike the other callback methods, this one calls its callback on the DB dispatcher, not
        // on main.
        CoroutineScope(DispatchersHelper.DB).launch {
            members.addAll(staffMemberDao.getAllStaffMembers(spId))
            callback(members)
        }
    }

    fun getStaffMembersWithRole(spId: Long, role: Int,
                                callback: (members: List<StaffMember>) -> Unit) {
        // A single role becomes a one-element list, so all role queries share the list path.
        getStaffMembersWithRole(spId, listOf(role), callback)
    }

    fun getStaffMembersWithRole(spId: Long, roles: List<Int>,
                                callback: (members: List<StaffMember>) -> Unit) {
        CoroutineScope(DispatchersHelper.main).launch {
            callback(withContext(DispatchersHelper.DB) {
                getStaffMembersWithRole(spId, roles)
            })
        }
    }

    /**
     * Switches to the DB dispatcher itself, so callers may suspend from any dispatcher.
     */
    suspend fun getStaffMembersWithRole(spId: Long, role: Int): List<StaffMember> {
        return withContext(DispatchersHelper.DB){
            getStaffMembersWithRole(spId, listOf(role))
        }
    }

    fun getStaffMembersWithRole(spId: Long, roles: List<Int>): List<StaffMember> {
        return staffMemberDao.getStaffMembersByRole(spId, roles)
    }

    fun getStaffMember(staffMemberId: Int, callback: (member: StaffMember?) -> Unit) {
        CoroutineScope(DispatchersHelper.main).launch {
            callback(withContext(DispatchersHelper.DB) {
                getStaffMember(staffMemberId)
            })
        }
    }

    fun getStaffMember(staffMemberId: Int) : StaffMember? {
        return staffMemberDao.getStaffMember(staffMemberId)
    }

    /**
     * The launch returns at once, and neither success nor failure is reported to the caller.
     */
    fun saveStaffMember(staffMembers: List<StaffMember>) {
        CoroutineScope(DispatchersHelper.DB).launch {
            staffMemberDao.saveStaffMembers(staffMembers)
        }
    }

    fun saveStaffMember(staffMember: StaffMember) {
        CoroutineScope(DispatchersHelper.DB).launch {
            staffMemberDao.saveStaffMember(staffMember)
        }
    }
}
