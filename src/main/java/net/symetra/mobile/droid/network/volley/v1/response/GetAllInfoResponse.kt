/*
 * Holds the reference data of one all-info reply as Gson maps it from JSON: lookup lists such as
 * appointment types, points of interest, roles, skills, claim types, states, geyser sizes and
 * makes, suppliers and insurance items, plus one CustomSettings object. Every property has an
 * empty default, so a key absent from the JSON leaves an empty list or a fresh CustomSettings in
 * place. The properties are read-only and the class has no logic.
 */
package net.symetra.mobile.droid.network.volley.v1.response

import com.google.gson.annotations.SerializedName

import net.symetra.mobile.droid.model.data.components.CustomSettings
import net.symetra.mobile.droid.model.data.components.allinfo.ExcessHow
import net.symetra.mobile.droid.model.data.components.allinfo.ExcessWho
import net.symetra.mobile.droid.network.volley.base.response.BaseResponse
import net.symetra.mobile.droid.network.volley.base.response.MCInsuranceDeviceTypes
import net.symetra.mobile.droid.network.volley.v1.response.models.allInfo.v1AppointmentType
import net.symetra.mobile.droid.network.volley.v1.response.models.allInfo.v1ClaimType
import net.symetra.mobile.droid.network.volley.v1.response.models.allInfo.v1GeyserMake
import net.symetra.mobile.droid.network.volley.v1.response.models.allInfo.v1GeyserSize
import net.symetra.mobile.droid.network.volley.v1.response.models.allInfo.v1POI
import net.symetra.mobile.droid.network.volley.v1.response.models.allInfo.v1POIType
import net.symetra.mobile.droid.network.volley.v1.response.models.allInfo.v1Role
import net.symetra.mobile.droid.network.volley.v1.response.models.allInfo.v1Skill
import net.symetra.mobile.droid.network.volley.v1.response.models.allInfo.v1State
import net.symetra.mobile.droid.network.volley.v1.response.models.allInfo.v1Supplier

class GetAllInfoResponse : BaseResponse {
    @SerializedName("appointment_types")
    val appointmentTypes: List<v1AppointmentType> = emptyList()

    @SerializedName("poi")
    val pois: List<v1POI> = emptyList()

    /**
     * The config_options object lands here; several JSON keys differ from the property names, such
     * as skills mapping to spSkills.
     */
    @SerializedName("config_options")
    val customSettings: CustomSettings = CustomSettings()

    @SerializedName("roles")
    val roles: List<v1Role> = emptyList()

    @SerializedName("skills")
    val spSkills: List<v1Skill> = emptyList()

    @SerializedName("claim_types")
    val claimTypes: List<v1ClaimType> = emptyList()

    @SerializedName("states")
    val states: List<v1State> = emptyList()

    @SerializedName("poi_type")
    val poiTypes: List<v1POIType> = emptyList()

    @SerializedName("geyser_sizes")
    val geyserSizes: List<v1GeyserSize> = emptyList()

    @SerializedName("geyser_makes")
    val geyserMakes: List<v1GeyserMake> = emptyList()

    @SerializedName("suppliers")
    val suppliers: List<v1Supplier> = emptyList()

    /**
     * These two have no SerializedName, so under Gson's default naming their JSON keys are
     * excess_who and excess_how exactly as written.
     */
    val excess_who: List<ExcessWho> = emptyList()

    val excess_how: List<ExcessHow> = emptyList()

    @SerializedName("mc_insurance_items")
    val mcInsuranceItems: List<MCInsuranceDeviceTypes> = emptyList()

}
