package net.symetra.mobile.droid.ui.fragment.general

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lorvavo.bradley.dataobject.DataObject
import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.classes.FragmentDataUtil
import net.symetra.mobile.droid.databinding.ElectronicRepairSelectionBinding
import net.symetra.mobile.droid.datacontracts.structure.FragmentData
import net.symetra.mobile.droid.datacontracts.structure.Transporter
import net.symetra.mobile.droid.helper.CustomSettingsHelper
import net.symetra.mobile.droid.helper.ElectronicRepairItemsHelper
import net.symetra.mobile.droid.lib.util.enumerable.EnumTypes
import net.symetra.mobile.droid.ui.adapter.BaseListAdapter
import net.symetra.mobile.droid.ui.adapter.holders.RepairItemGroupViewHolder
import net.symetra.mobile.droid.ui.fragment.base.BaseFragment
import net.symetra.mobile.droid.ui.view.delegate.viewBinding
import net.symetra.mobile.droid.ui.view.listitem.ElectronicRepairGroupListItem

/**
 * Scope of repair: the repair item groups of the settings with the counts saved on the job. A
 * group opens its items; Continue saves the counts under "electronic_repair_items".
 */
class ElectronicRepairSelection : BaseFragment() {

    private val binding by viewBinding(ElectronicRepairSelectionBinding::bind)
    private val myPage = EnumTypes.FlowPage.SelectItemsToRepair

    fun init() = init(null)

    /**
     * Opens the page; a list handed back from the item page is shown as it is. Without one the
     * first call only stages the page's flow data, the next opens it.
     */
    fun init(list: List<ElectronicRepairGroupListItem>?) {
        groups = list
        FragmentDataUtil.setCurrentScreen(myPage)
        if (list != null || FragmentDataUtil.doNewInstance()) Redirect(this)
        else Transporter.mRedirectFlowData = FragmentData(myPage, getaString(R.string.scope_of_repair), "", true).apply { mTrack = true }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.electronic_repair_selection, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setUpSummaryNavigation(view)
        doTitle()
        val job = user.getCurrentJob(baseActivity) ?: return inFlowAndJobIsNull()
        val list = groups ?: (CustomSettingsHelper.with(baseActivity).ELECTRONIC_REPAIR_ITEMS.groups ?: emptyList()).also { all ->
            job.helper.jobInformation[TAG]?.getValueAsObject(DataObject())?.let {
                ElectronicRepairItemsHelper.mergeLists(all, ElectronicRepairItemsHelper.parseDataObject(it))
            }
        }
        groups = list
        binding.pageHeader.pageHeaderTitle.setText(R.string.scope_of_repair)
        binding.pageHeader.pageHeaderSubtitle.visibility = View.GONE
        binding.ersList.adapter = BaseListAdapter<ElectronicRepairGroupListItem, RepairItemGroupViewHolder>(baseActivity, list)
        binding.ersList.setOnItemClickListener { _, _, position, _ -> director?.goTo_SelectItemsToRepair_SubSection(list, position) }
        binding.ersAction.setOnClickListener {
            ElectronicRepairItemsHelper.saveToJobInfo(baseActivity, job, TAG, list)
            groups = null
            director?.goTo_AssessTheJob()
            FragmentDataUtil.setAnswerOnly(baseActivity, job, EnumTypes.AnswerType.MultiButton,
                list.filter { it.count > 0 }.map { it.toString() })
        }
    }

    companion object {
        const val TAG = "electronic_repair_items"
        /** The groups being edited, shared with the item page until they are saved. */
        private var groups: List<ElectronicRepairGroupListItem>? = null
    }
}
