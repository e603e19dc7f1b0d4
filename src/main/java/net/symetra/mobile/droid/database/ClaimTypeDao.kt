/*
 * Stores claim types keyed by sap_id and lists them by their order column, while cleanOthers
 * prunes every row whose sap_id is absent from a given set of ids.
 */
package net.symetra.mobile.droid.database

import androidx.room.Dao
import androidx.room.Query
import net.symetra.mobile.droid.database.base.BaseDaoDeletes
import net.symetra.mobile.droid.database.base.BaseDaoInserts
import net.symetra.mobile.droid.database.base.BaseDaoUpdates
import net.symetra.mobile.droid.model.data.components.allinfo.ClaimTypeModel

@Dao
interface ClaimTypeDao : BaseDaoInserts<ClaimTypeModel>, BaseDaoUpdates<ClaimTypeModel>,
    BaseDaoDeletes<ClaimTypeModel> {
    companion object{
        const val MYTABLE = "claim_types"
    }

    /**
     * order is an SQL keyword, so the column name is quoted with backticks.
     */
    @Query("SELECT * FROM $MYTABLE ORDER BY $MYTABLE.`order` ASC")
    fun getAll():MutableList<ClaimTypeModel>

    @Query("DELETE FROM $MYTABLE")
    fun deleteAll()

    @Query("SELECT * FROM $MYTABLE WHERE sap_id = :id")
    fun getByID(id: Long): List<ClaimTypeModel>

    /**
     * The three overloads run the same delete for LongArray, Array<Long> and List<Long>; an empty
     * set keeps nothing, so every row is removed.
     */
    @Query("DELETE FROM $MYTABLE WHERE sap_id NOT IN(:ids)")
    fun cleanOthers(ids: LongArray)

    @Query("DELETE FROM $MYTABLE WHERE sap_id NOT IN(:ids)")
    fun cleanOthers(ids: Array<Long>)

    @Query("DELETE FROM $MYTABLE WHERE sap_id NOT IN(:ids)")
    fun cleanOthers(ids: List<Long>)

}
