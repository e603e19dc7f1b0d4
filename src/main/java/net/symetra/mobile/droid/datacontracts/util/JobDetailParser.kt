/*
 * Fills an existing Job from a job payload string, and reads a store's coordinates and POI from a
 * claim's nested address object. parse copies fields from the "job" object onto the Job and its
 * helper. Most absent keys leave the Job as it was, but task, sp, excess and other_jobs are always
 * assigned. The store readers share getAddress and fall back to an empty LatLong or -1.
 */
package net.symetra.mobile.droid.datacontracts.util

import android.content.Context

import com.lorvavo.bradley.dataobject.DataObject
import com.lorvavo.bradley.dataobject.node.DataElement

import net.symetra.mobile.droid.datacontracts.receive.Job
import net.symetra.mobile.droid.model.LatLong
import net.symetra.mobile.droid.model.OtherJob

class JobDetailParser {
    companion object {
        @JvmStatic
        fun getAddress(claim: DataObject?): DataObject? {
            // Yields an address only when the claim exists and its "address" entry is an object;
            // otherwise null.
            if ((claim != null) && (claim.contains("address"))) {
                val el = claim["address"]
                if ((el != null) && (el.isObject)) return el.getValueAsObject(DataObject())
            }
            return null
        }

        @JvmStatic
        fun parse(context: Context, sData: String?, job: Job?): Job? {
            // With no job or no data the given job comes back untouched; otherwise that same
            // instance is filled in and returned.
            if ((job == null) || (sData == null)) return job
            val jobEl = DataObject(sData)["job", true]
            val jobObject = if ((jobEl != null) && (jobEl.isObject)) jobEl.getValueAsObject(DataObject()) else null
            if (jobObject != null) {
                var el: DataElement?
                el = jobObject["token"]
                if (el != null) job.setToken(el.getValueAsString(""))
                el = jobObject["location"]
                // "0,0" is the default text handed to getValueAsString for location.
                if (el != null) job.slocation = el.getValueAsString("0,0")

                el = jobObject["job_information"]
                if ((el != null) && (el.isObject)) {
                    job.helper.jobInformation = el.getValueAsObject(DataObject())
                }

                el = jobObject["task_ids"]
                if (el != null) job.task_ids = el.getValueAsString("")
                el = jobObject["claim_type_id"]
                // claim_type_id is read as an Int and then widened to Long.
                if (el != null) job.claim_type_id = el.getValueAsInteger(0).toLong()

                val excess = jobObject.getList("excess")
                // Assigned even when "excess" is missing, so whatever getList returns replaces any
                // earlier value.
                job.helper.excess = excess

                el = jobObject["task"]
                // Unlike token, a missing task or sp key resets the field to an empty string.
                job.setTask(if (el == null) "" else el.getValueAsString(""))
                el = jobObject["sp"]
                job.sp = if (el == null) "" else el.getValueAsString("")

                val other_jobsXMLarr = jobObject.getList("other_jobs")
                // parseOtherJobs maps a null list to an empty one, so other_jobs is always
                // replaced.
                job.other_jobs = parseOtherJobs(other_jobsXMLarr)

                el = jobObject["claim"]
                // claim is stored without the isObject check that job_information gets.
                if (el != null) job.helper.claim = el.getValueAsObject(DataObject())

                if (jobObject.contains("applicant")) {
                    el = jobObject["applicant"]
                    if ((el != null) && (el.isObject)) {
                        val applicant = el.getValueAsObject(DataObject())
                        if (applicant != null) {
                            el = applicant["id_number"]
                            if (el != null) {
                                val idNumber = el.getValueAsString("")
                                // An empty id_number leaves any applicant ID already on the job in
                                // place.
                                if ((idNumber != null) && idNumber.isNotEmpty())
                                    job.setApplicantID(idNumber)
                            }
                        }
                    }
                }
            }
            return job
        }

        @JvmStatic
        private fun readStoreLocation(claimEl: DataElement): LatLong {
            // A non-object claim element gives an empty LatLong.
            val claim = if (claimEl.isObject) claimEl.getValueAsObject(DataObject()) else null
            if (claim != null) {
                val ll = readStoreLocation(claim)
                if (ll != null) return ll
            }
            return LatLong()
        }

        @JvmStatic
        fun readStoreLocation(claim: DataObject?): LatLong {
            val address = getAddress(claim)
            if (address != null) {
                val latEl = address["from_lat"]
                val lngEl = address["from_lng"]
                // Both from_lat and from_lng must be present and non-empty. For example, from_lat
                // "51.5" with an empty from_lng gives LatLong().
                if ((latEl != null) && (lngEl != null)) {
                    val lat = latEl.getValueAsString("")
                    val lng = lngEl.getValueAsString("")
                    if (lat.isNotEmpty() && lng.isNotEmpty()) return LatLong(lat, lng)
                }
            }
            return LatLong()
        }

        @JvmStatic
        fun readStorePOI(claim: DataElement?): Int {
            // Returns -1 for a null or non-object claim, the same value the DataObject overload
            // uses for a missing address.
            return if ((claim != null) && (claim.isObject)) readStorePOI(claim.getValueAsObject(DataObject())) else  -1
        }

        @JvmStatic
        fun readStorePOI(claim: DataObject?): Int {
            val address = getAddress(claim)
            if (address != null) {
                val element = address["store_poi"]
                // A present store_poi is read with 0 as the getValueAsInteger default. -1 comes
                // only from a missing address or key.
                if (element != null) return element.getValueAsInteger(0)
            }
            return -1
        }

        @JvmStatic
        fun parseOtherJobs(other_jobsXMLarr: List<DataElement>?): List<OtherJob> {
            return buildList {
                other_jobsXMLarr?.let {
                    it.forEach {  de ->
                        if (de.isObject)
                            // Object entries are converted to OtherJob through GSON_FromJSON.
                            // Other entries are skipped, so the result can be shorter than the
                            // input.
                            add(de.getValueAsObject(DataObject()).GSON_FromJSON(OtherJob::class.java))
                    }
                }
            }
        }
    }
}
