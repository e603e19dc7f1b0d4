/*
 * Open, mutable request body for posting a message on a job with a timestamp string, plus an
 * optional "reply_id" that stays null unless the caller sets it.
 */
package net.symetra.mobile.droid.network.volley.v1.body

import com.google.gson.annotations.SerializedName
import net.symetra.mobile.droid.network.volley.base.body.BaseBody

open class POSTAddNoteBody(@SerializedName("job_id") var jobId: Long,
                      @SerializedName("message") var message: String,
                      @SerializedName("timestamp") var timestamp: String,
                      @SerializedName("reply_id") var replyId: Long? = null)
                    : BaseBody()
{
}
