package net.symetra.mobile.droid.network.volley.v1.response.models

import com.google.gson.annotations.SerializedName

/**
 * An excess entry of a job card, with the keys of the job's own excess entries (ResponseJobExcess).
 */
class GetJobCardsResponseExcess(
    val id: Long? = null,
    val claim: Long? = null,
    val job: Long? = null,
    val state: Int? = null,
    val amount: String? = null,
    val collected: String? = null,
    val reason: String? = null,
    @SerializedName("who_collects") val whoCollects: String? = null,
    @SerializedName("how_collect") val howCollect: String? = null,
    @SerializedName("related_skill") val relatedSkill: String? = null,
)
