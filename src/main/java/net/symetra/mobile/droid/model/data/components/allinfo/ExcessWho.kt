package net.symetra.mobile.droid.model.data.components.allinfo

import net.symetra.mobile.droid.model.data.components.base.IdNameBaseModel

/** Who collects an excess, from all_info. */
class ExcessWho(id: Long, name: String) : IdNameBaseModel(id, name)
