/*
 * Data class body sending one voucher number string under the "voucher_number" key.
 */
package net.symetra.mobile.droid.network.volley.v1.body

import com.google.gson.annotations.SerializedName
import net.symetra.mobile.droid.network.volley.base.body.BaseBody

data class POSTDivaCheckVoucherNumberBody(
    @SerializedName("voucher_number") val voucherNUmber: String
) : BaseBody()
