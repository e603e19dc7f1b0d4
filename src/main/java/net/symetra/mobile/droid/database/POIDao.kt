/*
 * Room queries for the POI table: reads everything, by id, by type or by supplier type, wipes the
 * table, and deletes every row not listed; inserts, updates and entity deletes come from the base
 * interfaces.
 */
package net.symetra.mobile.droid.database

import androidx.room.Dao
import androidx.room.Query
import net.symetra.mobile.droid.database.base.BaseDaoDeletes
import net.symetra.mobile.droid.database.base.BaseDaoInserts
import net.symetra.mobile.droid.database.base.BaseDaoUpdates
import net.symetra.mobile.droid.model.data.components.allinfo.POI

@Dao
interface POIDao : BaseDaoInserts<POI>, BaseDaoUpdates<POI>, BaseDaoDeletes<POI> {
    @Query("SELECT * FROM $MYTABLE")
    fun getAll(): List<POI>

    /**
     * Declared non-null, so callers are expected to pass an id that exists.
     */
    @Query("SELECT * FROM $MYTABLE WHERE id = :id ")
    fun getByID(id: Long): POI

    @Query("SELECT * FROM $MYTABLE WHERE type = :type ")
    fun getByType(type: String): List<POI>

    @Query("SELECT * FROM $MYTABLE WHERE supplierType = :supplierType ")
    fun getBySupplierType(supplierType: Int): List<POI>

    @Query("DELETE FROM $MYTABLE")
    fun deleteAll()

    /**
     * Keeps only the listed ids. An empty list makes NOT IN () true for every row, which deletes
     * the whole table.
     */
    @Query("DELETE FROM $MYTABLE WHERE id NOT IN (:ids)")
    fun cleanOthers(ids: List<Long>)

    @Query("DELETE FROM $MYTABLE WHERE id NOT IN (:ids)")
    fun cleanOthers(vararg ids: Long)

    @Query("DELETE FROM $MYTABLE WHERE id NOT IN (:ids)")
    fun cleanOthers(ids: Array<Long>)

    companion object {
        const val MYTABLE = "table_poi"
    }
}
