package net.symetra.mobile.droid.network.volley.v1.response.models

import com.google.gson.annotations.SerializedName

/**
 * Holds the JWT user claims. mid is a plain constructor parameter, not a property, so its value is
 * never kept on the object.
 */
class ResponseTokenUser(
    /**
     * User ID claim for JWT
     */
    val id: Long,

    /**
     * User mid claim for JWT (accepted but not stored)
     */
    mid: Long,

    /**
     * User roles claim for JWT
     */
    val roles: List<Int>,

    /**
     * User edit_states claim for JWT
     */
    @SerializedName("edit_states") val editStates: List<Int>,

    /**
     * User is_team_member claim for JWT
     */
    @SerializedName("is_team_member") val isTeamMember: Boolean,

    /**
     * User is_team_leader claim for JWT
     */
    @SerializedName("is_team_leader") val isTemaLeader: Boolean
)
