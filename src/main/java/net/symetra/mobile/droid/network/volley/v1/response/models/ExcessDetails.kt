/*
 * Carries one excess record; the annotated properties take snake_case keys, the rest take their
 * own names.
 */
package net.symetra.mobile.droid.network.volley.v1.response.models

import com.google.gson.annotations.SerializedName

/**
 * Has no defaults, so every value comes from the constructor or the reader.
 */
class ExcessDetails(
    val id: Long,
    val amount: String,
    val state: String,
    @SerializedName("job_id") val jobId: Long,
    val how: Long,
    val reason: String,
    @SerializedName("state_id") val stateId: Int,
    @SerializedName("job_skill") val jobSkill: String,
    val who: Long,
    @SerializedName("claim_id") val claimId: Long
) {
}
