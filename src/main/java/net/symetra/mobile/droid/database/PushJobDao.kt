/*
 * Room queries that read the push job table in full or by id and delete one row by id, alongside
 * the base insert, update and delete interfaces.
 */
package net.symetra.mobile.droid.database

import androidx.room.Dao
import androidx.room.Query
import net.symetra.mobile.droid.database.base.BaseDaoDeletes
import net.symetra.mobile.droid.database.base.BaseDaoInserts
import net.symetra.mobile.droid.database.base.BaseDaoUpdates
import net.symetra.mobile.droid.model.PushJob

@Dao
abstract class PushJobDao : BaseDaoInserts<PushJob>, BaseDaoUpdates<PushJob>,
    BaseDaoDeletes<PushJob> {
    @Query("SELECT * FROM $MYTABLE")
    abstract fun getAll(): List<PushJob>

    @Query("SELECT * FROM $MYTABLE WHERE id = :id")
    abstract fun getById(id: Long): PushJob

    /**
     * Deletes by id without loading an entity; an unknown id deletes nothing.
     */
    @Query("DELETE FROM $MYTABLE WHERE id = :id")
    abstract fun delete(id: Long)

    companion object {
        // Private, so only this DAO's queries can refer to the table name.
        private const val MYTABLE = "table_push_job"
    }
}
