/*
 * Shows the replacement devices of the current job in a list and offers buttons to confirm stock
 * was purchased, check a vouchered decoder or report no stock, with the choice depending on page
 * and the job's claim type. A subclass calls onViewCreatedBase, which loads the current job on the
 * DB dispatcher and then, on the main thread, builds the list, header, buttons and device
 * observer. Everything that reads the lateinit job must run after that load. The job-state update
 * goes through the view model with this fragment as its Request callback, so onLoading, onSuccess
 * and onError drive the button, progress bar and navigation state.
 */
package net.symetra.mobile.droid.ui.fragment.general.multichoice

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.symetra.mobile.droid.DispatchersHelper
import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.classes.FragmentDataUtil
import net.symetra.mobile.droid.databinding.FragmentPurchaseReplacementBinding
import net.symetra.mobile.droid.datacontracts.receive.Job
import net.symetra.mobile.droid.datacontracts.receive.User
import net.symetra.mobile.droid.helper.interfaces.Request
import net.symetra.mobile.droid.lib.types.StringUtil
import net.symetra.mobile.droid.lib.util.enumerable.EnumTypes
import net.symetra.mobile.droid.ui.adapter.JobReplacementDeviceListAdapter
import net.symetra.mobile.droid.ui.fragment.base.BaseFragment
import net.symetra.mobile.droid.ui.view.delegate.viewBinding
import net.symetra.mobile.droid.ui.view.viewmodel.JobReplacementDeviceViewModel
import net.symetra.mobile.droid.util.Notify
import org.koin.androidx.viewmodel.ext.android.viewModel

open class PurchaseReplacementBaseFragment : BaseFragment(), Request {
    protected lateinit var job: Job
    protected val binding by viewBinding<FragmentPurchaseReplacementBinding> { FragmentPurchaseReplacementBinding.bind(it) }
    private val jobReplacementDeviceViewModel by viewModel<JobReplacementDeviceViewModel>()
    private lateinit var replacementDeviceListAdapter: JobReplacementDeviceListAdapter
    private var isInstallerUsesOwn = false
    /**
     * Compared against "show_purchased_device" and "confirm_purchased_device"; for any other value
     * the first button's click does nothing.
     */
    var page: String=""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_purchase_replacement, container, false)
    }

    fun onViewCreatedBase(
        view: View,
        lifecycleOwner: LifecycleOwner,
        pageTitle: String
    ) {
        val scope = viewLifecycleOwner.lifecycleScope
        // If no current job is returned, the views, buttons and observer are never set up and job
        // stays unassigned.
        scope.launch(DispatchersHelper.DB) {
           val tempJob = User.getInstance().getCurrentJob(baseActivity)

            if (tempJob != null) {
                job = tempJob
                // Set before initViews and setupButtons run, because the adapter is built with
                // this flag and the button text depends on it.
                isInstallerUsesOwn = job.helper.claimType == 37
                withContext(Dispatchers.Main) {
                    initViews(pageTitle)
                    setupButtons()
                    observeDevices(job.id, lifecycleOwner)
                }
            }

        }

        // Registered straight away so the header arrows respond before the job loads; setListeners
        // later replaces the backward handler with the activity's back press.
        setViewClickListeners()
    }

    private fun setViewClickListeners() {
        binding.pageHeader.pageHeaderBackward.setOnClickListener{onNavigateBack()}
        binding.pageHeader.pageHeaderForward.setOnClickListener{onNavigateForward()}
    }


    fun initViews(pageTitle: String) {
        setupDeviceListView()
        setListeners()
        binding.pageHeader.pageHeaderSubtitle.visibility = View.GONE
        binding.pageHeader.pageHeaderTitle.text = pageTitle

    }

    private fun setListeners() {
        binding.apply{
        pageHeader.pageHeaderBackward.setOnClickListener{
            requireActivity().onBackPressed()}
        pageHeader.pageHeaderForward.setOnClickListener {
            onNavigateForward()
        }

        checkVoucheredDecoderNoStock.setOnClickListener { onCheckVoucheredDecoderNoStockButtonClick() }
        itemsPurchased.setOnClickListener { updateToStockCollected()}

        }
    }

    private fun onCheckVoucheredDecoderNoStockButtonClick() {
        // On the show page, claim type 37 marks stock collected directly and any other type moves
        // to the vouchered decoder step. On the confirm page it goes to the no-stock step and
        // records the page name as the single-button answer.
        if(page =="show_purchased_device"){
        if(isInstallerUsesOwn){
            updateToStockCollected()
        } else{
            navigateToDecoderVouchered()
        }
        } else if(page=="confirm_purchased_device"){
            director?.goTo_NoStock()
            FragmentDataUtil.setAnswerOnly(baseActivity, job, EnumTypes.AnswerType.SingleButton, StringUtil.toList(page))
        }
    }

    private fun updateToStockCollected() {
        // The state code and the fixed note are passed to the view model, which reports progress
        // back through this fragment's Request methods.
        val updateToStockCollectedJobState = 137
        jobReplacementDeviceViewModel.updateJobState(updateToStockCollectedJobState, "MC Insurance - Stock has been purchased", job, this)
    }

    /**
     * Both action buttons are disabled and the progress bar is shown while a request is in flight,
     * so the update cannot be sent twice; onSuccess or onError re-enables them.
     */
    private fun setBtnEnableState(isEnabled: Boolean)= with(binding){
        checkVoucheredDecoderNoStock.isEnabled = isEnabled
        itemsPurchased.isEnabled = isEnabled


        if(isEnabled){
            progressBar.visibility = View.GONE
        }else{
            progressBar.visibility = View.VISIBLE
        }
    }

    override fun onLoading(loadingMessage: String) {
        setBtnEnableState(false)
    }

    override fun onSuccess(responseMessage: String) {
        setBtnEnableState(true)
        director?.goTo_Landing()
    }

    override fun onError(message: String) {
        // The callback can arrive after the fragment is detached, when requireContext would throw,
        // so it returns early.
        if (!isAdded) return
        setBtnEnableState(true)
        Notify.with(requireContext()).dialog().title(R.string.error).message(R.string.unable_to_update_job_retry).show()
    }

    private fun navigateToDecoderVouchered() {
        director?.goTo_DecoderVouchered()
        FragmentDataUtil.setAnswer(
            baseActivity,
            job,
            EnumTypes.AnswerType.MultiButton,
            StringUtil.toList("Check vouchered decoder")
        )
    }

    fun setupButtons(){
        // On the confirm page the first button becomes the red items-not-purchased button shown
        // beside itemsPurchased. Otherwise itemsPurchased is hidden, and for claim type 37 the
        // first button's text is replaced.
        if (page =="confirm_purchased_device") {
            binding.checkVoucheredDecoderNoStock.setBackgroundResource(R.drawable.rounded_corners_red)
            binding.checkVoucheredDecoderNoStock.text = getString(R.string.items_not_purchased)
            binding.checkVoucheredDecoderNoStock.visibility = View.VISIBLE
        }else{
            binding.itemsPurchased.visibility = View.GONE
            if(isInstallerUsesOwn){binding.checkVoucheredDecoderNoStock.text ="Confirm Stock Purchased"}
        }
    }

    private fun setupDeviceListView() {
        replacementDeviceListAdapter = JobReplacementDeviceListAdapter(isInstallerUsesOwn)
        binding.deviceListView.layoutManager = LinearLayoutManager(requireContext())
        binding.deviceListView.adapter = replacementDeviceListAdapter
    }

    fun observeDevices(jobId: Long, lifecycleOwner: LifecycleOwner){
        // Clears any observers this owner already has on the LiveData returned for this job before
        // observing it again.
        jobReplacementDeviceViewModel.getFlowDeviceForJob(jobId).removeObservers(lifecycleOwner)
        val flowDeviceForJob = jobReplacementDeviceViewModel.getFlowDeviceForJob(jobId)
        flowDeviceForJob.observe(lifecycleOwner) {
            // A non-empty list leaves button visibility as setupButtons set it. An empty list
            // shows the no-device text and hides both action buttons, and nothing here shows them
            // again.
            if (it.isNotEmpty()) {
                showNoDeviceView(View.GONE, View.VISIBLE)
                replacementDeviceListAdapter.submitList(it)
            }else{
                showNoDeviceView(View.VISIBLE, View.GONE)
                binding.checkVoucheredDecoderNoStock.visibility = View.GONE
                binding.itemsPurchased.visibility = View.GONE

            }
        }
    }
    private fun showNoDeviceView(noDeviceTextViewVisibility:Int, deviceListViewVisibility: Int){
        binding.noDeviceText.visibility = noDeviceTextViewVisibility
        binding.deviceListView.visibility = deviceListViewVisibility
    }
    }
