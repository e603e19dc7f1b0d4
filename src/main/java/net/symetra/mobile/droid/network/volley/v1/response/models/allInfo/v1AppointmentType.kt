/*
 * Appointment type built from an id and name passed straight to the IdNameBaseModel constructor.
 */
package net.symetra.mobile.droid.network.volley.v1.response.models.allInfo

import net.symetra.mobile.droid.model.data.components.base.IdNameBaseModel

class v1AppointmentType(id: Long,
                        name: String) : IdNameBaseModel(id, name)
