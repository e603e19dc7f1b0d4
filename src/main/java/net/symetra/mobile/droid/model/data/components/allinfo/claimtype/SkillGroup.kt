/*
 * Holds a named group together with its list of integer skill ids. A group is built from a
 * v1SkillGroup network model, from JSON through Gson, or by copying another group. The primary
 * constructor copies the given ids into the group's own mutable list, so the secondary
 * constructor, clone and convert all produce lists that do not share storage with their source.
 */
package net.symetra.mobile.droid.model.data.components.allinfo.claimtype

import com.lorvavo.bradley.dataobject.DataObject
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

import net.symetra.mobile.droid.model.data.components.base.IdNameBaseModel
import net.symetra.mobile.droid.network.volley.v1.response.models.allInfo.claimtypes.v1SkillGroup

class SkillGroup(id: Long, name: String, spSkills: List<Int>) : IdNameBaseModel(id, name) {
    @SerializedName("sp_skills")
    var spSkills = mutableListOf<Int>()

    /**
     * Copies the elements instead of keeping the caller's list, so later edits to either list do
     * not affect the other.
     */
    init {
        this.spSkills.addAll(spSkills)
    }

    constructor(v1: v1SkillGroup) : this(
        v1.id,
        v1.name,
        v1.skillIds,
    )

    /**
     * Passing spSkills through the primary constructor gives the copy a fresh list. For example,
     * adding 5 to the clone's spSkills leaves this group's list unchanged.
     */
    fun clone(): SkillGroup {
        val group = SkillGroup(
            id,
            name,
            spSkills,
        )
        return group
    }

    companion object {
        fun deserialize(data: DataObject): SkillGroup =
            Gson()
                .fromJson(data.toJSON("sp_skills"), SkillGroup::class.java)

        /**
         * Keeps the input order, and an empty input gives an empty list.
         */
        fun convert(v1SkillGroups: List<v1SkillGroup>): MutableList<SkillGroup> {
            val list = mutableListOf<SkillGroup>()
            v1SkillGroups.forEach { group ->
                list.add(SkillGroup(group))
            }
            return list
        }
    }
}
