/*
 * Supplier built from an id and name handed straight to the IdNameBaseModel constructor.
 */
package net.symetra.mobile.droid.network.volley.v1.response.models.allInfo

import net.symetra.mobile.droid.model.data.components.base.IdNameBaseModel

class v1Supplier(id: Long,
                 name: String) : IdNameBaseModel(id, name) {
}
