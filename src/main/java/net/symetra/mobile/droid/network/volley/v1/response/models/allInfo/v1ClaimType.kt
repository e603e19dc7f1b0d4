/*
 * Gson model of a claim type, combining numeric, boolean, text and nested skill-group data. The
 * numeric and boolean fields have private setters, so code outside the class cannot change them
 * once Gson has filled them through reflection. Every field keeps its initializer default (zero,
 * false, empty) when the JSON omits its key.
 */
package net.symetra.mobile.droid.network.volley.v1.response.models.allInfo

import com.google.gson.annotations.SerializedName

import net.symetra.mobile.droid.model.data.components.base.IdNameBaseModel
import net.symetra.mobile.droid.network.volley.v1.response.models.allInfo.claimtypes.v1SkillGroup

class v1ClaimType : IdNameBaseModel() {

    @SerializedName("excess")
    var excess: Int = 0
        private set

    @SerializedName("priority")
    var priority: Int = 0
        private set

    @SerializedName("use_auto_allocation")
    var useAutoAllocation: Boolean = false
        private set

    /**
     * Each entry is a v1SkillGroup, which holds skill ids rather than full skill objects.
     */
    @SerializedName("skill_groups")
    val skillGroups: List<v1SkillGroup> = emptyList()

    @SerializedName("description")
    val description: String = ""

    @SerializedName("touchpoints")
    val touchPoints: String = ""

    @SerializedName("mid")
    val mid: String = ""

    @SerializedName("initial_cost_estimate")
    val initialCostEstimate: String = ""
}
