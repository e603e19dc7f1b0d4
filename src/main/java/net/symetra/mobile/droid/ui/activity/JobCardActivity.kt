/*
 * Shows one job as a card list, loaded from the job_id passed in the intent. onCreate loads the
 * job in a main-thread coroutine, requests its job cards from the server and builds the list; if
 * the job is not found it logs and leaves. While the activity is resumed, a refresh broadcast
 * reloads the job from the database and rebuilds the same list the adapter holds.
 */
package net.symetra.mobile.droid.ui.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import net.symetra.mobile.droid.App
import net.symetra.mobile.droid.DispatchersHelper
import net.symetra.mobile.droid.classes.JobCard
import net.symetra.mobile.droid.databinding.JobCardActivityBinding
import net.symetra.mobile.droid.datacontracts.receive.Job
import net.symetra.mobile.droid.helper.JobHelper
import net.symetra.mobile.droid.network.volley.v1.request.POSTGetJobCardsRequest
import net.symetra.mobile.droid.ui.activity.base.BaseActivity
import net.symetra.mobile.droid.ui.adapter.JobListAdapter
import net.symetra.mobile.droid.ui.view.delegate.viewBinding
import net.symetra.mobile.droid.util.Notify

class JobCardActivity : BaseActivity()
{
    private val binding: JobCardActivityBinding by viewBinding(JobCardActivityBinding::inflate)

    private lateinit var adapter: JobListAdapter

    private lateinit var job: Job

    /**
     * A broadcast can arrive before the coroutine in onCreate assigns job, so the reload is
     * skipped until job is initialized.
     */
    private val uiRefreshReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(
            context: Context,
            intent: Intent
        )
        {
            if (::job.isInitialized) updateList()
        }
    }

    /**
     * This list is shared with the adapter, so refilling it and calling notifyDataSetChanged
     * updates what is shown.
     */
    private val jobCardList: MutableList<JobCard> = arrayListOf()

    /**
     * Any card tap leaves the screen, and the tapped card is ignored.
     */
    private val cardClickAction = { _: JobCard ->
        gotoLandingAndFinish()
    }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)

        // A missing extra gives 0, which is looked up like any other id.
        val jobId: Long = intent.getLongExtra("job_id", 0L)

        CoroutineScope(DispatchersHelper.main).launch {
            JobHelper.getJob(this@JobCardActivity, jobId)?.let {
                job = it
                getJobCards(jobId)
                setUpView()
            } ?: logErrorThenGotoLandingAndFinish(
                "Could not find job with ID: $jobId"
            )
        }
    }

    private fun getJobCards(jobId: Long)
    {
        POSTGetJobCardsRequest.getJobCard(this, jobId)
    }

    private fun setUpView()
    {
        setSupportActionBar(binding.toolbar)

        binding.noJobsText.visibility = View.GONE

        // Builds the cards from a one-element list holding the loaded job.
        JobCard.makeList(arrayListOf(job), jobCardList)

        adapter = JobListAdapter(this, jobCardList, cardClickAction, JobListAdapter.ListType.JobCard, binding.list)
        binding.list.adapter = adapter
    }

    private fun updateList()
    {
        CoroutineScope(DispatchersHelper.main).launch {
            // Reloads job from the database before rebuilding, so the cards use the stored job
            // instead of the copy loaded in onCreate.
            job.helper.loadJobFromDB(this@JobCardActivity)
            JobCard.makeList(arrayListOf(job), jobCardList)
            adapter.notifyDataSetChanged()
        }
    }

    override fun onResume()
    {
        super.onResume()
        // The receiver is registered only between onResume and onPause, so refreshes sent while
        // the screen is paused are not applied.
        Notify.with(this).localBroadcast().registerRefreshUIReceiver(uiRefreshReceiver)
    }

    override fun onPause()
    {
        super.onPause()
        Notify.with(this).localBroadcast().unregisterReceiver(uiRefreshReceiver)
    }

    public override fun onBackPressed() = gotoLandingAndFinish()

    private fun logErrorThenGotoLandingAndFinish(message: String)
    {
        App.Log.e(this, message)
        gotoLandingAndFinish()
    }

    private fun gotoLandingAndFinish()
    {
        // As the task root there is nothing below this screen, so FragmentFrameActivity is started
        // first; otherwise finishing returns to the previous screen.
        if (isTaskRoot) startActivity(
            Intent(
                this, FragmentFrameActivity::class.java
            )
        )
        finish()
    }
}
