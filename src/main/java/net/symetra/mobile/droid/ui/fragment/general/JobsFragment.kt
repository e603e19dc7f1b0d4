/*
 * Lists the user's jobs for one flow page as job cards and routes a tap on a card's action to its
 * next step. A companion factory fixes the page and list type before the fragment is shown;
 * onCreateView fills jobCards from user.getJobs(page) and gives that one list to the adapter.
 * While resumed, a local refresh broadcast rebuilds the same list and tells the adapter, so the
 * adapter never needs a new list. takeAction decides by list type first, then by the job's state
 * id.
 */
package net.symetra.mobile.droid.ui.fragment.general

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.classes.FragmentDataUtil
import net.symetra.mobile.droid.classes.JobCard
import net.symetra.mobile.droid.datacontracts.structure.Transporter
import net.symetra.mobile.droid.lib.util.enumerable.EnumTypes.FlowPage
import net.symetra.mobile.droid.ui.activity.AllocateTeamLeaderActivity
import net.symetra.mobile.droid.ui.activity.JobPingActivity
import net.symetra.mobile.droid.ui.adapter.JobListAdapter
import net.symetra.mobile.droid.ui.adapter.JobListAdapter.ListType
import net.symetra.mobile.droid.ui.fragment.KDirector
import net.symetra.mobile.droid.ui.fragment.base.BaseFragment
import net.symetra.mobile.droid.util.Notify

/**
 * The user's jobs of one list page as expandable job cards. A card's action accepts a new job,
 * allocates a team leader, answers a ping, opens the job, or (photo list) takes photos for it.
 */
class JobsFragment : BaseFragment() {

    /**
     * Defaults to all jobs; factories set it before onCreateView, which uses it both to mark the
     * current screen and to query the jobs.
     */
    private var page = FlowPage.AllJobs
    private var listType = ListType.Jobs
    /**
     * The reference never changes and is shared with the adapter, so makeList and reMakeList must
     * fill this list rather than hand back a new one.
     */
    private val jobCards: MutableList<JobCard> = ArrayList()
    private var adapter: JobListAdapter? = null

    /**
     * Registered only between onResume and onPause, so refreshes reach the list only while the
     * page is in front.
     */
    private val refreshReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            JobCard.reMakeList(user.getJobs(page), jobCards)
            adapter?.notifyDataSetChanged()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        FragmentDataUtil.setCurrentScreen(page)
        doTitle()
        // The whole view is a plain ListView built in code; no layout is inflated, and the same
        // ListView is passed to the adapter too.
        val list = ListView(inflater.context)
        JobCard.makeList(user.getJobs(page), jobCards)
        // takeAction is the card-action callback, and listType decides how the adapter shows the
        // cards.
        adapter = JobListAdapter(baseActivity, jobCards, ::takeAction, listType, list)
        list.adapter = adapter
        return list
    }

    override fun onResume() {
        super.onResume()
        Notify.with(baseActivity).localBroadcast().registerRefreshUIReceiver(refreshReceiver)
    }

    override fun onPause() {
        // Pairs with the registration in onResume, so each resume adds one registration and each
        // pause removes it.
        Notify.with(baseActivity).localBroadcast().unregisterReceiver(refreshReceiver)
        super.onPause()
    }

    private fun takeAction(card: JobCard) {
        val job = card.job
        // List type wins over job state: on the photo and request lists every card takes that
        // list's action. Example: a job in state 21 on the request list opens the ping screen, not
        // team-leader allocation.
        when {
            listType == ListType.JobForPhotos -> {
                // The job is made current and its id stored before either navigation call; the
                // from-menu flag is set between the two calls, before photo capture opens.
                user.setCurrentJob(job)
                user.jobId = job.id
                director?.goTo_PhotoCaptureAdditional()
                Transporter.mRedirectFlowData.mFromMenu = true
                director?.goTo_PhotoCapture()
            }
            listType == ListType.JobRequests ->
                startActivity(Intent(baseActivity, JobPingActivity::class.java).putExtra("job_id", job.id))
            job.stateId == 21 ->
                startActivity(Intent(baseActivity, AllocateTeamLeaderActivity::class.java).putExtra("job_id", job.id))
            // States 22 and 181 both move the job to state 23; only inside setStateId's callback
            // is the job sent to the server with the accept reason and the landing page opened.
            job.stateId == 22 || job.stateId == 181 -> job.helper.setStateId(baseActivity, 23) {
                it.updateJobToServer(baseActivity, getaString(R.string.accept_job_reason))
                director?.goTo_Landing()
            }
            else -> startActivity(KDirector.getIntoJobIntent(baseActivity, job))
        }
    }

    companion object {
        /**
         * Default list type is Jobs; only the request and photo factories pass another, which
         * turns on takeAction's first two branches.
         */
        private fun instance(page: FlowPage, listType: ListType = ListType.Jobs) =
            JobsFragment().also { it.page = page; it.listType = listType }

        @JvmStatic fun NewJobsInstance() = instance(FlowPage.NewJobs)
        @JvmStatic fun TodaysJobsInstance() = instance(FlowPage.TodaysJobs)
        @JvmStatic fun TomorrowsJobsInstance() = instance(FlowPage.TomorrowsJobs)
        @JvmStatic fun AllJobsInstance() = instance(FlowPage.AllJobs)
        @JvmStatic fun NewJobAllocationInstance() = instance(FlowPage.JobAllocation)
        @JvmStatic fun NewJobRequestsInstance() = instance(FlowPage.JobRequests, ListType.JobRequests)
        @JvmStatic fun CollectionJobsInstance() = instance(FlowPage.CollectionJobs)
        @JvmStatic fun AwaitingStockJobsInstance() = instance(FlowPage.AwaitingStockJobs)
        @JvmStatic fun JobsForPhotosInstance() = instance(FlowPage.JobForPhotos, ListType.JobForPhotos)
    }
}
