/*
 * Geyser size with no fields beyond those it inherits from IdNameBaseModel.
 */
package net.symetra.mobile.droid.network.volley.v1.response.models.allInfo

import net.symetra.mobile.droid.model.data.components.base.IdNameBaseModel

class v1GeyserSize : IdNameBaseModel()
