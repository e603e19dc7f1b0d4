package net.symetra.mobile.droid.model.data.components.allinfo

import net.symetra.mobile.droid.model.data.components.base.IdNameBaseModel

/** How an excess is paid, from all_info. */
class ExcessHow(id: Long, name: String) : IdNameBaseModel(id, name)
