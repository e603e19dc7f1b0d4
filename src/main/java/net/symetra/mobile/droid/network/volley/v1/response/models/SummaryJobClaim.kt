/*
 * Holds a claim's required numeric id and optional mid, as Gson reads them.
 */
package net.symetra.mobile.droid.network.volley.v1.response.models

import com.google.gson.annotations.SerializedName

data class SummaryJobClaim(
    @SerializedName("id")
    var claimId: Long,

    @SerializedName("mid")
    var mid: String? = null
)
