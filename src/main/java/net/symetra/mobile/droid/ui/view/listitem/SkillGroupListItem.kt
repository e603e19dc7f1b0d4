/*
 * Wraps a skill group and its skills as selectable list rows. The nested view model loads the
 * group's skills from the database by id, sorted by name, and turns itself or each skill into a
 * row through getItemView. removeSkills drops skills by id from every given group's list in place.
 * skillItems maps the current list on each read, so skills removed earlier no longer appear.
 */
package net.symetra.mobile.droid.ui.view.listitem

import android.content.Context
import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.database.AppDatabase
import net.symetra.mobile.droid.model.data.components.allinfo.claimtype.SkillGroup
import net.symetra.mobile.droid.model.data.components.allinfo.claimtype.skllgroups.SpSkill
import net.symetra.mobile.droid.ui.view.listitem.base.SelectableListItem

/** A skill group; choosing it lists its skills. */
class SkillGroupListItem(val skillGroup: SkillGroupViewModel) : SelectableListItem(skillGroup.name) {
    /**
     * Group rows take the same light grey background as skill rows.
     */
    override fun getBGDrawableRes() = R.color.light_grey

    /** A skill group with its skills read from the stored skills. */
    class SkillGroupViewModel(val id: Long, val name: String, val spSkills: MutableList<SpSkill>) {
        val skillItems: List<SkillListItem> get() = spSkills.map { it.getItemView() }

        fun getItemView() = SkillGroupListItem(this)

        companion object {
            /** Blocking: reads the skills from the database. */
            fun make(context: Context, group: SkillGroup) = SkillGroupViewModel(
                group.id, group.name,
                AppDatabase.getDb(context).spSkillDao.getByIds(group.spSkills).sortedBy { it.name }.toMutableList()
            )

            // Each group runs its own blocking query, so a list of n groups costs n database
            // reads.
            fun make(context: Context, groups: List<SkillGroup>) = groups.map { make(context, it) }

            // Mutates the groups passed in rather than returning new ones.
            fun removeSkills(groups: List<SkillGroupViewModel>, skillIds: IntArray) =
                groups.forEach { group -> group.spSkills.removeAll { it.id.toInt() in skillIds } }
        }
    }
}
