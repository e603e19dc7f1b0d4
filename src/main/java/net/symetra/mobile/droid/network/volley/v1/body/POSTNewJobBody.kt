/*
 * Builds the request for creating a job on a claim, with the application DataObject serialized
 * through DataObjectGsonAdapter under "application". Construction has a side effect: the init
 * block parses the application's existing "jobcardrequest" entries into JobCardRequest objects and
 * inserts into that same DataObject each requested job whose skillId none of them shares. Because
 * the caller's DataObject is changed in place, the application that gets sent already contains the
 * merged job card requests.
 */
package net.symetra.mobile.droid.network.volley.v1.body

import com.lorvavo.bradley.dataobject.DataObject
import com.lorvavo.bradley.dataobject.gson.DataObjectGsonAdapter
import com.lorvavo.bradley.dataobject.node.DataElement
import com.lorvavo.bradley.dataobject.node.XMLAttribute
import com.google.gson.Gson
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import net.symetra.mobile.droid.network.volley.base.body.BaseBody
import net.symetra.mobile.droid.network.volley.v1.body.models.JobCardRequest

class POSTNewJobBody(@SerializedName("claim") val claimId: Long,
                     @SerializedName("new_claim_class") val newClaimClassId: Int? = null,
                     @SerializedName("application") @JsonAdapter(DataObjectGsonAdapter::class) val loanInformation: DataObject,
                     @SerializedName("team") val team: Int? = null,
                     @SerializedName("area") val area: String? = null,
                     @SerializedName("jobcardrequest") val requestedJobs: List<JobCardRequest>
)
    : BaseBody()
{
    init
    {
        // Add every requested job whose skill is not yet in the application's job card requests
        val excessMapElements: List<DataElement> = loanInformation.getList("jobcardrequest")
        val jobRequestsFromMap = mutableListOf<JobCardRequest>()
        val missingJobRequests = mutableListOf<JobCardRequest>()

        for (element in excessMapElements)
        {
            // Each element becomes a DataObject, is written to JSON text by toJSON("excess"), then
            // parsed by Gson into one JobCardRequest.
            val jobRequestJSON = element.getValueAsObject(DataObject()).toJSON("excess")
            val gson = Gson()
            val listType = object : TypeToken<JobCardRequest>() {}.type
            jobRequestsFromMap.add(gson.fromJson<JobCardRequest>(jobRequestJSON, listType))
        }

        // A requested job counts as missing only if no existing entry has its skillId; two
        // requested jobs sharing a new skillId are both added, as they are not checked against
        // each other.
        for (jobCardRequest in requestedJobs)
        {
            var inList = false
            for (jobRequest in jobRequestsFromMap)
            {
                if (jobRequest.skillId == jobCardRequest.skillId)
                {
                    inList = true
                    break
                }
            }

            if (!inList)
                missingJobRequests.add(jobCardRequest)
        }

        for (jobCardRequest in missingJobRequests)
        {
            loanInformation.insert(
                    "jobcardrequest",
                    DataObject(jobCardRequest),
                    *arrayOf<XMLAttribute>()
            )
        }
    }

    /**
     * Overloads pass null for whichever of class, team and area they omit; every path still runs
     * the init merge.
     */
    constructor(claimId: Long, loanInformation: DataObject, requestedJobs: List<JobCardRequest>) : this(claimId, null, loanInformation, null, null, requestedJobs)
    constructor(claimId: Long, newClaimClassId: Int?, loanInformation: DataObject, team: Int?, requestedJobs: List<JobCardRequest>) : this(claimId, newClaimClassId, loanInformation, team, null, requestedJobs)
    constructor(claimId: Long, newClaimClassId: Int?, loanInformation: DataObject, requestedJobs: List<JobCardRequest>) : this(claimId, newClaimClassId, loanInformation, null, null, requestedJobs)
}
