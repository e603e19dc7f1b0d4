/*
 * Data class body pairing a job id with a voucher number, which is sent under the "decoder_number"
 * key.
 */
package net.symetra.mobile.droid.network.volley.v1.body

import com.google.gson.annotations.SerializedName
import net.symetra.mobile.droid.network.volley.base.body.BaseBody

data class POSTLinkVoucherNumberToJobBody(
    @SerializedName("job_id") val jobId: Long,
    @SerializedName("decoder_number") val voucherNUmber: String
) : BaseBody()
