package net.symetra.mobile.droid.classes

import android.annotation.SuppressLint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import net.symetra.mobile.droid.helper.JobHelper
import net.symetra.mobile.droid.network.volley.v1.response.POSTGetJobResponse
import net.symetra.mobile.droid.ui.fragment.base.BaseFragment

/**
 * The "work" that is executed on the GetJob response from the server
 */
@SuppressLint("SetTextI18n")
internal suspend fun CoroutineScope.requestJobWork(jobCard: JobCard, data: POSTGetJobResponse)
{
    /*
    Merge the returned job data into the job and save it
   */
    this.async {
        // merge the response data into the job and save it
        jobCard.job.helper
            .mergeInResponseJobAndSave(BaseFragment.baseActivity, data.payload!!)
    }.await()

    /*
    Get the updated job data from local storage
     */
    this.async {
        // The job is reloaded from storage after the merge so the card holds the saved copy;
        // either !! throws if the adapter is gone or the job is not found.
        jobCard.job = JobHelper.getJob(jobCard.adapter!!.context, jobCard.job.id)!!
    }.await()

    // Card fields are set on the main thread, and the sum insured is invalidated first so it is
    // read from the merged job.
    withContext(Dispatchers.Main) {
        /** set sum insured  */
        jobCard.job.helper.invalidateSumInsured()
        val sumInsured: String? = jobCard.job.helper
            .sumInsured

        // Null and empty values both get the placeholder text.
        if (sumInsured.isNullOrEmpty()) {
            jobCard.setSumInsuredValue("No sum insured information available")
        } else {
            jobCard.setSumInsuredValue(sumInsured)
        }
    }
}
