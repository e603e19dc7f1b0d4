/*
 * Keeps geyser makes ordered by value, looked up either by name for the local id or by sap_id for
 * the whole row, and pruned with cleanOthers to a given set of sap_ids.
 */
package net.symetra.mobile.droid.database

import androidx.room.Dao
import androidx.room.Query
import net.symetra.mobile.droid.database.base.BaseDaoDeletes
import net.symetra.mobile.droid.database.base.BaseDaoInserts
import net.symetra.mobile.droid.database.base.BaseDaoUpdates
import net.symetra.mobile.droid.model.data.components.allinfo.GeyserMake

@Dao
interface GeyserMakeDao : BaseDaoInserts<GeyserMake>, BaseDaoUpdates<GeyserMake>, BaseDaoDeletes<GeyserMake> {
    companion object{
        const val MYTABLE = "table_geyser_make"
    }

    @Query("SELECT * FROM $MYTABLE ORDER BY $MYTABLE.value ASC")
    fun getAll():MutableList<GeyserMake>

    @Query("DELETE FROM $MYTABLE")
    fun deleteAll()

    /**
     * Returns the local id column for an exact, case-sensitive match on value, whereas getByID
     * matches on sap_id.
     */
    @Query("SELECT id FROM $MYTABLE WHERE value = :makeName")
    fun getMakeId(makeName: String): Long

    @Query("SELECT * FROM $MYTABLE WHERE sap_id = :id")
    fun getByID(id: Long): GeyserMake

    /**
     * An empty id set removes every row.
     */
    @Query("DELETE FROM $MYTABLE WHERE sap_id NOT IN(:ids)")
    fun cleanOthers(ids: LongArray)

    @Query("DELETE FROM $MYTABLE WHERE sap_id NOT IN(:ids)")
    fun cleanOthers(ids: Array<Long>)

    @Query("DELETE FROM $MYTABLE WHERE sap_id NOT IN(:ids)")
    fun cleanOthers(ids: List<Long>)

}
