/*
 * Wraps a RoleDao so callers can read and write Role rows either directly on the calling thread or
 * in coroutines on DispatchersHelper.DB. Asynchronous reads deliver their results on
 * DispatchersHelper.main. The companion's with(context) hands out one shared instance.
 */
package net.symetra.mobile.droid.helper

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.symetra.mobile.droid.DispatchersHelper
import net.symetra.mobile.droid.database.AppDatabase
import net.symetra.mobile.droid.database.RoleDao
import net.symetra.mobile.droid.helper.interfaces.OnWorkCompleteCallback
import net.symetra.mobile.droid.model.data.components.allinfo.Role
import net.symetra.mobile.droid.model.data.components.base.IdBaseModel

class RoleHelper(private val roleDao: RoleDao) {

    fun getRoles(callback: OnWorkCompleteCallback<List<Role>>) {
        CoroutineScope(DispatchersHelper.DB).launch {
            val roles = roleDao.getAll()
            withContext(DispatchersHelper.main) { callback.onWorkComplete(roles) }
        }
    }

    /**
     * Unlike the callback overload, this runs the query on the calling thread.
     */
    fun getRoles(): List<Role> { return roleDao.getAll() }

    fun getRolesByIds(ids: List<Int>, callback: (List<Role>) -> Unit) {
        CoroutineScope(DispatchersHelper.main).launch {
            val roles = withContext(DispatchersHelper.DB) { getRolesByIdsNow(ids) }
            callback(roles)
        }
    }

    fun getRolesByIdsNow(ids: List<Int>): List<Role> {
        return roleDao.getByIds(ids)
    }

    fun saveRole(role: Role) {
        // The caller gets no completion signal and sees no error from this insert.
        CoroutineScope(DispatchersHelper.DB).launch {
            roleDao.insert(role)
        }
    }

    fun saveRoles(roles: List<Role>) {
        CoroutineScope(DispatchersHelper.DB).launch {
            roleDao.insert(roles)
        }
    }

    /**
     * cleanOthers receives the ids of the given roles before insert runs. No dispatcher switch
     * happens here, so the caller's context does the work.
     */
    suspend fun cleanAndSave(roles: List<Role>) {
        val ids = IdBaseModel.getIds(roles)
        roleDao.cleanOthers(ids)
        roleDao.insert(roles)
    }

    companion object {
        private var roleHelper: RoleHelper? = null

        @JvmStatic
        fun with(context: Context): RoleHelper {
            val roleDao = AppDatabase.getDb(context).roleDao
            // Only the first call builds the instance. Later calls return it and ignore the
            // roleDao just looked up.
            if (null == roleHelper) {
                roleHelper = RoleHelper(roleDao)
            }
            return roleHelper as RoleHelper
        }
    }
}
