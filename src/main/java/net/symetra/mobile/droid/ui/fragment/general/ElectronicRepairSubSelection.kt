/*
 * Shows the items of one repair group picked from a list held in the companion object. init stores
 * that list and an index, marks the sub-section page as current, and redirects to a new instance;
 * onViewCreated then reads groups[position] to fill the header and the item list. While resumed,
 * the fragment is the activity's back-press listener for its page, and both back and the Done
 * button return to group selection with the same list.
 */
package net.symetra.mobile.droid.ui.fragment.general

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.classes.FragmentDataUtil
import net.symetra.mobile.droid.databinding.ElectronicRepairSubSelectionBinding
import net.symetra.mobile.droid.datacontracts.interfaces.BackPressListener
import net.symetra.mobile.droid.lib.util.enumerable.EnumTypes
import net.symetra.mobile.droid.ui.activity.FragmentFrameActivity
import net.symetra.mobile.droid.ui.adapter.BaseListAdapter
import net.symetra.mobile.droid.ui.adapter.holders.RepairItemItemViewHolder
import net.symetra.mobile.droid.ui.fragment.base.BaseFragment
import net.symetra.mobile.droid.ui.view.delegate.viewBinding
import net.symetra.mobile.droid.ui.view.listitem.ElectronicRepairGroupListItem
import net.symetra.mobile.droid.ui.view.listitem.ElectronicRepairListItem

/** The items of one repair group with their counts; Done or back returns to the groups. */
class ElectronicRepairSubSelection : BaseFragment(), BackPressListener {

    private val binding by viewBinding(ElectronicRepairSubSelectionBinding::bind)
    /**
     * Key under which this fragment registers and removes itself as back-press listener; it is the
     * same page init marks as current.
     */
    private val myPage = EnumTypes.FlowPage.SelectItemsToRepair_SubSection

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.electronic_repair_sub_selection, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setUpSummaryNavigation(view)
        doTitle()
        // Precondition: init must have run with an index inside the list, since with the default
        // empty list or an out-of-range position this lookup throws.
        val group = groups[position]
        binding.pageHeader.pageHeaderTitle.text = group.name
        binding.pageHeader.pageHeaderSubtitle.visibility = View.GONE
        binding.ersList.adapter = BaseListAdapter<ElectronicRepairListItem, RepairItemItemViewHolder>(baseActivity, group.electronicRepairItems)
        binding.ersAction.setText(R.string.done)
        binding.ersAction.setOnClickListener { onBackPressed() }
    }

    /**
     * Registration is keyed by myPage, so onPause can remove exactly this fragment's entry and no
     * other page's listener.
     */
    override fun onResume() {
        (baseActivity as FragmentFrameActivity).setBackPressListener(myPage, this)
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
        (baseActivity as FragmentFrameActivity).removeBackPressListener(myPage)
    }

    /**
     * Always returns true, so the press counts as handled; the groups page is opened with the same
     * list this page was started from.
     */
    override fun onBackPressed(): Boolean {
        director?.goTo_SelectItemsToRepair(groups)
        return true
    }

    companion object {
        /**
         * Static state shared by every instance: it keeps the last init values until the next init
         * replaces them.
         */
        private var groups: List<ElectronicRepairGroupListItem> = emptyList()
        private var position = 0

        @JvmStatic
        fun init(list: List<ElectronicRepairGroupListItem>, position: Int) {
            groups = list
            this.position = position
            FragmentDataUtil.setCurrentScreen(EnumTypes.FlowPage.SelectItemsToRepair_SubSection)
            // Redirect is called on the new instance with itself as the target, after the screen
            // is marked current.
            ElectronicRepairSubSelection().let { it.Redirect(it) }
        }
    }
}
