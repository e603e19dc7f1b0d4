/*
 * Wraps a team leader id read from the id key.
 */
package net.symetra.mobile.droid.network.volley.v1.response.models

import com.google.gson.annotations.SerializedName

data class JobTeamLeader(
    @SerializedName("id") var teamLeaderId: Long
) {
}
