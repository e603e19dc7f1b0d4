/*
 * Reads and replaces State rows through the StateDao from AppDatabase, and works out which state
 * IDs a logged-in user's roles may view or change. Each call to `with` builds a new helper over
 * the database's DAO. The callback read does its lookup on the DB dispatcher and hands the result
 * back on the main dispatcher. The Now methods and the role filters block, so they belong on a
 * worker thread. cleanAndSave starts its writes on the DB dispatcher and returns before they
 * finish.
 */
package net.symetra.mobile.droid.helper

import android.content.Context
import androidx.annotation.WorkerThread
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.symetra.mobile.droid.DispatchersHelper
import net.symetra.mobile.droid.database.AppDatabase
import net.symetra.mobile.droid.database.StateDao
import net.symetra.mobile.droid.datacontracts.receive.User
import net.symetra.mobile.droid.model.data.components.allinfo.State
import net.symetra.mobile.droid.model.data.components.base.IdBaseModel

/**
 * Helper class designed to interact with State instances
 */
class StateHelper private constructor(context: Context) {

    private val dao: StateDao

    init {
        dao = AppDatabase.getDb(context).stateDao
    }

    companion object {
        /**
         * Retrieve a helper instance
         */
        @JvmStatic
        fun with(context: Context): StateHelper {
            return StateHelper(context)
        }
    }

    /**
     * Asynchronously retrieve a State by ID
     */
    fun getState(stateID: Int, callback: (State?) -> Unit) {
        CoroutineScope(DispatchersHelper.main).launch {
            // This calls the suspend overload, so the lookup runs on the DB dispatcher while the
            // callback runs on the main dispatcher.
            callback(getState(stateID))
        }
    }

    /**
     * Retrieves a State by ID on the database dispatcher.
     */
    suspend fun getState(stateID: Int): State? = withContext(DispatchersHelper.DB) { getStateNow(stateID) }

    /**
     * Method that should only be used on a background thread
     */
    @WorkerThread
    fun getStateNow(stateID: Int): State? {
        return dao.getById(stateID.toLong())
    }

    @WorkerThread
    fun getStateDescriptionNow(stateID: Int): String? {
        return dao.getDescription(stateID.toLong())
    }

    @WorkerThread
    fun getAll(): List<State> {
        return dao.getAll().toMutableList()
    }

    @WorkerThread
    fun getUserViewStates(user: User): List<Int> {
        if (user.isLoggedIn) {
            // The insertion-ordered set keeps each ID once, and the break skips the remaining
            // roles once one grants access. For example, if two roles can both view state 5, the
            // result lists 5 once.
            return mutableSetOf<Int>().apply {
                getAll().forEach { state ->
                    for (role in user.rolesList) {
                        if (role.canView(state.id.toInt())) {
                            add(state.id.toInt())
                            break
                        }
                    }
                }
            }.toList()
        }

        // A user who is not logged in gets an empty list, and the database is never read.
        return listOf()
    }

    @WorkerThread
    fun getUserEditStates(user: User): List<Int> {
        if (user.isLoggedIn) {
            return mutableSetOf<Int>().apply {
                getAll().forEach { state ->
                    for (role in user.rolesList) {
                        if (role.canChange(state.id.toInt())) {
                            add(state.id.toInt())
                            break
                        }
                    }
                }
            }.toList()
        }

        return listOf()
    }

    /**
     * Saves the given states, removing all others
     */
    fun cleanAndSave(states: List<State>) {
        CoroutineScope(DispatchersHelper.DB).launch {
            val ids = IdBaseModel.getIds(states)
            // Other rows are cleared first, then the given states are inserted, so the table ends
            // up holding only the given states.
            dao.cleanOthers(ids)
            dao.insert(states)
        }
    }
}
