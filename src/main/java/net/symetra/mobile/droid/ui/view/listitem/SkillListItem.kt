package net.symetra.mobile.droid.ui.view.listitem

import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.model.data.components.allinfo.claimtype.skllgroups.SpSkill
import net.symetra.mobile.droid.ui.view.listitem.base.SelectableListItem

/** A skill that can be requested as a new job. */
class SkillListItem(val spSkill: SpSkill) : SelectableListItem(spSkill.name) {
    override fun getBGDrawableRes() = R.color.light_grey
}
