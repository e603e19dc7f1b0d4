/*
 * Request body carrying only a claim id, under the "claim_id" key.
 */
package net.symetra.mobile.droid.network.volley.v1.body

import com.google.gson.annotations.SerializedName
import net.symetra.mobile.droid.network.volley.base.body.BaseBody

class POSTGetExcessDetailsBody(@SerializedName("claim_id") val claimId: Long) : BaseBody()
