/*
 * Room access to BoQ item types: the full list, the scope-of-work subset as a one-shot list or as
 * a Flow, a lookup by sap_id and a table wipe.
 */
package net.symetra.mobile.droid.database

import androidx.room.Dao
import androidx.room.Query
import kotlinx.coroutines.flow.Flow
import net.symetra.mobile.droid.database.base.BaseDaoDeletes
import net.symetra.mobile.droid.database.base.BaseDaoInserts
import net.symetra.mobile.droid.database.base.BaseDaoUpdates
import net.symetra.mobile.droid.model.BoqItemType

@Dao
interface BoqItemTypeDao : BaseDaoInserts<BoqItemType>, BaseDaoUpdates<BoqItemType>,
    BaseDaoDeletes<BoqItemType> {
    companion object{
        const val MYTABLE = "boq_item_type"
    }

    /**
     * A bare column as the WHERE clause keeps rows whose scopeOfWork SQLite treats as true,
     * meaning a non-zero value; rows with NULL or 0 are left out.
     */
    @Query("SELECT * FROM $MYTABLE WHERE $MYTABLE.scopeOfWork")
    suspend fun findAllBoqItemType(): MutableList<BoqItemType>

    @Query("SELECT * FROM $MYTABLE  WHERE $MYTABLE.scopeOfWork")
    fun findAllBoqItemTypeFlow(): Flow<MutableList<BoqItemType>>

    @Query("SELECT * FROM $MYTABLE")
    fun getAll(): MutableList<BoqItemType>

    @Query("SELECT * FROM $MYTABLE WHERE sap_id = :itemTypeId")
    fun getByID(itemTypeId: Int): BoqItemType

    @Query("DELETE FROM $MYTABLE")
    fun deleteAll()

}
