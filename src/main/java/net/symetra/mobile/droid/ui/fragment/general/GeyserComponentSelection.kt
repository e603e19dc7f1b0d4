/*
 * Shows a fixed list of geyser components for multi-selection, restores earlier picks from the
 * stored job information, and on confirmation saves the choice and moves the flow on.
 * onViewCreated builds the list from Constants.GEYSER_COMPONENTS and then marks the items named in
 * the stored comma-separated "components" value. checkList shows the footer only when an item is
 * selected. Tapping a list item toggles it. The action button joins the selected names with ", ",
 * saves them through addJobInfoData, and routes to a confirmation screen or to photo capture.
 * Transporter.isClicked is shared state that lets only one click start this work, and both the
 * back press and other clicks return to the to-be-done geyser screen.
 */
package net.symetra.mobile.droid.ui.fragment.general

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.lorvavo.bradley.dataobject.DataObject
import com.lorvavo.bradley.dataobject.exception.ParsingException
import com.lorvavo.bradley.dataobject.node.DataElement

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import net.symetra.mobile.droid.App
import net.symetra.mobile.droid.DispatchersHelper
import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.classes.FragmentDataUtil
import net.symetra.mobile.droid.classes.OnSwipeTouch
import net.symetra.mobile.droid.constant.Constants
import net.symetra.mobile.droid.databinding.GeyserComponentSelectionBinding
import net.symetra.mobile.droid.datacontracts.interfaces.BackPressListener
import net.symetra.mobile.droid.datacontracts.receive.Job
import net.symetra.mobile.droid.datacontracts.structure.FragmentData
import net.symetra.mobile.droid.datacontracts.structure.Transporter
import net.symetra.mobile.droid.helper.JobHelper
import net.symetra.mobile.droid.lib.types.StringUtil
import net.symetra.mobile.droid.lib.util.enumerable.EnumTypes
import net.symetra.mobile.droid.ui.activity.FragmentFrameActivity
import net.symetra.mobile.droid.ui.activity.base.BaseActivity
import net.symetra.mobile.droid.ui.adapter.GeyserComponentListAdapter
import net.symetra.mobile.droid.ui.adapter.base.ItemClickedListener
import net.symetra.mobile.droid.ui.fragment.Director
import net.symetra.mobile.droid.ui.fragment.base.BaseFragment
import net.symetra.mobile.droid.ui.view.delegate.viewBinding
import net.symetra.mobile.droid.ui.view.listitem.MultiSelectListItem
import net.symetra.mobile.droid.ui.view.listitem.base.SelectableListItem
import net.symetra.mobile.droid.util.Notify

/**
 * The fragment acts as the back-press listener only between onResume and onPause, keyed by MYPAGE.
 */
class GeyserComponentSelection : BaseFragment(), BackPressListener, ItemClickedListener<MultiSelectListItem>,
        View.OnClickListener, GeyserComponentListAdapter.OnItemsSelectionChanged {
    /**
     * The binding is bound to the view returned by onCreateView, so it is usable from
     * onViewCreated onward.
     */
    private val binding by viewBinding(GeyserComponentSelectionBinding::bind)
    private lateinit var job: Job
    /**
     * Holds one unselected item per entry in GEYSER_COMPONENTS, in that order. Because it is
     * lateinit, setupGeyserComponentListAdapter must run before loadFromJobInfo, checkList or
     * onClick read it.
     */
    private lateinit var components: ArrayList<MultiSelectListItem>
    private var geyserComponentAdapter: GeyserComponentListAdapter? = null

    /**
     * Records this page as the current screen. When doNewInstance is true it passes this fragment
     * to Redirect; otherwise it fills Transporter.mRedirectFlowData with this page and the
     * select-component title.
     */
    fun init() {
        FragmentDataUtil.setCurrentScreen(MYPAGE)
        if (FragmentDataUtil.doNewInstance()) Redirect(this) else {
            Transporter.mRedirectFlowData = FragmentData()
            Transporter.mRedirectFlowData!!.mFragment = MYPAGE
            Transporter.mRedirectFlowData!!.mTitle =
                getaString(R.string.select_component)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // The layout is inflated by hand here, and the viewBinding delegate binds to this view
        // later.
        return inflater.inflate(R.layout.geyser_component_selection, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.root.rootView.setOnTouchListener(
            OnSwipeTouch(
                BaseActivity.mContext
            )
        )
        // The non-null assertion throws if the user has no current job.
        job = user.getCurrentJob(baseActivity)!!
        doTitle(Director.getPageTitle())
        setUpSummaryNavigation(view)
        setUpViews()
        // The list must exist before loadFromJobInfo and checkList run, since both iterate
        // components.
        setupGeyserComponentListAdapter()
        loadFromJobInfo()
        checkList()
    }

    private fun setUpViews() = binding.pageHeader.apply {
        pageHeaderTitle.text = getString(R.string.components)
        pageHeaderSubtitle.text = getString(R.string.select_component)
    }

    private fun setupGeyserComponentListAdapter() {
        val items = Constants.GEYSER_COMPONENTS
        components = ArrayList()
        items.forEach { components.add(MultiSelectListItem(it, false)) }
        binding.gcsList.layoutManager = LinearLayoutManager(requireContext())
        geyserComponentAdapter = GeyserComponentListAdapter(this, this)
        binding.gcsList.adapter = geyserComponentAdapter
        geyserComponentAdapter!!.submitList(components)
        binding.gcsAction.setOnClickListener(this)
    }

    override fun onResume() {
        (baseActivity as FragmentFrameActivity?)!!.setBackPressListener(MYPAGE, this)
        super.onResume()
    }

    override fun onPause() {
        (baseActivity as FragmentFrameActivity?)!!.removeBackPressListener(MYPAGE)
        super.onPause()
    }

    /**
     * Load in any existing data from
     * the jobInfo for this fragment
     */
    private fun loadFromJobInfo() {
        // This entry is read only for the repair_type check; the entry is fetched again below for
        // parsing.
        val jobInformation = FragmentDataUtil.getByIndex(Transporter.mFragmentIndex)
        with(job.helper) {

            // Earlier picks are restored only when the stored repair_type is "component".
            if (jobInformationHasDataValue(
                    "repair_type",
                    "component",
                    jobInformation.mJobInformation
                )
            ) {
                val dataObject =
                    FragmentDataUtil.getByIndex(Transporter.mFragmentIndex)
                var dataElement: DataElement? = null
                if (dataObject != null) {
                    var jobInfo: DataObject? = null

                    // A parse failure is logged and leaves jobInfo null, so no items are restored
                    // and the screen still loads.
                    try {
                        jobInfo = DataObject(dataObject.mJobInformation)
                    } catch (e: ParsingException) {
                        App.Log.e(
                            this@GeyserComponentSelection,
                            "Error parsing jobInfo: ",
                            e
                        )
                    }

                    if (jobInfo != null) {
                        dataElement = jobInfo["components"]
                    }
                }
                if (dataElement != null) {
                    // The stored string is split on exactly ", ", the same separator onClick joins
                    // with; for example, "A, B" becomes ["A", "B"], and names that match no list
                    // item are ignored.
                    val selectedComponents =
                        dataElement.getValueAsString("")
                            .split(", ").toTypedArray()
                    for (c in selectedComponents) {
                        selectedComponent(c)
                    }
                    // The footer is refreshed because restoring picks changes the selection
                    // without any item click.
                    checkList()
                }
            }
        }
    }

    /**
     * The footer is VISIBLE when at least one item is selected and GONE otherwise; the loop stops
     * at the first selected item.
     */
    private fun checkList() {
        var check = false
        for (item in components) {
            if (item.isSelected()) {
                check = true
                break
            }
        }
        binding.gcsFooter.visibility = if (check) View.VISIBLE else View.GONE
    }

    /**
     * select a component which is
     * pre-populated because it is
     * currently stored in FragmentData
     * @param selectedComponentName
     */
    private fun selectedComponent(selectedComponentName: String) {
        // Names are compared exactly and case-sensitively, and only the first matching item is
        // selected.
        for (item in components) {
            if (item.getName() == (selectedComponentName)) {
                item.select()
                break
            }
        }
    }

    override fun onClick(view: View) {
        // While the shared flag is set, taps are ignored, which keeps the save and navigation from
        // starting twice.
        if (!Transporter.isClicked) {
            Transporter.isClicked = true
            // The coroutine runs on the main dispatcher because addJobInfoData and
            // suspendSetTempStateAndSave are suspend functions.
            CoroutineScope(DispatchersHelper.main).launch {
                if (view.id == R.id.gcs_action) {
                    val selectedItems = ArrayList<String>()
                    for (item in components) {
                        if (item.isSelected()) selectedItems.add(item.getName())
                    }
                    // With nothing selected, a toast is shown and no save or navigation happens.
                    if (selectedItems.size == 0) {
                        Notify.with(BaseActivity.mActivity)
                            .toast()
                            .text("You must select at least one component.")
                            .show()
                    } else {
                        // For example, ["A", "B"] becomes "A, B", which loadFromJobInfo can split
                        // back into names.
                        val items = TextUtils.join(", ", selectedItems)
                        with(job.helper) {
                            // In the new flow the data is saved, the confirmation screen is opened
                            // and the answer is recorded. The return then skips the temp-state
                            // save and photo capture below.
                            if (doNewGeyserComponentFlow(baseActivity)) {
                                addJobInfoData(this, items)

                                director?.goTo_GeyserComponentConfirmation()
                                FragmentDataUtil.setAnswerOnly(
                                    baseActivity, job,
                                    EnumTypes.AnswerType.SingleButton,
                                    StringUtil.toList(items)
                                )
                                return@launch
                            } else {
                                // Set temp state 24 before saving the job information
                                suspendSetTempStateAndSave(
                                    baseActivity,
                                    24,
                                    true
                                )
                                addJobInfoData(this, items)
                            }
                            // tempState is read after the save above; 34 selects the four-string
                            // photo-capture call, and any other value selects the two-string call.
                            if (tempState == 34) {
                                director?.goTo_PhotoCapture(
                                    getaString(R.string.photo_instruction_before_component),
                                    getaString(R.string.photo_purpose_before_default),
                                    getaString(R.string.note_instruction_before_component),
                                    getaString(R.string.photo_purpose_before_component_replaced),
                                )
                                FragmentDataUtil.setAnswer(
                                    baseActivity as Activity?, job,
                                    EnumTypes.AnswerType.SingleButton, StringUtil.toList(items)
                                )
                            } else {
                                director?.goTo_PhotoCapture(
                                    getaString(R.string.photo_instruction_before_component),
                                    getaString(R.string.photo_purpose_before_component)
                                )
                                FragmentDataUtil.setAnswer(
                                    baseActivity as Activity?, job,
                                    EnumTypes.AnswerType.SingleButton, StringUtil.toList(items)
                                )
                            }
                        }
                    }
                } else {
                    director?.goTo_ToBeDoneGeyser()
                }
            }
        }
    }

    /**
     * Writes repair_type="component" and components=items twice, first into FragmentDataUtil's job
     * information tags and then into the job through the helper, and finally sends the job to the
     * server with a description. getJobInformation_AddTags runs first so the tag updates apply to
     * the loaded job information.
     */
    suspend fun addJobInfoData(
        helper: JobHelper,
        items: String,
    ) {
        FragmentDataUtil.getJobInformation_AddTags(baseActivity)
        FragmentDataUtil.updateJobInformation_AddTags(
            "repair_type",
            "component", true
        )

        FragmentDataUtil.updateJobInformation_AddTags(
            "components", items, true
        )
        // Store the repair type and the selected components in the job information
        helper.suspendUpdateJobInformation(
            baseActivity,
            "repair_type",
            "component",
            true
        )
        helper.suspendUpdateJobInformation(
            baseActivity,
            "components", items, true
        )
        helper.updateJobToServer(
            baseActivity,
            "Updated job_information - Selecting geyser component(s) to replace",
        )
    }

    override fun onBackPressed(): Boolean {
        director?.goTo_ToBeDoneGeyser()
        // Returning true marks the back press as handled after navigating to the to-be-done geyser
        // screen.
        return true
    }

    /**
     * When an item in the list is clicked
     * toggle whether it is selected and
     * then notify that the dataset has changed
     * @param item
     */
    override fun onItemClicked(item: MultiSelectListItem) {
        // Toggles the item in place and redraws the whole list. This method does not change the
        // footer; that happens in onItemsSelected, and the adapter is given this fragment as its
        // listener.
        item.toggleSelected()
        geyserComponentAdapter!!.notifyDataSetChanged()
    }

    /**
     * When items in the list have
     * been selected the footer with
     * the button should be displayed.
     * @param items
     */
    override fun onItemsSelected(items: List<SelectableListItem>) {
        // INVISIBLE keeps the footer's space in the layout, unlike checkList, which uses GONE when
        // nothing is selected.
        binding.gcsFooter.visibility = if (items.isEmpty()) View.INVISIBLE else View.VISIBLE
    }

    companion object {
        /**
         * This key is used for screen tracking, redirect data, and back-press registration.
         */
        private val MYPAGE = EnumTypes.FlowPage.GeyserComponentSelection
    }
}
