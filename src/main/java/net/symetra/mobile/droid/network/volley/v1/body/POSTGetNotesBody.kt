/*
 * Request body holding a single job id under the "job_id" key.
 */
package net.symetra.mobile.droid.network.volley.v1.body

import com.google.gson.annotations.SerializedName
import net.symetra.mobile.droid.network.volley.base.body.BaseBody

class POSTGetNotesBody(@SerializedName("job_id") val jobId: Long) : BaseBody()
