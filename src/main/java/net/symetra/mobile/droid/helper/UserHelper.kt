/*
 * Wraps the user DAO so each query or write runs off the calling thread, either as suspend
 * functions or as launches in a fresh CoroutineScope. The callback variants launch on the given
 * context (main by default), switch to the DB dispatcher for the query, then call back on the
 * launching context. Companion functions merge permission states across all roles of the User
 * singleton. setSentryUser copies that singleton's identity into Sentry.
 */
package net.symetra.mobile.droid.helper

import android.content.Context
import io.sentry.Sentry
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.symetra.mobile.droid.DispatchersHelper
import net.symetra.mobile.droid.database.AppDatabase
import net.symetra.mobile.droid.database.tables.UserEntity
import net.symetra.mobile.droid.datacontracts.receive.User

/**
 * The constructor is private, so instances come only from with(); each call builds a new helper.
 */
class UserHelper private constructor(private val context: Context) {
    private val userDao = AppDatabase.getDb(context).userDao

    companion object {
        @JvmStatic
        fun with(context: Context): UserHelper {
            return UserHelper(context)
        }

        fun getUserViewStates(): Array<Int> {
            // A set drops states shared by several roles, e.g. roles with [1,2] and [2,3] give
            // [1,2,3].
            val states = mutableSetOf<Int>()

            User.getInstance().rolesList.forEach { role ->
                states.addAll(role.viewableStates)
            }

            return states.toTypedArray()
        }

        fun getUserChangeStates(): Array<Int> {
            val states = mutableSetOf<Int>()

            User.getInstance().rolesList.forEach { role ->
                states.addAll(role.changeableStates)
            }

            return states.toTypedArray()
        }
    }

    @JvmOverloads
    fun getCurrentLoggedInUser(coroutineContext: CoroutineContext = DispatchersHelper.main, callback: (UserEntity?) -> Unit) {
        // This scope belongs to no lifecycle, so the work is not cancelled when the caller goes
        // away.
        CoroutineScope(coroutineContext).launch {
            callback.invoke(
                withContext(DispatchersHelper.DB) {
                    getCurrentLoggedInUser()
                }
            )
        }
    }

    /**
     * Runs on the caller's thread; the callback variant runs it under the DB dispatcher.
     */
    fun getCurrentLoggedInUser(): UserEntity? {
        return  userDao.getCurrentLoggedInUser()
    }

    @JvmOverloads
    fun getPreviousLoggedInUser(coroutineContext: CoroutineContext = DispatchersHelper.main, callback: (UserEntity?) -> Unit) {
        CoroutineScope(coroutineContext).launch {
            callback.invoke(
                withContext(DispatchersHelper.DB) {
                    getPreviousLoggedInUser()
                }
            )
        }
    }

    suspend fun getPreviousLoggedInUser(): UserEntity? = withContext(DispatchersHelper.IO) {
        userDao.getPreviousLoggedInUser()
    }

    fun saveUser(userEntity: UserEntity) {
        // The caller is not told when the write finishes; use saveUserNow to wait for it.
        CoroutineScope(DispatchersHelper.IO).launch {
            userDao.saveUser(userEntity)
        }
    }

    suspend fun saveUserNow(userEntity: UserEntity) {
        withContext(DispatchersHelper.IO) {
            userDao.saveUser(userEntity)
        }
    }

    @JvmOverloads
    fun logUserIn(userEntity: UserEntity, callback: (() -> Unit)? = null) {
        CoroutineScope(DispatchersHelper.main).launch{
            // The callback runs only after the login write has completed.
            logUserInSuspended(userEntity)
            callback?.invoke()
        }
    }

    suspend fun logUserInSuspended(userEntity: UserEntity) = withContext(DispatchersHelper.IO) {
        userDao.logUserIn(userEntity)
    }

    suspend fun logUserInNow(userEntity: UserEntity) = withContext(DispatchersHelper.IO) {
        userDao.logUserIn(userEntity)
    }

    fun logUserOut() {
        CoroutineScope(DispatchersHelper.DB).launch {
            userDao.logUserOut(context)
        }
    }

    fun checkNeedsFetchNotes(userId: Int, callback: (needsFetch: Boolean) -> Unit) {
        CoroutineScope(DispatchersHelper.DB).launch {
            val needsFetch = this@UserHelper.checkNeedsFetchNotesNow(userId = userId)

            // The callback runs on the DB dispatcher, not the main thread.
            callback.invoke(needsFetch)
        }
    }

    // Notes need fetching when the summary reports more notes than are stored locally for the user
    suspend fun checkNeedsFetchNotesNow(userId: Int) = withContext(DispatchersHelper.DB) {
        val totalSureNotes = JobHelper.getTotalSummaryNoteCountNow(context = context)
        val totalLocalNotes = JobHelper.getTotalLocalNotesCountForUserNow(context = context, userId = userId)

        // For example, a summary count of 10 against 8 local notes gives true; equal counts give
        // false.
        totalSureNotes > totalLocalNotes
    }

    fun setSentryUser() {
        CoroutineScope(DispatchersHelper.DB).launch {
            val currentUser = User.getInstance()

            val other = mutableMapOf<String, String>()

            // Locks the roleIds list while joining, so code that locks the same list cannot change
            // it mid-join.
            other["roles"] = synchronized(currentUser.roleIds) { currentUser.roleIds.joinToString { it.toString() } }

            val user = io.sentry.protocol.User().apply {
                id = currentUser.id.toString()
                email = currentUser.emailAddress
                username = currentUser.username
                others = other
            }

            // Replaces whatever user Sentry held before.
            Sentry.setUser(user)
        }
    }
}
