/*
 * Maps one related job entry from the id, sp, skill and state keys.
 */
package net.symetra.mobile.droid.network.volley.v1.response.models

import com.google.gson.annotations.SerializedName

class RelatedJob
{
    @SerializedName("id")
    var jobId = 0.toLong()
        private set

    @SerializedName("sp")
    var spId = 0.toLong()
        private set

    @SerializedName("skill")
    var skillId = 0
        private set

    @SerializedName("state")
    var stateId = 0
        private set

}
