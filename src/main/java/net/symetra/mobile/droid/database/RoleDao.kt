/*
 * Room queries for the role table, keyed by its role_id column: reads all rows or rows by id,
 * looks up single columns for the name and the state lists, wipes the table, and keeps only the
 * listed role_ids through cleanOthers.
 */
package net.symetra.mobile.droid.database

import androidx.room.Dao
import androidx.room.Query
import net.symetra.mobile.droid.database.base.BaseDaoDeletes
import net.symetra.mobile.droid.database.base.BaseDaoInserts
import net.symetra.mobile.droid.database.base.BaseDaoUpdates
import net.symetra.mobile.droid.model.data.components.allinfo.Role

@Dao
interface RoleDao : BaseDaoInserts<Role>, BaseDaoUpdates<Role>, BaseDaoDeletes<Role> {
    @Query("SELECT * FROM $MYTABLE")
    fun getAll(): List<Role>

    @Query("SELECT * FROM $MYTABLE WHERE role_id = :id ")
    fun getById(id: Long): Role

    @Query("DELETE FROM $MYTABLE")
    fun deleteAll()

    /**
     * An empty list matches every row through NOT IN (), so all roles are deleted. The vararg and
     * array overloads run the same statement.
     */
    @Query("DELETE FROM $MYTABLE WHERE role_id NOT IN (:id)")
    fun cleanOthers(id: List<Long>)

    @Query("DELETE FROM $MYTABLE WHERE role_id NOT IN (:id)")
    fun cleanOthers(vararg id: Long)

    @Query("DELETE FROM $MYTABLE WHERE role_id NOT IN (:id)")
    fun cleanOthers(id: Array<Long>)

    /**
     * Returns the name column, or null when no role has this id.
     */
    @Query("SELECT name FROM $MYTABLE WHERE role_id = :id")
    fun getDescriptionForID(id: Long): String?

    @Query("SELECT * FROM $MYTABLE WHERE role_id IN (:ids)")
    fun getByIds(ids: List<Int>): List<Role>

    /**
     * Reads the changeableStates column of one role; getViewableStatesForID does the same for
     * viewableStates.
     */
    @Query("SELECT changeableStates FROM $MYTABLE WHERE role_id = :id")
    fun getChangeableStatesForID(id: Long): IntArray

    @Query("SELECT viewableStates FROM $MYTABLE WHERE role_id = :id")
    fun getViewableStatesForID(id: Long): IntArray

    companion object {
        const val MYTABLE = "table_role"
    }
}
