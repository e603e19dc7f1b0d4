package net.symetra.mobile.droid.network.volley.base.response

import com.google.gson.annotations.SerializedName

/**
 * Gson fills each field from its annotated key, and the price is kept as a String.
 */
data class MCInsuranceDeviceTypes (
        @SerializedName(value = "id")
        val id: String,
        @SerializedName(value = "name")
        val name: String,
        @SerializedName(value = "mid")
        val mid: String,
        @SerializedName(value = "max_retail_price")
        val maxRetailPrice: String
)
