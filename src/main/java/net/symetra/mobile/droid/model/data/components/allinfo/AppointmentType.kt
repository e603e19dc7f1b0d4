/*
 * Room entity for appointment types, keyed by id and built from all_info's v1 models.
 */
package net.symetra.mobile.droid.model.data.components.allinfo

import androidx.room.Entity
import net.symetra.mobile.droid.model.data.components.base.IdNameBaseModel
import net.symetra.mobile.droid.network.volley.v1.response.models.allInfo.v1AppointmentType

@Entity(tableName = "table_appointment_types", primaryKeys = ["id"])
class AppointmentType(id: Long, name: String) : IdNameBaseModel(id, name) {
    companion object {
        /**
         * Maps each v1 type one to one, in order, carrying only its id and name.
         */
        @JvmStatic
        fun convert(v1Types: List<v1AppointmentType>): List<AppointmentType> =
            v1Types.map { AppointmentType(it.id, it.name) }
    }
}
