/*
 * Body asking for a job's assessment notes; "job_only" is true unless the caller passes false.
 */
package net.symetra.mobile.droid.network.volley.v1.body

import com.google.gson.annotations.SerializedName
import net.symetra.mobile.droid.network.volley.base.body.BaseBody

class POSTGetAssessmentNotesBody(@SerializedName("job_id") val jobId: Long, @SerializedName("job_only") val jobOnly: Boolean = true) : BaseBody()
