package net.symetra.mobile.droid.database

import androidx.room.Dao
import androidx.room.Query
import net.symetra.mobile.droid.database.base.BaseDaoDeletes
import net.symetra.mobile.droid.database.base.BaseDaoInserts
import net.symetra.mobile.droid.database.base.BaseDaoUpdates
import net.symetra.mobile.droid.model.data.components.allinfo.claimtype.skllgroups.SpSkill

@Dao
interface SpSkillDao : BaseDaoInserts<SpSkill>, BaseDaoUpdates<SpSkill>, BaseDaoDeletes<SpSkill> {
    @Query("SELECT * FROM $MYTABLE")
    fun getAll(): List<SpSkill>

    @Query("SELECT * FROM $MYTABLE WHERE id = :id ")
    fun getById(id: Long): SpSkill

    /**
     * Null when no skill has this id or when its name is null.
     */
    @Query("SELECT name FROM $MYTABLE WHERE id = :id")
    fun getName(id: Long): String?

    @Query("SELECT mid FROM $MYTABLE WHERE id = :id")
    fun getMid(id: Long): Long

    @Query("DELETE FROM $MYTABLE")
    fun deleteAll()

    /**
     * An empty id list deletes every skill, because NOT IN over an empty list is true for every
     * row.
     */
    @Query("DELETE FROM $MYTABLE WHERE id NOT IN (:id)")
    fun cleanOthers(id: List<Long>)

    @Query("DELETE FROM $MYTABLE WHERE id NOT IN (:id)")
    fun cleanOthers(vararg id: Long)

    /**
     * The List, vararg and Array overloads all run the same statement.
     */
    @Query("DELETE FROM $MYTABLE WHERE id NOT IN (:id)")
    fun cleanOthers(id: Array<Long>)

    /**
     * Returns a list of skills objects referenced by the IDs of the given ID list.
     *
     * @param skillIds SpSkill IDs you want to have returned
     * @return List of skills
     */
    @Query("SELECT * FROM $MYTABLE WHERE id IN (:skillIds)")
    fun getByIds(skillIds: List<Int>): List<SpSkill>

    companion object {
        const val MYTABLE = "table_sp_skill"
    }
}
