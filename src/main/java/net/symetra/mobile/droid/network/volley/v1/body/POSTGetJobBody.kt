/*
 * Body for fetching a job by id; @JvmOverloads lets Java callers omit the nullable "lock" flag.
 */
package net.symetra.mobile.droid.network.volley.v1.body

import com.google.gson.annotations.SerializedName
import net.symetra.mobile.droid.network.volley.base.body.BaseBody

class POSTGetJobBody @JvmOverloads constructor(@SerializedName("job_id") val jobId: Long, @SerializedName("lock") val lock: Boolean? = null): BaseBody() {

}
