/*
 * Gson-mapped skill group whose "skills" JSON array is read as integer ids and stays empty when
 * the key is absent.
 */
package net.symetra.mobile.droid.network.volley.v1.response.models.allInfo.claimtypes

import com.google.gson.annotations.SerializedName

import net.symetra.mobile.droid.model.data.components.base.IdNameBaseModel

class v1SkillGroup : IdNameBaseModel() {

    @SerializedName("skills")
    val skillIds: List<Int> = emptyList()

}
