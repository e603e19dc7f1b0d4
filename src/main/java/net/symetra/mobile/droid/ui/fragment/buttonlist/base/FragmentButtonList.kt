/*
 * Shows a screen of tappable buttons and passes the user's choice to a subclass. The companion's
 * setUpInstance overloads put a FragmentData into Transporter.mRedirectFlowData. onCreateView
 * binds the views, and readArgs fills the title, prompt and the matching buttonList and stringList
 * from that data or from a stored flow entry. onViewCreated attaches the adapter, whose clicks go
 * through processListClick. That method either redirects to the "Other" text input screen or calls
 * onButtonSelected. onActivityCreated then highlights a preselected item or replays it as a click,
 * and setData records the screen in the current job's flow.
 */
package net.symetra.mobile.droid.ui.fragment.buttonlist.base

import android.content.Context
import android.os.Bundle
import android.text.InputType
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.ProgressBar

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import net.symetra.mobile.droid.App
import net.symetra.mobile.droid.DispatchersHelper
import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.classes.FragmentDataUtil
import net.symetra.mobile.droid.classes.OnSwipeTouch
import net.symetra.mobile.droid.datacontracts.interfaces.BackPressListener
import net.symetra.mobile.droid.datacontracts.receive.Job
import net.symetra.mobile.droid.datacontracts.receive.User
import net.symetra.mobile.droid.datacontracts.structure.FragmentData
import net.symetra.mobile.droid.datacontracts.structure.Transporter
import net.symetra.mobile.droid.lib.util.enumerable.EnumTypes.FlowPage
import net.symetra.mobile.droid.lib.util.enumerable.EnumTypes.GeyserType
import net.symetra.mobile.droid.model.data.components.base.IdNameBaseModel
import net.symetra.mobile.droid.ui.activity.base.BaseActivity
import net.symetra.mobile.droid.ui.adapter.ButtonListAdapterOld
import net.symetra.mobile.droid.ui.custom_components.ProgressOverlay
import net.symetra.mobile.droid.ui.fragment.Director
import net.symetra.mobile.droid.ui.fragment.base.BaseFragment
import net.symetra.mobile.droid.ui.fragment.textinput.FragmentTIButtonListOther
import net.symetra.mobile.droid.ui.view.listitem.ButtonListItem
import net.symetra.mobile.droid.helper.loadJobInformationFromDB

/**
 * The base fragment used for all fragments that display a list of button
 * options to the user.
 */
abstract class FragmentButtonList : BaseFragment(), View.OnTouchListener,
    BackPressListener {
    /**
     * Button texts in the same order as buttonList, rebuilt by readArgs. indexOf and listContains
     * search it, so an index found here also addresses buttonList.
     */
    internal lateinit var stringList: Array<String>
    /**
     * Assigned in onCreateView from the user's current job, and again in setData, where a fresh
     * Job stands in when the user has none.
     */
    lateinit var job: Job
        protected set

    private lateinit var buttonList: ArrayList<ButtonListItem>
    private lateinit var listView: ListView
    private lateinit var promptView: AppCompatTextView
    private lateinit var titleView: AppCompatTextView

    /**
     * Text of an item to preselect, taken from FragmentData.mSelected; the empty string means no
     * preselection.
     */
    private var selected: String = ""
    /**
     * When true, the preselected item is only highlighted and scrolled to; when false,
     * onActivityCreated replays it as a click.
     */
    private var forced: Boolean = false
    /**
     * When true, tapping an item whose text matches the "other" strings opens a text input screen
     * instead of calling onButtonSelected. readArgs overwrites it from the stored data.
     */
    private var doOther: Boolean = false
    /**
     * Set by the first tap and cleared in processListClick's finally block, so taps made while a
     * choice is being handled only show the progress overlay.
     */
    private var listItemClicked: Boolean = false

    protected lateinit var progressBar: ProgressBar
    protected lateinit var progressOverlay: ProgressOverlay
    protected lateinit var callCustomer: ConstraintLayout
    protected lateinit var callAltCustomer: ConstraintLayout
    protected lateinit var customerNumber: AppCompatTextView
    protected lateinit var altCustomerNumber: AppCompatTextView

    /**
     * Flow page identity, used when recording this screen in setData and as the return page of the
     * "Other" input screen.
     */
    protected abstract var myPage: FlowPage

    /**
     * Returns false when gestureDetector is null, so the event is then not consumed.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        return gestureDetector?.onTouchEvent(event) ?: false
    }

    /**
     * Does nothing off the UI thread or before onCreateView has bound the overlay. The
     * isInitialized check also covers the case where onCreateView returned null.
     */
    fun showProgressBar() {
        if (App.isUIThread() && this::progressOverlay.isInitialized) progressOverlay.startLoader("Loading")
    }

    /**
     * Same guards as showProgressBar.
     */
    fun hideProgressBar() {
        if (App.isUIThread() && this::progressOverlay.isInitialized) progressOverlay.stopLoader()
    }

    /**
     * Called from onCreate before super.onCreate, so subclass setup runs ahead of the base
     * fragment's own creation.
     */
    abstract fun init()

    /**
     * index is the position of item.text in list. For a typed "Other" answer, item carries the
     * typed text and index is the position of the Other button.
     */
    protected abstract suspend fun onButtonSelected(
        itemSelected: ButtonListItem,
        list: Array<String>,
        index: Int
    )

    /**
     * onViewCreated calls only the overload that takes a View, not this one.
     */
    @Deprecated("Please use the one viewCreated that takes the view, to be used for viewBinding")
    open fun viewCreated() {
    }

    // Hook for subclasses once the view has been created
    open fun viewCreated(view: View) {
    }

    /* **********************************************************************
     * Public Functions:                                                    *
     ********************************************************************** */
    /* ================= Data Methods ================= */
    /**
     * Stores the data needed to recreate this screen, marks it as a report
     * key and adds it to the current job's flow.
     *
     * @param title
     * @param subTitle
     * @param buttonList
     * @param track
     * @param preData
     */
    internal fun setData(
        title: String?, subTitle: String?,
        buttonList: Array<ButtonListItem>, track: Boolean = true, preData: FragmentData? = null
    ) {
        // Marks myPage as the current screen before the data is built.
        FragmentDataUtil.setCurrentScreen(myPage)

        // May switch doOther to true but never back to false.
        hasOther(buttonList)

        val data: FragmentData
        // A supplied preData is reused and overwritten. mPromptOnly is forced true, so the
        // subtitle is shown as given, without the please_select wrapper. The new FragmentData
        // below also passes true for this.
        if (preData != null) {
            data = preData
            data.mFragment = myPage
            data.mButtonItems = buttonList
            data.mTitle = title
            data.mListPrompt = subTitle
            data.mPromptOnly = true
        } else {
            data = FragmentData(
                myPage, title, subTitle, true, buttonList
            )
        }

        // Marks the data as a report key and stores the tracking flag and the "Other" flag that
        // readArgs will later restore.
        data.mIsReportKey = true
        data.mTrack = track
        data.mDoOther = doOther
        // store this screen's data and add it to the back stack
        Transporter.mRedirectFlowData = data
        // getCurrentJob never returns null, so the flow call below always receives a job.
        job = getCurrentJob()

        // Passes the same object just stored in Transporter.mRedirectFlowData, so the flow entry
        // and the redirect data are one instance.
        FragmentDataUtil.addFlowFragmentOrOverwrite(baseActivity, job, Transporter.mRedirectFlowData)
    }

    /**
     * Case-sensitive substring test: "Other reason" and "Others" both set doOther.
     * processListClick, however, only redirects on an exact, case-insensitive match with the other
     * strings.
     */
    private fun hasOther(buttonList: Array<ButtonListItem>) {
        for (item in buttonList) {
            val text = item.text
            if (text.contains("Other")) {
                doOther = true
            }
        }
    }

    private fun getCurrentJob(): Job {
        return User.getInstance().currentJob ?: Job()
    }

    /* **********************************************************************
     * Overrides:                                                           *
     ********************************************************************** */
    override fun onCreate(savedInstanceState: Bundle?) {
        // init runs before super.onCreate so that subclass fields exist before the base fragment's
        // creation logic.
        init()
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        Log.d("DEBUG", "FRAGMENT BL CURRENT SCREEN CHECK")
        // When the landing page is current, navigates there and returns no view. The framework
        // then skips onViewCreated, so the list adapter is never set.
        if (Transporter.CurrentScreen == FlowPage.Landing) {
            if (director == null) {
                director = Director.getInstance()
            }
            director?.goTo_Landing()
            return null
        }
        // Without a current job the screen cannot be built: inFlowAndJobIsNull handles it and no
        // view is returned.
        val cJob = user.getCurrentJob(baseActivity)

        if (cJob == null) {
            inFlowAndJobIsNull()
            return null
        }
        job = cJob
        val view = inflater.inflate(R.layout.button_list_page, container, false)
        // Swipe gestures on the root view are handled by OnSwipeTouch, separately from onTouch
        // above.
        view.rootView.setOnTouchListener(OnSwipeTouch(BaseActivity.mContext))

        setUpSummaryNavigation(view)
        doTitle(Director.getPageTitle(job))

        // These views must be bound before readArgs, which writes titleView and promptView and
        // leaves progressOverlay usable by the progress methods.
        titleView = view.findViewById(R.id.page_header_title)
        promptView = view.findViewById(R.id.page_header_subtitle)
        listView = view.findViewById(R.id.poplist_list)
        progressOverlay = view.findViewById(R.id.progress_overlay)
        callCustomer = view.findViewById(R.id.call_customer_layout)
        callAltCustomer = view.findViewById(R.id.call_alt_customer_layout)
        customerNumber = view.findViewById(R.id.txt_customer_number)
        altCustomerNumber = view.findViewById(R.id.txt_alt_customer_number)

        readArgs()

        // Called for the base class's side effects; its returned view is ignored in favour of the
        // inflated layout.
        super.onCreateView(inflater, container, savedInstanceState)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewCreated(view)
        // The adapter gets the buttonList that readArgs filled. Each item's tag must hold its
        // ButtonListItem, since the click handler casts v.tag to it.
        listView.adapter = ButtonListAdapterOld(
            BaseActivity.mActivity as Context,
            buttonList,
            { v ->
                if (!listItemClicked) {
                    // Only the first tap since the last reset is processed; later taps fall to the
                    // else branch until processListClick's finally clears the flag.
                    listItemClicked = true
                    val itemSelected = v.tag as ButtonListItem
                    processListClick(itemSelected)
                    // processListClick returns once its coroutine is launched, so this may run
                    // before the click has been handled.
                    hideProgressBar()
                } else {
                    showProgressBar()
                }
            })
    }

    /**
     * Linear scan for the first exact match; returns its index or -1. Example: stringList
     * ["Yes","No"] with key "No" gives 1.
     */
    private fun listContains(key: String): Int {
        var counter = 0
        stringList.forEach {
            if (it == key) return counter
            counter++
        }
        return -1
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Replays a preselection from readArgs; the empty string skips it.
        if (selected != "") {
            // Posted so the selection is applied after the list has been laid out; a missing text
            // gives -1.
            if (forced) listView.post { listView.setSelection(indexOf(selected, stringList)) }
            else {
                // A selected text not in the list is treated as a typed "Other" answer: a green
                // "other" item is made, which processListClick routes to the input screen when
                // doOther is set. Example: "Leak" against ["Yes","No","Other"] yields the "other"
                // item.
                val item = when (listContains(selected)) {
                    -1 -> ButtonListItem(
                        getaString(R.string.other),
                        App.ButtonColor.green
                    )
                    else -> buttonList[listContains(selected)]
                }
                processListClick(item)
            }
        }
    }

    private fun processListClick(item: ButtonListItem?) {
        // Runs on the main dispatcher. The job's information is loaded from the database before
        // the item is handled.
        CoroutineScope(DispatchersHelper.main).launch {
            try {
                job.helper.loadJobInformationFromDB(baseActivity)

                if (item != null) {
                    showProgressBar()
                    // Redirects only when doOther is set and the text equals the other or
                    // other_dotdotdot string, ignoring case.
                    if (doOther && (item.text.equals(
                            getaString(R.string.other),
                            true
                        ) || item.text.equals(
                            getaString(R.string.other_dotdotdot),
                            true
                        ))
                    ) {
                        val title = getaString(R.string.other_reason)
                        val prompt = getaString(R.string.please_specify_reason)

                        // Cleared on both paths, so the next screen does not read this screen's
                        // redirect data unless it is set again.
                        Transporter.mRedirectFlowData = null

                        // The callback wraps the typed text in a new green item and reports the
                        // Other button's index. Example: list ["Yes","Other"] and typed "Leak"
                        // gives onButtonSelected("Leak" item, list, 1).
                        Redirect(
                            FragmentTIButtonListOther.getInstance(
                                myPage, title, prompt,
                                1
                            ) { text ->
                                val newItem = ButtonListItem(text, App.ButtonColor.green)
                                onButtonSelected(
                                    newItem,
                                    stringList,
                                    indexOf(item.text, stringList)
                                )
                            }
                        )
                    } else {
                        Transporter.mRedirectFlowData = null
                        onButtonSelected(item, stringList, indexOf(item.text, stringList))
                    }
                } else {
                    // Reached only when processListClick is given a null item.
                    alert("The Button's tag has not been set!")
                }
            } finally {
                // Clears the click guard even when loading or the handler throws, so the list does
                // not stay locked.
                listItemClicked = false
            }
        }
    }

    /* **********************************************************************
     * Private Methods:                                                     *
     ********************************************************************** */
    /* ================= Getters ================= */
    internal fun indexOf(item: String?, list: Array<String>?): Int {
        // Returns -1 for a null or empty item or list; otherwise the first exact, case-sensitive
        // match. Example: "No" in ["Yes","No","No"] gives 1.
        var retValue = -1
        if (item == null || list == null || list.isEmpty() || item.isEmpty()) return retValue
        for (i in list.indices) if (list[i].toString() == item) return i

        return retValue
    }

    /* ================= Loading Methods ================= */
    private fun readArgs() {
        // Uses the stored flow entry at Transporter.mFragmentIndex. The redirect data is used
        // instead when that entry is missing, or when it belongs to another screen while the
        // redirect data belongs to the current one. The chosen value must be non-null.
        val instance = FragmentDataUtil.getByIndex(Transporter.mFragmentIndex)
        val data =
            (if (instance == null || (instance.mFragment != Transporter.CurrentScreen && Transporter.mRedirectFlowData.mFragment == Transporter.CurrentScreen))
                Transporter.mRedirectFlowData
            else instance)!!

        var title = data.mTitle
        if (title == null) title = ""
        val prompt = data.mListPrompt
        // Overwrites any doOther value set earlier by setData with the stored flag.
        doOther = data.mDoOther
        val promptOnly = data.mPromptOnly

        // With an empty title, the prompt goes into the title row and the subtitle is hidden.
        // Otherwise the title fills the title row and the prompt the subtitle. Unless promptOnly
        // is set, the prompt is wrapped in please_select either way.
        if (title == "") {
            titleView.text =
                if (!promptOnly) {
                    getaString(R.string.please_select, prompt)
                } else {
                    prompt
                }
            promptView.visibility = View.GONE
        } else {
            titleView.text = title
            promptView.text = if (!promptOnly) {
                getaString(R.string.please_select, prompt)
            } else {
                prompt
            }
        }
        val bItems = data.mButtonItems
        buttonList = ArrayList()
        // A null item array is logged first, since the loop below requires a non-null array.
        if (bItems == null) {
            App.Log.e(this, "readArgs: buttonItems==null, CurrentScreen==" + data.mFragment, null)
        }
        // buttonList and stringList are filled in one loop, so equal indices always refer to the
        // same button.
        val tmpStringList = ArrayList<String>()
        for (item in bItems!!) {
            buttonList.add(item)
            tmpStringList.add(item.text)
        }
        stringList = tmpStringList.toTypedArray()
        // A null mSelected becomes the empty string, which onActivityCreated treats as no
        // preselection.
        selected = if (data.mSelected != null) data.mSelected else ""
        forced = data.mForced
        // Only an item whose text matches selected exactly is highlighted; indexOf returns -1 otherwise.
        if (forced && selected != "") {
            val index: Int = indexOf(selected, stringList)
            if (index >= 0) buttonList[index].background = R.color.btn_selected
        }
    }

    companion object {
        /**
         * One button per item, using its name, in list order and all in the same color.
         */
        fun <T : IdNameBaseModel> makeButtonList(items: List<T>, color: Int): Array<ButtonListItem> {
            val buttonList = ArrayList<ButtonListItem>()
            for (item in items) {
                val newItem = ButtonListItem(item.name, color)
                buttonList.add(newItem)
            }

            return buttonList.toTypedArray()
        }

        /**
         * One button per string, in order and all in the same color.
         */
        fun makeButtonList(
            stringList: Array<String>,
            color: Int
        ): Array<ButtonListItem> {
            val buttonList = ArrayList<ButtonListItem>()
            for (item in stringList) {
                val newItem = ButtonListItem(item, color)
                buttonList.add(newItem)
            }
            return buttonList.toTypedArray()
        }

        /**
         * Uses an empty title, so readArgs shows the prompt in the title row.
         */
        fun setUpInstance(
            flowPage: FlowPage,
            listPrompt: String,
            promptOnly: Boolean,
            list: Array<ButtonListItem?>
        ) {
            setUpInstance(flowPage, "", listPrompt, promptOnly, list)
        }

        /**
         * Stores the data in Transporter.mRedirectFlowData, where the next FragmentButtonList
         * reads it in readArgs.
         */
        fun setUpInstance(
            flowPage: FlowPage,
            title: String,
            listPrompt: String,
            promptOnly: Boolean,
            list: Array<ButtonListItem?>
        ) {
            Transporter.mRedirectFlowData =
                FragmentData(flowPage, title, listPrompt, promptOnly, list)
        }

        /**
         * Uses an empty title, so readArgs shows the prompt in the title row.
         */
        fun setUpInstance(
            flowPage: FlowPage,
            isPartial: Boolean,
            listPrompt: String,
            promptOnly: Boolean,
            list: Array<ButtonListItem?>
        ) {
            setUpInstance(flowPage, isPartial, "", listPrompt, promptOnly, list)
        }

        fun setUpInstance(
            flowPage: FlowPage,
            isPartial: Boolean,
            title: String,
            listPrompt: String,
            promptOnly: Boolean,
            list: Array<ButtonListItem?>
        ) {
            // Same as the title overload, except that mIsPartial is set before the data is stored.
            val data = FragmentData(flowPage, title, listPrompt, promptOnly, list)
            data.mIsPartial = isPartial
            Transporter.mRedirectFlowData = data
        }

        /**
         * Uses an empty title and keeps the preselection arguments.
         */
        fun setUpInstance(
            flowPage: FlowPage,
            listPrompt: String,
            promptOnly: Boolean,
            list: Array<ButtonListItem?>,
            selected: String,
            forced: Boolean
        ) {
            setUpInstance(
                flowPage,
                "",
                listPrompt,
                promptOnly,
                list,
                selected,
                forced
            )
        }

        /**
         * Carries the preselected text and the forced flag that readArgs turns into a highlight or
         * a replayed click.
         */
        fun setUpInstance(
            flowPage: FlowPage,
            title: String,
            listPrompt: String,
            promptOnly: Boolean,
            list: Array<ButtonListItem?>,
            selected: String?,
            forced: Boolean
        ) {
            Transporter.mRedirectFlowData =
                FragmentData(
                    flowPage, title, listPrompt, promptOnly,
                    list, selected, forced
                )
        }

        /**
         * Uses empty titles and prompts for the "Other" input screen.
         */
        fun setUpInstance(
            flowPage: FlowPage,
            listPrompt: String, promptOnly: Boolean,
            doOther: Boolean, list: Array<ButtonListItem?>, inputType: Int
        ) {
            setUpInstance(
                flowPage, listPrompt, promptOnly,
                doOther, "", "", list, inputType
            )
        }

        /**
         * Defaults to no preselection: empty selected text and forced false.
         */
        fun setUpInstance(
            flowPage: FlowPage,
            listPrompt: String, promptOnly: Boolean, doOther: Boolean,
            otherTitle: String?, otherPrompt: String?,
            list: Array<ButtonListItem?>, inputType: Int
        ) {
            setUpInstance(
                flowPage, listPrompt, promptOnly, doOther,
                otherTitle, otherPrompt, list, inputType, "", false
            )
        }

        /**
         * All doOther overloads without a GeyserType end here.
         */
        fun setUpInstance(
            flowPage: FlowPage,
            listPrompt: String, promptOnly: Boolean, doOther: Boolean,
            otherTitle: String?, otherPrompt: String?,
            list: Array<ButtonListItem?>, inputType: Int, selected: String?, forced: Boolean
        ) {
            Transporter.mRedirectFlowData = FragmentData(
                flowPage, listPrompt, promptOnly, doOther,
                otherTitle, otherPrompt, list, inputType, selected, forced
            )
        }

        /**
         * Uses empty titles and prompts for the "Other" input screen and keeps the preselection.
         */
        fun setUpInstance(
            flowPage: FlowPage,
            listPrompt: String, promptOnly: Boolean, doOther: Boolean,
            list: Array<ButtonListItem?>, inputType: Int, selected: String?, forced: Boolean
        ) {
            setUpInstance(
                flowPage, listPrompt, promptOnly, doOther,
                "", "", list, inputType, selected, forced
            )
        }

        /**
         * Defaults to no preselection.
         */
        fun setUpInstance(
            flowPage: FlowPage,
            listPrompt: String, promptOnly: Boolean, doOther: Boolean,
            otherTitle: String?, otherPrompt: String?, list: Array<ButtonListItem?>
        ) {
            setUpInstance(
                flowPage, listPrompt, promptOnly, doOther,
                otherTitle, otherPrompt, list, "", false
            )
        }

        /**
         * Defaults the input type to text with sentence capitalization.
         */
        fun setUpInstance(
            flowPage: FlowPage,
            listPrompt: String, promptOnly: Boolean, doOther: Boolean,
            otherTitle: String?, otherPrompt: String?,
            list: Array<ButtonListItem?>, selected: String?, forced: Boolean
        ) {
            setUpInstance(
                flowPage,
                listPrompt,
                promptOnly,
                doOther,
                otherTitle,
                otherPrompt,
                list,
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES,
                selected,
                forced
            )
        }

        // GEYSER SPECIFIC
        fun setUpInstance(
            flowPage: FlowPage,
            geyserType: GeyserType?,
            listPrompt: String, promptOnly: Boolean, doOther: Boolean,
            otherTitle: String?, otherPrompt: String?, list: Array<ButtonListItem?>
        ) {
            // Defaults to no preselection.
            setUpInstance(
                flowPage, geyserType, listPrompt, promptOnly, doOther,
                otherTitle, otherPrompt, list, "", false
            )
        }

        /**
         * Defaults the input type to text with sentence capitalization.
         */
        fun setUpInstance(
            flowPage: FlowPage,
            geyserType: GeyserType?,
            listPrompt: String, promptOnly: Boolean, doOther: Boolean,
            otherTitle: String?, otherPrompt: String?,
            list: Array<ButtonListItem?>, selected: String?, forced: Boolean
        ) {
            setUpInstance(
                flowPage, geyserType, listPrompt, promptOnly, doOther, otherTitle,
                otherPrompt, list, InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES, selected, forced
            )
        }

        /**
         * Builds the same data as the doOther overloads, then sets mGeyserType from isNew before
         * storing it.
         */
        fun setUpInstance(
            flowPage: FlowPage, isNew: GeyserType?,
            listPrompt: String, promptOnly: Boolean, doOther: Boolean,
            otherTitle: String?, otherPrompt: String?,
            list: Array<ButtonListItem?>, inputType: Int, selected: String?, forced: Boolean
        ) {
            val data = FragmentData(
                flowPage, listPrompt, promptOnly, doOther,
                otherTitle, otherPrompt, list, inputType, selected, forced
            )

            data.mGeyserType = isNew
            Transporter.mRedirectFlowData = data
        }
    }


}
