/*
 * Request body with one job id under "job_id", for the related-jobs call.
 */
package net.symetra.mobile.droid.network.volley.v1.body

import com.google.gson.annotations.SerializedName
import net.symetra.mobile.droid.network.volley.base.body.BaseBody

class POSTGetRelatedJobsBody(@SerializedName("job_id") val jobId: Long) : BaseBody()
