/*
 * v1POIType adds no fields beyond those inherited from IdNameBaseModel.
 */
package net.symetra.mobile.droid.network.volley.v1.response.models.allInfo

import net.symetra.mobile.droid.model.data.components.base.IdNameBaseModel

class v1POIType : IdNameBaseModel()
