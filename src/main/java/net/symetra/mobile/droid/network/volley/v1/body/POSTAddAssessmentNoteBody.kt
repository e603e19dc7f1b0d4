/*
 * Request body pairing a job id with note text, under the "job_id" and "note" keys.
 */
package net.symetra.mobile.droid.network.volley.v1.body

import com.google.gson.annotations.SerializedName
import net.symetra.mobile.droid.network.volley.base.body.BaseBody

class POSTAddAssessmentNoteBody(@SerializedName("job_id") val jobId: Long, @SerializedName("note") val note: String) : BaseBody()
