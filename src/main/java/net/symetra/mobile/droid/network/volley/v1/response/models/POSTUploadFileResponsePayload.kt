/*
 * Holds the payload of a file upload reply, one typed property per JSON key, with zero, false or
 * empty defaults for keys the reply omits. Keys in the sample with no property here, such as
 * version and object, are not read.
 */
package net.symetra.mobile.droid.network.volley.v1.response.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class POSTUploadFileResponsePayload
{
    // Kept as Int while the job id is Long; the sample claim value 3689 fits either.
    @SerializedName("claim")
    @Expose
    var claimId: Int = 0

    @SerializedName("id")
    @Expose
    var id: Int = 0

    @SerializedName("job")
    @Expose
    var jobId: Long = 0

    @SerializedName("on_maven")
    @Expose
    var onMaven: Boolean = false

    @SerializedName("purpose")
    @Expose
    var purpose: String = ""

    @SerializedName("description")
    @Expose
    var description: String = ""

    @SerializedName("filename")
    @Expose
    var filename: String = ""

    @SerializedName("created")
    @Expose
    var created: String = ""

    @SerializedName("token")
    @Expose
    var token: String = ""

    @SerializedName("thumbnail")
    @Expose
    var thumbnail: String = ""
}
