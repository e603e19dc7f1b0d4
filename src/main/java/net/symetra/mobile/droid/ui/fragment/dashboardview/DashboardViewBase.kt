/*
 * Shows a dashboard page: a header with a title and subtitle above a single-column list of
 * dashboard items, plus a progress overlay. Subclasses supply the content through initDashboard,
 * which stores the data and marks the state READY. onCreateView inflates the binding and calls
 * init(); onViewCreated then builds the adapter and header from the stored data before calling
 * viewCreated(). The view is filled only if initDashboard ran before onViewCreated. The binding
 * and adapter exist only between onCreateView and onDestroyView.
 */
package net.symetra.mobile.droid.ui.fragment.dashboardview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager

import net.symetra.mobile.droid.classes.AppEnums.ViewState
import net.symetra.mobile.droid.databinding.FragmentDashboardViewBaseBinding
import net.symetra.mobile.droid.lib.util.enumerable.EnumTypes.FlowPage
import net.symetra.mobile.droid.model.DashboardItem
import net.symetra.mobile.droid.ui.adapter.DashboardViewItemsAdapter
import net.symetra.mobile.droid.ui.fragment.base.BaseFragment

abstract class DashboardViewBase : BaseFragment() {
    private var dashboardItemAdapter: DashboardViewItemsAdapter? = null

    private var title: String? = ""
    private var subTitle: String? = ""
    private var dashboardItems: MutableList<DashboardItem> = mutableListOf()
    /**
     * Stays NOT_READY until initDashboard is called, and setupView checks it.
     */
    private var viewState: ViewState = ViewState.NOT_READY

    protected abstract var myPage: FlowPage

    /**
     * The list is stored by reference and later handed to the adapter in setupView.
     */
    internal fun initDashboard(title: String?, subTitle: String?, dashboardItems: MutableList<DashboardItem>) {
        this.title = title
        this.subTitle = subTitle
        this.dashboardItems = dashboardItems
        this.viewState = ViewState.READY
    }

    internal var _binding: FragmentDashboardViewBaseBinding? = null

    abstract fun init()

    abstract fun viewCreated()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = FragmentDashboardViewBaseBinding.inflate(layoutInflater, container, false)
        // init() runs after the binding exists, so subclasses can already use _binding there.
        init()
        return _binding!!.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupView(_binding)
        viewCreated()
        super.onViewCreated(view, savedInstanceState)

    }


    private fun setupView(binding: FragmentDashboardViewBaseBinding?) {
        // Without an earlier initDashboard call nothing is set up, and the header and list keep
        // their layout defaults.
        if (viewState != ViewState.READY)
            return

        dashboardItemAdapter = DashboardViewItemsAdapter(dashboardItems)


        binding?.let {
            it.pageHeader.pageHeaderTitle.text = title
            it.pageHeader.pageHeaderSubtitle.text = subTitle
            // A span count of 1 makes the grid a single column.
            it.dashboardItemList.layoutManager = GridLayoutManager(requireContext(), 1)
            it.dashboardItemList.adapter = dashboardItemAdapter
            setHeaderVisibility(it, title, subTitle)
        }
    }

    private fun setHeaderVisibility(
        binding: FragmentDashboardViewBaseBinding,
        title: String?,
        subTitle: String?
    ) {
        // This only hides views: a null or blank title, including the default empty string, sets
        // GONE, and nothing here makes it visible again.
        if (title.isNullOrBlank()) {
            binding.pageHeader.pageHeaderTitle.visibility = View.GONE
        }
        if (subTitle.isNullOrBlank()) {
            binding.pageHeader.pageHeaderSubtitle.visibility = View.GONE
        }
    }

    internal fun showProgressBar(text: String) {
        // Does nothing before the view is created or after it is destroyed.
        _binding?.progressOverlay?.startLoader(text)
    }

    internal fun hideProgressBar() {
        _binding?.progressOverlay?.stopLoader()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared because the fragment can outlive its view, so the old view hierarchy is not kept
        // alive.
        _binding = null
        dashboardItemAdapter = null
    }
}
