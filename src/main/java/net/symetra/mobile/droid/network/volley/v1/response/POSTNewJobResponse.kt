/*
 * Reads a reply whose payload is a list of entries, each carrying a job count; the sample holds
 * one entry with a count of 2.
 */
package net.symetra.mobile.droid.network.volley.v1.response

import com.google.gson.annotations.SerializedName

import net.symetra.mobile.droid.network.volley.base.response.PayloadListResponse

/*
{
    "success": 1,
    "reason": "",
    "payload": [
        {
            "job_count": 2
        }
    ]
}
 */
class POSTNewJobResponse: PayloadListResponse<POSTNewJobResponse.POSTNewJobResponseData>()
{
    class POSTNewJobResponseData
    {
        @SerializedName("job_count")
        var jobCount: Int = 0
            // Callers can only read the count; it is filled from the JSON key.
            private set
    }
}
