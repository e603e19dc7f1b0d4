/*
 * Holds one excess entry for a new job as Gson-annotated strings. It is the element type of
 * JobCardRequest's excess list.
 */
package net.symetra.mobile.droid.network.volley.v1.body.models

import com.google.gson.annotations.SerializedName

/**
 * Only excessDescription has a default, "Standard Excess". A caller who skips it must pass the
 * later arguments by name.
 */
class NewJobExcess(

        @SerializedName("excess_amount")
        val excessAmount: String,

        @SerializedName("excess_description")
        val excessDescription: String = "Standard Excess",

        @SerializedName("who_collects_excess")
        val whoCollectsExcess: String,

        @SerializedName("who_collects_excess_desc")
        val whoCollectsExcessDesc: String,

        @SerializedName("excess_payment_method")
        val excessPaymentMethod: String,

        @SerializedName("excess_payment_method_desc")
        val excessPaymentMethodDesc: String
)
