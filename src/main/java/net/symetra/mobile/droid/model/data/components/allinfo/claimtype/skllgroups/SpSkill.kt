/*
 * Stores one skill as a Room row in table_sp_skill, keyed by id, with mid and specialist strings
 * beside the inherited id and name. Instances come from a v1Skill network model, from JSON through
 * Gson, or from clone, which copies each field. getItemView wraps the instance in a list item for
 * display.
 */
package net.symetra.mobile.droid.model.data.components.allinfo.claimtype.skllgroups

import com.lorvavo.bradley.dataobject.DataObject
import androidx.room.Entity
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

import net.symetra.mobile.droid.model.data.components.base.IdNameBaseModel
import net.symetra.mobile.droid.network.volley.v1.response.models.allInfo.v1Skill
import net.symetra.mobile.droid.ui.view.listitem.SkillListItem

@Entity(tableName = "table_sp_skill", primaryKeys = ["id"])
class SpSkill() : IdNameBaseModel() {
    @SerializedName("mid")
    var mid = ""
    var specialist = ""

    constructor(skill: v1Skill) : this() {
        id = skill.id
        name = skill.name
        // A null mid or specialist from the network model is stored as an empty string, so these
        // fields stay non-null.
        mid = skill.mid ?: ""
        specialist = skill.specialist ?: ""
    }

    fun getItemView(): SkillListItem {
        return SkillListItem(this)
    }

    /**
     * Copies all four fields into a new instance, so edits to the copy leave this skill unchanged.
     */
    fun clone(): SpSkill {
        val skill = SpSkill()
        skill.id = id
        skill.name = name
        skill.mid = mid
        skill.specialist = specialist
        return skill
    }

    companion object {
        fun deserialize(data: DataObject): SpSkill =
            Gson().fromJson(data.toJSON(), SpSkill::class.java)

        /**
         * Builds one SpSkill for each v1Skill in input order, and an empty input gives an empty
         * list.
         */
        fun convert(v1Skills: List<v1Skill>): MutableList<SpSkill> {
            val list = mutableListOf<SpSkill>()
            v1Skills.forEach { skill ->
                list.add(SpSkill(skill))
            }
            return list
        }
    }
}
