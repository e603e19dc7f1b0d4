/*
 * Room DAO for appointment types, adding id lookups and a sync that makes the table match a given
 * list on top of the shared insert, update and delete bases.
 */
package net.symetra.mobile.droid.database

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import net.symetra.mobile.droid.database.base.BaseDaoDeletes
import net.symetra.mobile.droid.database.base.BaseDaoInserts
import net.symetra.mobile.droid.database.base.BaseDaoUpdates
import net.symetra.mobile.droid.model.data.components.allinfo.AppointmentType
import net.symetra.mobile.droid.model.data.components.base.IdBaseModel

@Dao
abstract class AppointmentTypeDao
    : BaseDaoInserts<AppointmentType>,
    BaseDaoUpdates<AppointmentType>,
    BaseDaoDeletes<AppointmentType> {
    @Transaction
    open suspend fun cleanAndSave(appointmentTypes: List<AppointmentType>) {
        val toBeSaved: List<Long> = IdBaseModel.getIds(appointmentTypes)
        cleanOthers(toBeSaved)
        insert(appointmentTypes)
    }

    @Query("DELETE FROM $MYTABLE WHERE id NOT IN (:ids)")
    abstract fun cleanOthers(ids: List<Long>)

    @Query("SELECT name FROM $MYTABLE WHERE id = :id")
    abstract fun getName(id: Long): String

    @Query("SELECT * FROM $MYTABLE WHERE id = :id")
    abstract fun getById(id: Long): AppointmentType

    companion object {
        const val MYTABLE = AppDatabase.TABLE_APPOINTMENT_TYPES
    }
}
