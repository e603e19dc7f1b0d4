package net.symetra.mobile.droid.model

import net.symetra.mobile.droid.model.data.components.base.IdNameBaseModel

/**
 * Adds no fields; id and name go straight to the base model.
 */
class BoqItemType(id: Long, name: String) : IdNameBaseModel(id, name)
