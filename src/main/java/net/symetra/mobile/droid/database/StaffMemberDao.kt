/*
 * Room access to staff members: reads by id or by spId, saves one member by choosing update or
 * insert after a lookup, saves lists through the base insert, and filters a provider's members by
 * role in memory.
 */
package net.symetra.mobile.droid.database

import androidx.room.Dao
import androidx.room.Query
import net.symetra.mobile.droid.database.base.BaseDaoInserts
import net.symetra.mobile.droid.database.base.BaseDaoUpdates
import net.symetra.mobile.droid.database.tables.StaffMember

@Suppress("SuspendFunctionOnCoroutineScope")
@Dao
abstract class StaffMemberDao : BaseDaoInserts<StaffMember>, BaseDaoUpdates<StaffMember> {
    @Query("SELECT * FROM $TABLE WHERE id = :staffMemberId")
    abstract fun getStaffMember(staffMemberId: Int): StaffMember?

    @Query("SELECT * FROM $TABLE WHERE spId = :spId")
    abstract fun getAllStaffMembers(spId: Long): List<StaffMember>

    /**
     * The lookup and the update or insert are separate statements, so a row that another writer
     * adds between them is not seen.
     */
    open suspend fun saveStaffMember(staffMember: StaffMember) {
        if (getStaffMember(staffMember.id) != null) update(staffMember) else insert(staffMember)
    }

    open suspend fun saveStaffMembers(staffMembers: List<StaffMember>) {
        insert(staffMembers)
    }

    /**
     * Loads every member of the provider and keeps those that share at least one role with the
     * list. An empty roles list returns nothing.
     */
    open fun getStaffMembersByRole(spId: Long, roles: List<Int>): List<StaffMember> {
        val members = getAllStaffMembers(spId)
        val ret: MutableList<StaffMember> = ArrayList()
        for (member in members) {
            if (checkRole(roles, member)) {
                ret.add(member)
            }
        }
        return ret
    }

    /**
     * The break leaves only the inner loop, so the outer loop keeps scanning, and the result is
     * true if any pair matches. Example: roles [2, 5] and member roles [5, 7] give true.
     */
    private fun checkRole(roles: List<Int>, staffMember: StaffMember): Boolean {
        var ret = false
        for (role in roles) {
            for (intRole in staffMember.roles) {
                if (intRole == role) {
                    ret = true
                    break
                }
            }
        }
        return ret
    }

    companion object {
        const val TABLE = "table_staff_member"
    }
}
