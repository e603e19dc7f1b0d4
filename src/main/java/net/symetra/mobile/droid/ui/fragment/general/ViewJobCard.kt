/*
 * Shows a one-row list built from the user's current job, and sends both that row's action and the
 * back button into the job itself. onCreateView marks FlowPage.JobCard as the current screen,
 * hides no_jobs_text, wraps the single current job through JobCard.makeList and hands it to
 * JobListAdapter. The back-press listener is registered in onResume and removed in onPause under
 * the same FlowPage key, so it is active only while the fragment is resumed. backToJob builds the
 * job intent on the IO dispatcher and starts it on the main dispatcher.
 */
package net.symetra.mobile.droid.ui.fragment.general

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView

import androidx.appcompat.widget.AppCompatTextView

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import net.symetra.mobile.droid.DispatchersHelper
import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.classes.FragmentDataUtil
import net.symetra.mobile.droid.classes.JobCard
import net.symetra.mobile.droid.datacontracts.interfaces.BackPressListener
import net.symetra.mobile.droid.datacontracts.receive.Job
import net.symetra.mobile.droid.lib.util.enumerable.EnumTypes.FlowPage
import net.symetra.mobile.droid.ui.activity.FragmentFrameActivity
import net.symetra.mobile.droid.ui.adapter.JobListAdapter
import net.symetra.mobile.droid.ui.fragment.KDirector
import net.symetra.mobile.droid.ui.fragment.base.BaseFragment

class ViewJobCard : BaseFragment(), BackPressListener {
    /**
     * The tapped card is ignored: every row action re-enters the current job, and backToJob's
     * Boolean result is dropped.
     */
    private val takeActionOnClick: (JobCard) -> Unit = { backToJob() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        FragmentDataUtil.setCurrentScreen(FlowPage.JobCard)
        val v = inflater.inflate(R.layout.view_job_card, container, false)
        setUpSummaryNavigation(v)
        val noJobsText = v.findViewById<View>(R.id.no_jobs_text)
        noJobsText.visibility = View.GONE
        val pageHeaderTitle = v.findViewById<AppCompatTextView>(R.id.page_header_title)
        val jobCardList = v.findViewById<ListView>(R.id.list)
        pageHeaderTitle.text = getaString(R.string.job_card)
        pageHeaderTitle.visibility = View.VISIBLE
        // The list always holds exactly one entry, which may be null, since getCurrentJob is
        // treated as nullable in backToJob.
        val currentJobList: MutableList<Job?> = java.util.ArrayList<Job?>(1).apply {
            add(user.getCurrentJob(baseActivity))
        }
        val jobCardSummaries: MutableList<JobCard> = JobCard.makeList(currentJobList)
        jobCardList.adapter = JobListAdapter(baseActivity, jobCardSummaries, takeActionOnClick,
            JobListAdapter.ListType.JobCard, jobCardList)
        super.onCreateView(inflater, container, savedInstanceState)
        return v
    }
    override fun onResume() {
        (baseActivity as FragmentFrameActivity).setBackPressListener(FlowPage.JobCard, this)
        super.onResume()
    }
    override fun onPause() {
        super.onPause()
        (baseActivity as FragmentFrameActivity).removeBackPressListener(FlowPage.JobCard)
    }
    /**
     * Returns true as soon as the coroutine is launched, before the intent exists, and false with
     * no navigation when there is no current job. The job is looked up again here, so it can
     * differ from the one shown in the list.
     */
    private fun backToJob() : Boolean {
        user.getCurrentJob(baseActivity)?.let {
            CoroutineScope(DispatchersHelper.main).launch {
                val job = it
                val intent = withContext(DispatchersHelper.IO) {
                    val intent = KDirector.getIntoJobIntent(baseActivity, job)
                    intent
                }
                baseActivity.startActivity(intent)
            }
            return true
        }
        return false
    }
    /**
     * The result is backToJob's: true only when a current job exists and navigation into it was
     * launched.
     */
    override fun onBackPressed(): Boolean {
        return backToJob()
    }
}
