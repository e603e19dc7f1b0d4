/*
 * Room queries for the state table, keyed by its state column, with lookups by id and by name, a
 * full wipe, and cleanOthers, which keeps only the listed states.
 */
package net.symetra.mobile.droid.database

import androidx.room.Dao
import androidx.room.Query
import net.symetra.mobile.droid.database.base.BaseDaoDeletes
import net.symetra.mobile.droid.database.base.BaseDaoInserts
import net.symetra.mobile.droid.database.base.BaseDaoUpdates
import net.symetra.mobile.droid.model.data.components.allinfo.State

@Dao
abstract class StateDao : BaseDaoInserts<State>, BaseDaoUpdates<State>, BaseDaoDeletes<State> {
    @Query("SELECT * FROM $MYTABLE")
    abstract fun getAll(): List<State>

    @Query("SELECT * FROM $MYTABLE WHERE state = :id ")
    abstract fun getById(id: Long): State?

    @Query("DELETE FROM $MYTABLE")
    abstract fun deleteAll()

    /**
     * An empty list deletes every row, because NOT IN () holds for all rows. The vararg and array
     * overloads run the same statement.
     */
    @Query("DELETE FROM $MYTABLE WHERE state NOT IN (:id)")
    abstract fun cleanOthers(id: List<Long>)

    @Query("DELETE FROM $MYTABLE WHERE state NOT IN (:id)")
    abstract fun cleanOthers(vararg id: Long)

    @Query("DELETE FROM $MYTABLE WHERE state NOT IN (:id)")
    abstract fun cleanOthers(id: Array<Long>)

    /**
     * IS compares like = here because the bound id is a non-null Long. Returns null when no row
     * matches.
     */
    @Query("SELECT name FROM $MYTABLE WHERE state IS :id")
    abstract fun getDescription(id: Long): String?

    companion object {
        const val MYTABLE = "table_state"
    }
}
